/*
 * Static state shared by the text editor: the style strip's font files in display order, a pattern
 * list that starts empty, and a helper that decodes a drawable resource at a reduced size to save
 * memory.
 */
package exito.photo.frame.water.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import exito.photo.frame.water.ShapeUtils.PatternShape;

import java.util.ArrayList;

public class AppState {

    /**
     * File names under assets/style/, in the order of the style strip.
     */
    public static String[] styleFonts = {
            "DejaVuSans.ttf",
            "DejaVuSerif.ttf",
            "DejaVuSansMono.ttf",
            "DejaVuSans-Bold.ttf",
            "DejaVuSerif-Italic.ttf",
            "DejaVuSansCondensed-Oblique.ttf"
    };

    public static ArrayList<PatternShape> patterns = new ArrayList<>();

    /**
     * Decodes the drawable at the largest power-of-two reduction that still covers reqWidth by
     * reqHeight.
     */
    public static Bitmap decodeSampledBitmap(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        int inSampleSize = 1;
        // Doubles the factor while one more halving still covers both requested sides: a 1000 by
        // 800 image asked for at 200 by 200 goes 1, 2, 4 and stops, since 1000 / 8 is 125.
        while (options.outWidth / (inSampleSize * 2) >= reqWidth
                && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }
}
