package exito.photo.frame.water.MitUtils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import exito.photo.frame.water.MitUtils.AdsGridServiceUtils.AdConstants;

/**
 * Opens store pages: an app's own page, or the list of this publisher's apps.
 */
public class AppLinkUtils {

    public static void openApp(Activity activity, String packageName) {
        open(activity, "market://details?id=" + packageName);
    }

    public static void openMoreApps(Activity activity) {
        open(activity, "market://dev?id=" + AdConstants.APP_ID);
    }

    private static void open(Activity activity, String uri) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }
}
