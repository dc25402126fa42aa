/*
 * Shows a non-cancelable confirmation alert built on a shared layout with a title and a message. A
 * YES tap is reported through ConfirmListener.onConfirm; CANCEL only closes the alert. The
 * listener is the host activity when it implements ConfirmListener; otherwise it is whatever
 * setListener supplies, which must happen before YES is tapped.
 */
package exito.photo.frame.water.MitUtils.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;

import exito.photo.frame.waterfall.R;

public class ConfirmDialog {

    private Activity activity;
    private ConfirmListener listener;

    public ConfirmDialog(Activity activity, AdRequest requestAdloadReference) {
        this.activity = activity;
        setListener(listener);

        // An activity that implements ConfirmListener becomes the listener automatically; a later
        // public setListener call replaces it.
        if (this.activity instanceof ConfirmListener)
            this.listener = (ConfirmListener) this.activity;
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public void show() {
        AlertDialog.Builder adb = new AlertDialog.Builder(activity, R.style.AlertNativeStyle);
        View layout = LayoutInflater.from(activity).inflate(R.layout.native_dialoglayout, null);

        TextView alertTitle = (TextView) layout.findViewById(R.id.txt_titleAlert);
        TextView titleMessage = (TextView) layout.findViewById(R.id.txt_titleMessage);

        alertTitle.setText(R.string.native_confirmationtitle);
        titleMessage.setText(R.string.native_confirmmessage);

        adb.setView(layout);

        // The back key cannot close the alert, so the user must pick one of the two buttons.
        adb.setCancelable(false);

        adb.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                // The listener is called without a null check, so a listener must be set by the
                // time YES is tapped.
                listener.onConfirm();
                dialog.dismiss();
            }
        });

        adb.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });

        adb.show();
    }
}
