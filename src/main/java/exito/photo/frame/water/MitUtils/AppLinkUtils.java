package exito.photo.frame.water.MitUtils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import exito.photo.frame.water.MitUtils.AdsGridServiceUtils.AdConstants;

/**
 * Opens store pages: an app's own page, or the list of this publisher's apps. Without a store
 * app the same page opens on the store's web site.
 */
public class AppLinkUtils {

    public static void openApp(Activity activity, String packageName) {
        open(activity, "details?id=" + packageName, "apps/details?id=" + packageName);
    }

    public static void openMoreApps(Activity activity) {
        open(activity, "dev?id=" + AdConstants.APP_ID, "apps/dev?id=" + AdConstants.APP_ID);
    }

    private static void open(Activity activity, String marketPath, String webPath) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + marketPath)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/" + webPath)));
        }
    }
}
