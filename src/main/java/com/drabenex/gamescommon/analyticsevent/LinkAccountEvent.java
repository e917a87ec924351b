/*
 * Records linking an account under the fixed id "link_account". Each constant group supplies
 * values for one parameter: the FROM_ constants for "from", the USER_TYPE_ constants for
 * "user_type", and the TYPE_ constants for "type".
 */
package com.drabenex.gamescommon.analyticsevent;

public class LinkAccountEvent extends CommonBaseEvent{

    /**
     * Any string is accepted by setFrom; these are the known values.
     */
    public final static String FROM_DAILY_BONUS = "daily_bonus";
    public final static String FROM_PICTURE_POPUP = "picture_popup";
    public final static String FROM_LOGOUT = "logout";
    public final static String FROM_LOGIN = "login";
    public final static String FROM_DASHBOARD = "dashboard";

    public final static String USER_TYPE_GUEST = "guest";
    public final static String USER_TYPE_EMAIL = "email";

    public final static String TYPE_FB_ACCOUNT_LINKED = "fb_account_already_linked";
    public final static String TYPE_FB_ACCOUNT_NOT_LINKED = "fb_account_no_linked";

	public LinkAccountEvent(){
		super();
	}
	
	public void setFrom(String value){
		this.setParameter("from", value);
	}
	
	public void setUserType(String value){
		this.setParameter("user_type", value);
	}

    public void setType(String value){
        this.setParameter("type", value);
    }

	/**
	 * Overridden to return a constant, so the id is the same for every instance and needs no
	 * setEventId call.
	 */
	@Override
	public String getEventId() {
		return "link_account";
	}
}
