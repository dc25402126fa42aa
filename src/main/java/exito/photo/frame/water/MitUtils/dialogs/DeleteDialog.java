/*
 * Shows a non-cancelable alert asking whether to delete, using the shared title-and-message
 * layout. Tapping DELETE calls DeleteListener.onDelete and then closes the alert; CANCEL only
 * closes it. Because setListener is private, the callback can only come from a host activity that
 * implements DeleteListener.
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

public class DeleteDialog {
    private Activity activity;
    private DeleteListener listener;

    public DeleteDialog(Activity activity, AdRequest requestAdloadReference) {
        this.activity = activity;
        setListener(listener);

        // This is the only path that sets a listener from outside the class, so the host activity
        // has to implement DeleteListener.
        if (this.activity instanceof DeleteListener)
            this.listener = (DeleteListener) this.activity;
    }

    public interface DeleteListener {
        void onDelete();
    }

    private void setListener(DeleteListener listener) {
        this.listener = listener;
    }

    public void show() {
        AlertDialog.Builder adb = new AlertDialog.Builder(activity, R.style.AlertNativeStyle);
        View layout = LayoutInflater.from(activity).inflate(R.layout.native_dialoglayout, null);

        TextView alertTitle = (TextView) layout.findViewById(R.id.txt_titleAlert);
        TextView titleMessage = (TextView) layout.findViewById(R.id.txt_titleMessage);

        alertTitle.setText(R.string.native_confirmationtitle);
        titleMessage.setText(R.string.native_deletemessage);

        adb.setView(layout);

        // Non-cancelable: the back key does nothing, and only DELETE or CANCEL closes the alert.
        adb.setCancelable(false);

        adb.setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                // The callback runs before the alert is dismissed. There is no null check, so it
                // relies on the activity having supplied a listener.
                listener.onDelete();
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
