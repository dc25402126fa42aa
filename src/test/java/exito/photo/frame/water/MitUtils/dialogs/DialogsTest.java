/*
 * Checks the four confirmation dialogs on a minimal host activity. Each dialog shows the shared
 * title and its own message and button label. Its positive button calls the matching method of the
 * activity, or of a listener set in its place. A cancel, a back press or a touch outside must not
 * trigger any callback, and of these only the cancel button closes the dialog.
 */
package exito.photo.frame.water.MitUtils.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;

import exito.photo.frame.waterfall.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /** A screen of the app that answers all four dialogs. */
    public static class EditorActivity extends AppCompatActivity implements ConfirmDialog.ConfirmListener,
            SaveDialog.SaveListener, DeleteDialog.DeleteListener, WallpaperDialog.WallpaperListener {
        /**
         * Records each callback in order, so a test can check which listener ran and when.
         */
        final List<String> heard = new ArrayList<>();

        public void onConfirm() {
            heard.add("confirm");
        }

        public void onSave() {
            heard.add("save");
        }

        public void onDelete() {
            heard.add("delete");
        }

        public void onSet() {
            heard.add("set");
        }
    }

    private EditorActivity activity;
    /**
     * A single ad request is built once and shared by every dialog in the class.
     */
    private final AdRequest adRequest = new AdRequest.Builder().build();

    @Before
    public void setUp() {
        // setup takes the host through create, start and resume, so it is showing before any
        // dialog opens.
        activity = Robolectric.buildActivity(EditorActivity.class).setup().get();
    }

    /**
     * Checks that the newest dialog is open with the common title and the given message and
     * positive label, then returns it.
     */
    private AlertDialog shown(String message, String button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Confirmation", ((TextView) dialog.findViewById(R.id.txt_titleAlert)).getText().toString());
        assertEquals(message, ((TextView) dialog.findViewById(R.id.txt_titleMessage)).getText().toString());
        assertEquals(button, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        return dialog;
    }

    private void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Runs queued main-looper work so that the click's dismissal has taken effect before
        // isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void eachDialogShowsItsMessageAndItsButtonCallsTheListener() {
        new ConfirmDialog(activity, adRequest).show();
        press(shown(activity.getString(R.string.native_confirmmessage), "YES"), DialogInterface.BUTTON_POSITIVE);
        new SaveDialog(activity, adRequest).show();
        press(shown(activity.getString(R.string.native_savemessage), "SAVE"), DialogInterface.BUTTON_POSITIVE);
        new DeleteDialog(activity, adRequest).show();
        press(shown(activity.getString(R.string.native_deletemessage), "DELETE"), DialogInterface.BUTTON_POSITIVE);
        new WallpaperDialog(activity, adRequest).show();
        press(shown(activity.getString(R.string.native_wallpapermessage), "SET"), DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("confirm", "save", "delete", "set"), activity.heard);

        ConfirmDialog confirm = new ConfirmDialog(activity, adRequest);
        // A listener set on the dialog is heard fifth, with no activity callback before it.
        confirm.setListener(() -> activity.heard.add("given"));
        confirm.show();
        press(shown(activity.getString(R.string.native_confirmmessage), "YES"), DialogInterface.BUTTON_POSITIVE);
        assertEquals("given", activity.heard.get(4));
    }

    @Test
    public void cancelCallsNoListenerAndATouchOutsideDoesNotClose() {
        new SaveDialog(activity, adRequest).show();
        AlertDialog dialog = shown(activity.getString(R.string.native_savemessage), "SAVE");
        long now = SystemClock.uptimeMillis();
        // A touch at -50, -50 lies outside the dialog window; neither this touch nor the back
        // press closes the dialog.
        dialog.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, -50, -50, 0));
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertEquals("CANCEL", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        // Cancel closes the dialog but adds nothing to heard.
        assertTrue(activity.heard.isEmpty());
    }
}
