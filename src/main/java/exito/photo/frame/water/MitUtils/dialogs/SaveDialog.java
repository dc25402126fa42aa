/*
 * Shows a non-cancelable alert asking whether to save, using the shared title-and-message layout.
 * SAVE calls SaveListener.onSave and then closes the alert; CANCEL only closes it. The listener
 * defaults to the host activity when it implements SaveListener, and the public setListener can
 * supply or replace it before show().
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

public class SaveDialog {

    private Activity activity;
    private SaveListener listener;

    public SaveDialog(Activity activity, AdRequest requestAdloadReference) {
        this.activity = activity;
        setListener(listener);

        // Auto-wiring: a host activity implementing SaveListener needs no setListener call.
        if (this.activity instanceof SaveListener)
            this.listener = (SaveListener) this.activity;
    }

    public interface SaveListener {
        void onSave();
    }


    public void setListener(SaveListener listener) {
        this.listener = listener;
    }

    public void show() {
        AlertDialog.Builder adb = new AlertDialog.Builder(activity, R.style.AlertNativeStyle);
        View layout = LayoutInflater.from(activity).inflate(R.layout.native_dialoglayout, null);

        TextView alertTitle = (TextView) layout.findViewById(R.id.txt_titleAlert);
        TextView titleMessage = (TextView) layout.findViewById(R.id.txt_titleMessage);

        alertTitle.setText(R.string.native_confirmationtitle);
        titleMessage.setText(R.string.native_savemessage);

        adb.setView(layout);

        // Only the two buttons close the alert; the back key is ignored.
        adb.setCancelable(false);

        adb.setPositiveButton("SAVE", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                // Called without a null check, so SAVE needs a listener from the activity or from
                // setListener.
                listener.onSave();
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
