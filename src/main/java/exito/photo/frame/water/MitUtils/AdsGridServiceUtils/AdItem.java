/*
 * Plain holder for one advertised app's name, package and icon URL; the fields start as empty
 * strings. The static list is shared: each loader points it at the list its latest parse filled.
 */
package exito.photo.frame.water.MitUtils.AdsGridServiceUtils;

import java.util.ArrayList;

public class AdItem {
	 public static ArrayList<AdItem> adItems = new ArrayList<AdItem>();
	    String appName="";
	    String packageName="";
	    String iconUrl="";

	    public static ArrayList<AdItem> getAdItems() {
	        return adItems;
	    }

	    public static void setAdItems(ArrayList<AdItem> adItems) {
	        AdItem.adItems = adItems;
	    }

	    public String getAppName() {
	        return appName;
	    }

	    public void setAppName(String appName) {
	        this.appName = appName;
	    }

	    public String getPackageName() {
	        return packageName;
	    }

	    public void setPackageName(String packageName) {
	        this.packageName = packageName;
	    }

	    public String getIconUrl() {
	        return iconUrl;
	    }

	    public void setIconUrl(String iconUrl) {
	        this.iconUrl = iconUrl;
	    }


}
