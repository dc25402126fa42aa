/*
 * Names the ad server endpoint, the form-field names and the ad-type codes sent in the POST bodies
 * the ad loaders build. ListAdsLoader sends type 3 and MitListAdsLoader sends type 5.
 */
package exito.photo.frame.water.MitUtils.AdsGridServiceUtils;

public class AdConstants {
	public static final String APP_ID = "206793452";
	public static final String GET_AD_ENDPOINT = "getad.php";
	public static final String PARAM_PACKAGE_NAME = "packagename";
	public static final String PARAM_AD_TYPE = "adtype";
	public static final String AD_TYPE_3 = "3";
	public static final String AD_TYPE_4 = "4";
	public static final String AD_TYPE_5 = "5";

	public static final String PARAM_FROM_PACKAGE = "frompackagename";
	public static final String PARAM_CLICKED_PACKAGE = "clickedpackagename";
	public static final String CONTENT_TYPE_FORM = "application/x-www-form-urlencoded; charset=UTF-8";

}
