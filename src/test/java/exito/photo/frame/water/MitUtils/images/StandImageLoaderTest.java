/*
 * Checks that the stand image loader, built on the launched app, returns a 120 by 120 bitmap for
 * positions 0 to 2 and null for position 3 instead of throwing.
 */
package exito.photo.frame.water.MitUtils.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import exito.photo.frame.water.activity.AddtextActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StandImageLoaderTest {

    @Test
    public void standImagesDecryptAndAMissingOneIsNull() throws Exception {
        StandImageLoader loader = new StandImageLoader(AddtextActivityTest.launch());
        for (int position = 0; position < 3; position++) {
            Bitmap image = loader.loadStandImage(position);
            assertEquals(120, image.getWidth());
            assertEquals(120, image.getHeight());
        }
        assertNull(loader.loadStandImage(3));
    }
}
