/*
 * Fetches promoted apps of ad type 3 from the ad server for an activity, and posts download and
 * click counts to the same server. The constructor takes the server base URL from
 * LoadMakSekure.ExitoAdsService and uses the activity as listener if it implements
 * OnAdsLoadedListener. It calls loadAds only when ConnectivityReceiver reports a connection. Every
 * call is a form-encoded Volley POST queued through AppController. The ad reply is parsed into
 * AdItem objects, appended to adItems and published to AdItem's static list before the listener is
 * told.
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

public class ListAdsLoader {
	Activity activity;
	public OnAdsLoadedListener listener;
	/**
	 * MitListAdsLoader uses the same key in the same preferences file, so whichever loader runs
	 * first on a device consumes the first-run flag.
	 */
	private static String PREF_INSTALL = "install_pref";
	private int adsSuccess = 0;
	private ArrayList<AdItem> adItems;
	private String countResponse = "";
	private String serverUrl = "";
	private LoadMakSekure sekureLoader;

	public ListAdsLoader(Activity act) {
		this.activity = act;
		sekureLoader = new LoadMakSekure(activity);
		serverUrl = sekureLoader.ExitoAdsService();
		adItems = new ArrayList<>();
		// This passes the field's own value, still null here. The listener is really set by the
		// check below or by a later setListener call, which a caller that is not an
		// OnAdsLoadedListener must make before ads arrive.
		setListener(listener);
		if (activity instanceof OnAdsLoadedListener) {
			listener = (OnAdsLoadedListener) act;
		}
		if (ConnectivityReceiver.isConnected()){
			loadAds();
		}

	}

	public void setListener(OnAdsLoadedListener listener) {
		this.listener = listener;
	}

	public void loadAds() {
		// checkFirstInstall returns false only on the first run, when it also sets the flag. So
		// the download count is posted once per install, while ads are requested on every call.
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
		// The listener is called only when the last reply had success 1 and the list holds at
		// least one item; otherwise nothing is reported.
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
					params.put(AdConstants.PARAM_PACKAGE_NAME,
							activity.getPackageName());
					params.put(AdConstants.PARAM_AD_TYPE,
							AdConstants.AD_TYPE_3);
					return params;
				}
			};

			// If AppController.getInstance() is still null, the resulting exception is printed by
			// the catch below and no request is sent.
			AppController.getInstance().addToRequestQueue(sr);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void parseAds(String response) {
		JSONObject mainObject;
		try {
			mainObject = new JSONObject(response);
			// If success is missing, getInt throws before the assignment, so adsSuccess keeps its
			// previous value.
			adsSuccess = mainObject.getInt("success");
			if (adsSuccess == 1) {
				JSONArray ary = mainObject.getJSONArray("data");
				// For example, success 1 with two data entries appends two items. The list is
				// never cleared, so a second loadAds appends to it. A bad entry ends the loop but
				// keeps the items already added.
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
					AdItem.setAdItems(adItems);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// This runs after both success and a parse error, so partial results can still reach the
		// listener.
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
	 * The request body is built later, from this call's own package.
	 */
	public void updateClickCount(final String clickedPackage) {
		try {
			String url = serverUrl + "updatecount.php";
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
