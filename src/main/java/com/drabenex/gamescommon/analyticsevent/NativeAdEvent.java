/*
 * Records native ad shows, clicks and failures, using an id such as one of the ID_ constants. The
 * "from", "format" and "table" parameters describe where and how the ad appeared.
 */
package com.drabenex.gamescommon.analyticsevent;

public class NativeAdEvent extends CommonBaseEvent {

	public static final String ID_SHOW="show_native";
	public static final String ID_CLICK="click_native";
	public static final String ID_FAIL="fail_native";

	public static final String FROM_DASHBOARD="dashboard";

	public static final String FORMAT_PROMOTED="promoted";
	public static final String FORMAT_STARRED="starred";

	public static final String TABLE_THEIR_TURN="their_turn";
	public static final String TABLE_YOUR_TURN ="your_turn";
	public static final String TABLE_FINISHED_GAMES = "finished_games";

	/**
	 * Unlike the four-argument constructor, this one sets no event id and no parameters, and the
	 * setters below fill in parameters one at a time.
	 */
	public NativeAdEvent(){
		
	}
	public void setFrom(String value){
		this.setParameter("from",value);
	}

	public void setFormat( String value){
		this.setParameter("format",value);
	}
	public void setTable(String value){
		this.setParameter("table",value);
	}

	/**
	 * Sets the id and all three parameters at once, e.g. (ID_CLICK, FROM_DASHBOARD,
	 * FORMAT_STARRED, TABLE_YOUR_TURN).
	 */
	public NativeAdEvent(String id, String from, String format, String table){
		this.setEventId(id);
		this.setParameter("from", from);
		this.setParameter("format", format);
		this.setParameter("table", table);
	}
	
}
