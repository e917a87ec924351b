package com.drabenex.gamescommon;

/**
 * Shared constants: the achievement-unlock sound resource, Facebook Graph base URL and picture
 * path suffixes, tracking codes and an intent extra key.
 */
public interface IConstants  {

	public static final int ACHIEVEMENT_UNLOCK = R.raw.sfx_achievement_unlocked;

	public static final String FACEBOOK_PICTURE_SQUARE = "/picture?type=square";
	public static final String FACEBOOK_PICTURE_NORMAL = "/picture?type=normal";
	public static final String FACEBOOK_PICTURE_LARGE = "/picture?type=large";
	/**
	 * This pattern and the next are format patterns that take width and then height: %s takes
	 * strings and %d takes integers. For example, formatting the decimal one with 100 and 100
	 * gives "/picture?width=100&height=100".
	 */
	public static final String FACEBOOK_PICTURE_CUSTOM = "/picture?width=%s&height=%s";
	public static final String FACEBOOK_PICTURE_CUSTOM_DECIMAL = "/picture?width=%d&height=%d";
	public static final String GRAPH_FACEBOOK = "https://graph.facebook.com/";


	//Tracking codes
	 public static final String ADVERTISER_ID_MOBILEAPPTRACKER = "YOUR_ADVERTISER_ID";
	 public static final String CONVERSION_KEY_MOBILEAPPTRACKER = "YOUR_CONVERSION_KEY";
	 
	 //Extras
	 public static final String EXTRA_FROM_KEY = "com.drabenex.gamescommon.from";

}
