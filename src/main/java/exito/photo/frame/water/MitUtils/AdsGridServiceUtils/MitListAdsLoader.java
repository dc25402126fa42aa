/*
 * Loads promoted apps of ad type 5 from the ad server and reports download and click counts, the
 * same way as ListAdsLoader but with its own listener interface. The server base URL comes from
 * the native LoadMakSekure.ExitoAdsService, and each endpoint name is appended to it. The
 * constructor uses the activity as listener if it implements MitListAdsLoader.OnAdsLoadedListener.
 * When connected, it runs loadAds, which posts a download count on the first run only and then
 * requests ads. Volley delivers the reply to parseAds, which fills adItems, points AdItem's static
 * list at it and then calls notifyListener.
 */
package exito.photo.frame.water.MitUtils.AdsGridServiceUtils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import exito.photo.frame.water.MitUtils.LoadMakSekure;
import exito.photo.frame.water.utils.ConnectivityReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MitListAdsLoader {
    Activity activity;
    /**
     * Stored in the package-named preferences file that ListAdsLoader and AdPrefs also use, so
     * ListAdsLoader shares this first-run flag.
     */
    private static String PREF_INSTALL = "install_pref";
    private int adsSuccess = 0;
    private ArrayList<AdItem> adItems;
    private String countResponse = "";
    private String serverUrl = "";
    /**
     * This stays null unless the activity implements the interface or setListener is called.
     * notifyListener calls it without a null check, so it must be set before a successful reply
     * arrives.
     */
    public MitListAdsLoader.OnAdsLoadedListener listener;

    private LoadMakSekure sekureLoader;

    public MitListAdsLoader(Activity act){
        this.activity = act;
        sekureLoader = new LoadMakSekure(activity);
        serverUrl = sekureLoader.ExitoAdsService();
        adItems = new ArrayList<>();
        // This passes the field's own value, null at this point, so the call leaves the field
        // unchanged.
        setListener(listener);
        if (activity instanceof OnAdsLoadedListener) {
            listener = (MitListAdsLoader.OnAdsLoadedListener) act;
        }
        // When offline no request is made; loadAds can be called again later on the same instance.
        if(ConnectivityReceiver.isConnected()){
            loadAds();
        }

    }
    public void setListener(MitListAdsLoader.OnAdsLoadedListener listener) {
        this.listener = listener;
    }

    public void loadAds() {
        // On the first run the flag is unset, so checkFirstInstall stores true, returns false and
        // the download count is posted. On later runs it returns true and only the ad request goes
        // out.
        if (!checkFirstInstall())
            updateDownloadCount();
        requestAds();
    }

    private boolean checkFirstInstall() {
        SharedPreferences pref = activity.getSharedPreferences(
                activity.getPackageName(), Context.MODE_PRIVATE);
        boolean installFlag = pref.getBoolean(PREF_INSTALL, false);
        if (!installFlag)
            pref.edit().putBoolean(PREF_INSTALL, true).apply();
        return installFlag;
    }

    private void notifyListener() {
        // A report needs success 1 and a non-empty list. Success 1 with an empty data array, or
        // any other success value, reports nothing.
        boolean success = adsSuccess == 1;
        success = success && adItems.size() > 0;
        if (success && adItems != null)
            listener.onAdsLoaded(adItems);
    }

    private void requestAds() {
        try {
            String url = serverUrl + AdConstants.GET_AD_ENDPOINT;

            StringRequest sr = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            parseAds(response);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("Error Grid Ads", " MitListAds::  ==>" + error.getMessage());
                }
            }) {
                @Override
                public String getBodyContentType() {
                    return AdConstants.CONTENT_TYPE_FORM;
                }

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put(AdConstants.PARAM_PACKAGE_NAME,
                            activity.getPackageName());
                    params.put(AdConstants.PARAM_AD_TYPE,
                            AdConstants.AD_TYPE_5);
                    return params;
                }
            };

            // A null AppController instance here raises an exception that the catch below prints,
            // and no ad request is made.
            AppController.getInstance().addToRequestQueue(sr);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseAds(String response) {
        JSONObject mainObject;
        try {
            mainObject = new JSONObject(response);
            // A missing or non-numeric success field throws before the assignment, which leaves
            // adsSuccess at its last value (0 for a new loader).
            adsSuccess = mainObject.getInt("success");
            if (adsSuccess == 1) {
                JSONArray ary = mainObject.getJSONArray("data");
                // Each entry needs app_name, package_name and app_icon. One missing field ends the
                // loop but keeps the items already appended. Later calls append more items,
                // because the list is never cleared.
                for (int i = 0; i < ary.length(); i++) {
                    JSONObject ads = ary.getJSONObject(i);
                    String appName = ads.getString("app_name");
                    String pkgName = ads.getString("package_name");
                    String icon = ads.getString("app_icon");
                    AdItem item = new AdItem();
                    item.setAppName(appName);
                    item.setPackageName(pkgName);
                    item.setIconUrl(icon);
                    adItems.add(item);
                    // Sets the same list reference on each pass, so the static list and adItems
                    // stay one object.
                    AdItem.setAdItems(adItems);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This is also reached after a JSON error, so items parsed before the failure can still be
        // delivered.
        notifyListener();
    }

    private void updateDownloadCount() {
        try {
            String url = serverUrl + "updatedownloadcount.php";
            StringRequest sr = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            countResponse = response;
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            }) {
                @Override
                public String getBodyContentType() {
                    return AdConstants.CONTENT_TYPE_FORM;
                }

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put(AdConstants.PARAM_PACKAGE_NAME,
                            activity.getPackageName());
                    return params;
                }
            };

            AppController.getInstance().addToRequestQueue(sr);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The clicked package is captured at call time for the body that is built later.
     */
    public void updateClickCount(final String clickedPackage) {
        try {
            String url = serverUrl + "updatecount.php";
            StringRequest sr = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Only the latest reply is kept; failures are dropped by the empty
                            // error listener below.
                            countResponse = response;
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            }) {
                @Override
                public String getBodyContentType() {
                    return AdConstants.CONTENT_TYPE_FORM;
                }

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put(AdConstants.PARAM_FROM_PACKAGE,
                            activity.getPackageName());
                    params.put(AdConstants.PARAM_CLICKED_PACKAGE,
                            clickedPackage);
                    return params;
                }
            };
            AppController.getInstance().addToRequestQueue(sr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnAdsLoadedListener {
        public void onAdsLoaded(ArrayList<AdItem> adItems);
    }
}
