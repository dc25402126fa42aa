/*
 * Shows a non-cancelable exit dialog with No, Yes and More buttons and, when the device is online,
 * fills a list inside it with app ads fetched from a server. showBackDialog builds the dialog and
 * then calls startAds, which may send a download count and posts the ad request. The Volley
 * response goes to parseAds, which fills the shared ads list and successCode; updateAdList then
 * binds them to adsListView. Tapping a listed ad posts a click count and opens that app. Every
 * request goes to serverUrl, read once in the constructor, with an endpoint name appended.
 */
package exito.photo.frame.water.MitUtils.AdsGridServiceUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import exito.photo.frame.water.MitUtils.AppLinkUtils;
import exito.photo.frame.water.MitUtils.LoadMakSekure;
import exito.photo.frame.water.utils.ConnectivityReceiver;
import exito.photo.frame.waterfall.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackAdsDialog {
    private Activity activity;
    private LoadMakSekure secureLoader;
    private ListView adsListView;
    private ArrayList<AdItem> ads;
    /**
     * Becomes 1 when a response reports success; any other value keeps the list from being bound.
     * It starts at 0, so a response that fails to parse before its success field is read binds
     * nothing.
     */
    private int successCode = 0;
    private String lastResponse = "";
    private String serverUrl = "";

    /**
     * Key of the boolean, in preferences named after the package, that checkFirstInstall sets on
     * its first call.
     */
    private static String PREF_INSTALL = "install_pref";

    public BackAdsDialog(Activity activity) {
        this.activity = activity;
        secureLoader = new LoadMakSekure(this.activity);
        // Read once per instance; each endpoint name is appended directly to it, so it must end
        // where a file name can follow.
        serverUrl = secureLoader.ExitoAdsService();
    }

    public void showBackDialog() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View layout = LayoutInflater.from(activity).inflate(R.layout.layout_onbackdialog, null);

        Button btnNo = (Button) layout.findViewById(R.id.btn_no_backadsdialog);
        Button btnYes = (Button) layout.findViewById(R.id.btn_yes_backadsdialog);
        Button btnMore = (Button) layout.findViewById(R.id.btn_more_backadsdialog);
        adsListView = (ListView) layout.findViewById(R.id.list_adsview_backdialog);

        dialog.setContentView(layout);
        // Neither the back key nor a touch outside closes the dialog; each of the three buttons
        // dismisses it itself.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // Copies the live window attributes and changes only the size: full screen width, with
        // height wrapping the content. This runs after show(), once the window exists.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        assert window != null;
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // Each showing starts a fresh list, so ads from an earlier dialog are not added a second
        // time.
        ads = new ArrayList<>();

        // When offline, no request is made and the list is never filled, but all three buttons
        // still work.
        if (ConnectivityReceiver.isConnected())
            startAds();

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Dismisses the dialog before finishing the host activity, which is the exit path.
                activity.finish();
            }
        });

        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                AppLinkUtils.openMoreApps(activity);
            }
        });
    }

    private void startAds() {
        // checkFirstInstall returns false only on its first call on this install, because it sets
        // the flag while answering. The download count is therefore sent once. The flag stays set
        // even if that request fails, so the count is not retried.
        if (!checkFirstInstall())
            sendDownloadCount();

        // Ads are requested on every showing while online, whether or not the count was sent.
        fetchAds();
    }

    // Sets the install flag; returns true only if it had already been set before.
    private boolean checkFirstInstall() {
        SharedPreferences pref = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        boolean installFlag = pref.getBoolean(PREF_INSTALL, false);

        if (!installFlag) {
            pref.edit().putBoolean(PREF_INSTALL, true).apply();
        }

        return installFlag;
    }

    private void fetchAds() {
        try {
            // Form-encoded POST to the ad endpoint that carries this app's package name and the ad
            // type. Volley delivers the listener on the main thread, so parseAds can reach into
            // the list view.
            String url = serverUrl + AdConstants.GET_AD_ENDPOINT;

            StringRequest strReq = new StringRequest(Request.Method.POST,
                    url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    parseAds(response);
                    Log.e("onResponse: ", "Back diloge Respons...:::>>  " + response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Errors are only logged; the list keeps whatever it showed before.
                    Log.e("Error Grid Ads", "==>" + error.getMessage());
                }
            }) {
                @Override
                public String getBodyContentType() {
                    return AdConstants.CONTENT_TYPE_FORM;
                }

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put(AdConstants.PARAM_PACKAGE_NAME, activity.getPackageName());
                    params.put(AdConstants.PARAM_AD_TYPE, AdConstants.AD_TYPE_4);

                    return params;
                }
            };

            AppController.getInstance().addToRequestQueue(strReq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects an object with an integer success and, when that is 1, a data array whose items each
     * carry app_name, package_name and app_icon strings. A missing field throws JSONException,
     * which stops the loop but keeps items already added. For example, if the third of five items
     * lacks app_icon, the first two are still listed.
     */
    private void parseAds(String response) {
        try {
            JSONObject jObj = new JSONObject(response);

            successCode = jObj.getInt("success");

            if (successCode == 1) {
                JSONArray array = jObj.getJSONArray("data");

                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);

                    String appName = object.getString("app_name");
                    String packageName = object.getString("package_name");
                    String iconUrl = object.getString("app_icon");

                    AdItem item = new AdItem();
                    item.setAppName(appName);
                    item.setPackageName(packageName);
                    item.setIconUrl(iconUrl);

                    ads.add(item);
                    // Hands the shared list to AdItem after each addition, so AdItem sees the
                    // items parsed so far.
                    AdItem.setAdItems(ads);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached after a parse error too, so the list shows whatever was read before the error.
        updateAdList();
    }

    private void updateAdList() {
        boolean proceed;

        // Binds only on success with at least one ad. For example, success 1 with an empty data
        // array leaves the list view untouched.
        if (successCode == 1) {
            proceed = ads.size() > 0;
        } else {
            proceed = false;
        }

        // adsListView is assigned in showBackDialog before any request starts; the null check
        // skips binding when no dialog view exists.
        if (proceed && adsListView != null) {
            adsListView.setVisibility(View.VISIBLE);

            AdGridAdapter adapter = new AdGridAdapter(activity,
                    R.layout.ads_listitem_backdialog, ads);
            adsListView.setAdapter(adapter);
            adsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Position i indexes ads directly because the adapter was built from this same
                    // list.
                    String pckName = ads.get(i).getPackageName();
                    // The click is counted before the app is opened, and each tap posts again, so
                    // repeated taps on an ad count repeatedly.
                    sendClickCount(pckName);
                    AppLinkUtils.openApp(activity, pckName);
                }
            });
        }
    }

    private void sendDownloadCount() {
        try {
            // Posts only this app's package name. startAds calls it on the first run of the
            // install.
            String url = serverUrl + "updatedownloadcount.php";

            StringRequest strReq = new StringRequest(Request.Method.POST,
                    url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    lastResponse = response;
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
                    params.put(AdConstants.PARAM_PACKAGE_NAME, activity.getPackageName());

                    return params;
                }
            };

            AppController.getInstance().addToRequestQueue(strReq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Volley calls getParams later, when it builds the request body; it reads this call's own
     * package, so each of two quick taps counts its own app.
     */
    public void sendClickCount(final String pckName) {
        try {
            // Posts both this app's package and the tapped package as form fields to the
            // click-count endpoint.
            String url = serverUrl + "updatecount.php";

            StringRequest strReq = new StringRequest(Request.Method.POST,
                    url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    lastResponse = response;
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
                    params.put(AdConstants.PARAM_FROM_PACKAGE, activity.getPackageName());
                    params.put(AdConstants.PARAM_CLICKED_PACKAGE, pckName);

                    return params;
                }
            };

            AppController.getInstance().addToRequestQueue(strReq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
