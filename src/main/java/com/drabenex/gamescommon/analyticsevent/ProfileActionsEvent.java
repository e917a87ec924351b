/*
 * Records actions on a profile screen. The caller picks the event id, such as one of the three
 * *_ACTIONS constants, and passes the action text through setActions under the "actions" key.
 */
package com.drabenex.gamescommon.analyticsevent;

public class ProfileActionsEvent extends CommonBaseEvent {

	/**
	 * The constants from PLAY to SETTINGS name individual actions, while the three further down
	 * name profile screens and serve as ids for the constructor.
	 */
	public static final String PLAY="play";
	public static final String CHAT="chat";
	public static final String VIEW_FRIENDS="view_friends";
	public static final String VIEW_BLOCKED="view_blocked";
	public static final String REPORT="report";
	public static final String ADD_FRIEND="add_friend";
	public static final String REMOVE_FRIEND="remove_friend";
	public static final String BLOCK="block";
	public static final String UNBLOCK="unblock";
	public static final String INVITE_FRIENDS="invite_friends";
	public static final String SETTINGS="settings";

    public static final String ANOTHER_PROFILE_MAIN_ACTIONS = "another_profile_main_actions";
    public static final String ANOTHER_PROFILE_SETTINGS_ACTIONS = "another_profile_setting_actions";
    public static final String OWN_PROFILE_MAIN_ACTIONS = "own_profile_main_actions";

	public ProfileActionsEvent(String id){
	    setEventId(id);
	}

	public void setActions(String actions) {
        setParameter("actions", actions);
    }

}
