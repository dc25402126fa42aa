/*
 * Checks that the four ad counters kept in shared preferences start at zero, can each be set, and
 * read back separately without overwriting one another.
 */
package exito.photo.frame.water.MitUtils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import exito.photo.frame.water.activity.AddtextActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdPrefsTest {

    @Test
    public void countersAreZeroUntilSetAndKeptApart() throws Exception {
        Activity activity = AddtextActivityTest.launch();
        assertEquals(0, AdPrefs.getReward(activity) + AdPrefs.getAltReward(activity)
                + AdPrefs.getMitSplash(activity) + AdPrefs.getSplash(activity));
        // The distinct values 1 to 4 mean that two counters sharing a key would show up as a wrong
        // read-back.
        AdPrefs.setReward(activity, 1);
        AdPrefs.setAltReward(activity, 2);
        AdPrefs.setMitSplash(activity, 3);
        AdPrefs.setSplash(activity, 4);
        assertEquals(1, AdPrefs.getReward(activity));
        assertEquals(2, AdPrefs.getAltReward(activity));
        assertEquals(3, AdPrefs.getMitSplash(activity));
        assertEquals(4, AdPrefs.getSplash(activity));
        // Reads the splash counter directly, from private preferences named after the package,
        // under the key "splash".
        assertEquals(4, activity.getSharedPreferences(activity.getPackageName(), 0).getInt("splash", 0));
    }
}
