/*
 * Returns true only when there is an active network that is connected or connecting; with no
 * active network it returns false rather than failing.
 */
package exito.photo.frame.water.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import exito.photo.frame.water.MitUtils.AdsGridServiceUtils.AppController;

/**
 * Network state for the ad loaders, read from the application's ConnectivityManager.
 */
public class ConnectivityReceiver {

    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) AppController.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }
}
