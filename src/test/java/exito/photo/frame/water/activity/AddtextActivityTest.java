/*
 * Drives the text editor screen that the app opens at launch. The tests click its buttons and
 * strips and check the preview's text, typeface and paint shader, which panels are visible, and
 * the result the screen returns. Each test launches a fresh activity, and the static launch helper
 * is also used by the ad, prefs and image tests to get a running app. After each click the main
 * looper is idled, so posted work has run before the check.
 */
package exito.photo.frame.water.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapShader;
import android.graphics.LinearGradient;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import exito.photo.frame.water.utils.AppState;
import exito.photo.frame.waterfall.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AddtextActivityTest {
    private Activity activity;
    private TextView preview;

    /** Starts the manifest's launcher activity, as the launcher does. */
    public static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The launcher intent is read from the manifest, so the test follows whichever activity is
        // declared as the entry point.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is loaded by name and checked to be an Activity before Robolectric builds it
        // with that intent.
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start, resume and visible, and the idle
        // afterwards runs any work it posted.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() throws Exception {
        activity = launch();
        preview = activity.findViewById(R.id.txt_previewtext);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private View item(int scrollViewId, int index) {
        // Strip items sit inside the scroll view's single child, a container whose children are
        // the items in order.
        return ((ViewGroup) ((ViewGroup) activity.findViewById(scrollViewId)).getChildAt(0)).getChildAt(index);
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private String font() {
        // Robolectric's shadow of the typeface keeps the family name it was created from, which
        // ends in the asset path of the font file.
        return shadowOf(preview.getTypeface()).getFontDescription().getFamilyName();
    }

    private AlertDialog addTextDialog(String text) {
        click(R.id.btn_addnewtext);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_addtext)).setText(text);
        return dialog;
    }

    @Test
    public void startShowsTheScreenAndBackArrowFinishes() {
        Toolbar toolbar = activity.findViewById(R.id.addtext_toolbar);
        assertEquals("ADD TEXT", toolbar.getTitle());
        // A fresh screen shows "hello" in the first style font, with the native ad view hidden.
        assertEquals("hello", preview.getText().toString());
        assertTrue(font().endsWith("style/" + AppState.styleFonts[0]));
        assertEquals(View.GONE, visibility(R.id.native_adsview));
        // Clicks each ImageButton in the toolbar, where the back arrow sits, and expects the
        // activity to finish.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void enterTextSetsThePreviewAndEmptyTextAsksAgain() {
        AlertDialog dialog = addTextDialog("Sunset");
        assertEquals("Add New Text", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Sunset", preview.getText().toString());

        // Confirming empty text puts "* Text Required" on the field and opens a new, empty dialog
        // in place of the first.
        AlertDialog empty = addTextDialog("");
        empty.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        EditText field = empty.findViewById(R.id.edt_addtext);
        assertEquals("* Text Required", field.getError().toString());
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(empty, again);
        assertTrue(again.isShowing());
        assertEquals("", ((EditText) again.findViewById(R.id.edt_addtext)).getText().toString());

        ((EditText) again.findViewById(R.id.edt_addtext)).setText("Ignored");
        // Cancelling drops the typed text and leaves the earlier "Sunset" in the preview.
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(again.isShowing());
        assertEquals("Sunset", preview.getText().toString());
    }

    @Test
    public void styleButtonTogglesTheStripAndASampleSetsItsFont() {
        click(R.id.btn_setstyletext);
        assertEquals(View.VISIBLE, visibility(R.id.hscrollview_style));
        // Sample i sets styleFonts[i], so the strip's order must match the array's order.
        for (int i = 0; i < AppState.styleFonts.length; i++) {
            item(R.id.hscrollview_style, i).performClick();
            assertTrue(font().endsWith("style/" + AppState.styleFonts[i]));
        }
        // Opening the pattern strip hides the style strip, and a second press of the style button
        // hides it too.
        click(R.id.btn_setpatterntext);
        assertEquals(View.GONE, visibility(R.id.hscrollview_style));
        click(R.id.btn_setstyletext);
        click(R.id.btn_setstyletext);
        assertEquals(View.GONE, visibility(R.id.hscrollview_style));
    }

    @Test
    public void swatchColoursTheTextAndClearsAGradientOrPattern() {
        click(R.id.btn_setcolortext);
        assertEquals(View.VISIBLE, visibility(R.id.layout_colorplatteADDTEXT));
        View swatch = item(R.id.hscrollview_color, 5);
        swatch.performClick();
        // Each swatch carries its colour as an Integer tag, and that colour becomes the text
        // colour.
        assertEquals((int) (Integer) swatch.getTag(), preview.getCurrentTextColor());

        click(R.id.btn_multicolorcolorselectADDTEXT);
        click(R.id.btn_redbluecolorADDTEXT);
        click(R.id.btn_backmulticolorplatterADDTEXT);
        // A swatch chosen after a gradient removes the shader, so the plain colour is what shows.
        item(R.id.hscrollview_color, 0).performClick();
        assertNull(preview.getPaint().getShader());

        click(R.id.btn_setpatterntext);
        // A swatch chosen after a pattern likewise clears the pattern's shader and sets its own
        // colour.
        item(R.id.hscrollview_pattern, 3).performClick();
        item(R.id.hscrollview_color, 9).performClick();
        assertNull(preview.getPaint().getShader());
        assertEquals((int) (Integer) item(R.id.hscrollview_color, 9).getTag(), preview.getCurrentTextColor());

        click(R.id.btn_setcolortext);
        click(R.id.btn_setcolortext);
        assertEquals(View.GONE, visibility(R.id.layout_colorplatteADDTEXT));
    }

    @Test
    public void multicolourSwapsToTheGradientsAndEachSetsItsShader() {
        // With the palette closed, the multicolour button does nothing; it works only from the
        // open palette, where it swaps the solid swatches for the gradient panel.
        click(R.id.btn_multicolorcolorselectADDTEXT);
        assertEquals(View.GONE, visibility(R.id.layout_multicolorplatteADDTEXT));
        click(R.id.btn_setcolortext);
        click(R.id.btn_multicolorcolorselectADDTEXT);
        assertEquals(View.GONE, visibility(R.id.layout_colorplatteADDTEXT));
        assertEquals(View.VISIBLE, visibility(R.id.layout_multicolorplatteADDTEXT));
        // All 14 gradient buttons, in the same order as GradientColors' methods; teal-pink is
        // index 10, which matches TEXT_SHADER_POS in the done test.
        int[] gradients = {R.id.btn_rainbowcolorADDTEXT, R.id.btn_yelloworangecolorADDTEXT,
                R.id.btn_redbluecolorADDTEXT, R.id.btn_orangepinkcolorADDTEXT, R.id.btn_tealgreycolorADDTEXT,
                R.id.btn_cyanbluecolorADDTEXT, R.id.btn_yellowgreencolorADDTEXT, R.id.btn_ltbluegreencolorADDTEXT,
                R.id.btn_dporangebluegreycolorADDTEXT, R.id.btn_dporangepurplecolorADDTEXT,
                R.id.btn_tealpinkcolorADDTEXT, R.id.btn_purpleorangecolorADDTEXT,
                R.id.btn_teallightbluecolorADDTEXT, R.id.btn_cyanlightgreencolorADDTEXT};
        Object previous = null;
        for (int id : gradients) {
            click(id);
            assertTrue(preview.getPaint().getShader() instanceof LinearGradient);
            // Each button must install a new LinearGradient rather than reuse the one set before.
            assertNotSame(previous, preview.getPaint().getShader());
            previous = preview.getPaint().getShader();
        }
        // Back from the gradient panel returns to the palette, and back from the palette closes
        // it.
        click(R.id.btn_backmulticolorplatterADDTEXT);
        assertEquals(View.GONE, visibility(R.id.layout_multicolorplatteADDTEXT));
        assertEquals(View.VISIBLE, visibility(R.id.layout_colorplatteADDTEXT));
        click(R.id.btn_backcolorplatterADDTEXT);
        assertEquals(View.GONE, visibility(R.id.layout_colorplatteADDTEXT));
    }

    @Test
    public void patternButtonTogglesThumbnailsAndOneTilesTheText() {
        click(R.id.btn_setpatterntext);
        assertEquals(View.VISIBLE, visibility(R.id.hscrollview_pattern));
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.hscrollview_pattern)).getChildAt(0);
        // There are 52 thumbnails, indices 0 to 51; the last one tiles the text with a
        // BitmapShader and leaves the text itself unchanged.
        assertEquals(52, strip.getChildCount());
        item(R.id.hscrollview_pattern, 51).performClick();
        assertTrue(preview.getPaint().getShader() instanceof BitmapShader);
        assertEquals("hello", preview.getText().toString());
        click(R.id.btn_setpatterntext);
        assertEquals(View.GONE, visibility(R.id.hscrollview_pattern));
    }

    @Test
    public void doneReturnsTheChoicesAndBackCancels() throws Exception {
        AlertDialog dialog = addTextDialog("Waterfall");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        click(R.id.btn_setstyletext);
        item(R.id.hscrollview_style, 2).performClick();
        click(R.id.btn_setpatterntext);
        item(R.id.hscrollview_pattern, 7).performClick();
        click(R.id.btn_setcolortext);
        click(R.id.btn_multicolorcolorselectADDTEXT);
        click(R.id.btn_tealpinkcolorADDTEXT);

        // Done returns RESULT_OK, with the text and each choice as an extra, then finishes.
        shadowOf(activity).clickMenuItem(R.id.addtext_done);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("Waterfall", result.getStringExtra("TEXT"));
        // No swatch was tapped in this test, and the colour extra comes back as 0.
        assertEquals(0, result.getIntExtra("TEXT_COLOR", -1));
        assertEquals(2, result.getIntExtra("TEXT_TYPEFACE_POS", -1));
        assertEquals(7, result.getIntExtra("TEXT_PATTERN_POS", -1));
        // The gradient chosen after the pattern turns the pattern flag off and the shader flag on,
        // while the pattern index 7 is kept.
        assertFalse(result.getBooleanExtra("TEXT_PATTERN_ENABLED", true));
        assertEquals(10, result.getIntExtra("TEXT_SHADER_POS", -1));
        assertTrue(result.getBooleanExtra("TEXT_SHADER_ENABLED", false));
        assertTrue(activity.isFinishing());

        Activity other = launch();
        // Pressing back instead of done on a second launched screen gives RESULT_CANCELED and
        // finishes it.
        other.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(other).getResultCode());
        assertTrue(other.isFinishing());
    }
}
