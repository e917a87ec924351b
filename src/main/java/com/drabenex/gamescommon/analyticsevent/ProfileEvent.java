/*
 * Records a profile view under id "profile_view", tagged with where the profile was opened from
 * and whose profile it is. Both enums map their constants through toString to the lowercase labels
 * that the parameters carry.
 */
package com.drabenex.gamescommon.analyticsevent;

public class ProfileEvent extends CommonBaseEvent {

	/**
	 * A null from leaves out the "from" parameter, while a null type throws NullPointerException
	 * at toString. Every type label is non-null, so "type" is set for each constant.
	 */
	public ProfileEvent(String from, ProfileEventType type){

		this.setEventId("profile_view");
		String typeValue=type.toString();		
		if(from!=null)
			this.setParameter("from",from);
		if(typeValue!=null)
			this.setParameter("type",typeValue);
	}
	
	public enum ProfileEventType {
		PROFILE_EVENT_TYPE_OWN("own"),
		PROFILE_EVENT_TYPE_FRIEND("friend"),
		PROFILE_EVENT_TYPE_OTHER("other");
		private String label;
		ProfileEventType(String label) {this.label = label;}
		public String toString() { return this.label; }
	};
	/**
	 * Not referenced by the constructor, which takes from as a String; toString gives the label,
	 * e.g. FRIENDS_PANEL yields "mp_swipe".
	 */
	public enum ProfileEventFrom {
		MENU("menu"),
		DASHBOARD("dashboard"),
		MESSAGING_PANEL("messaging_panel"),
		FRIENDS_LIST("friendlist"),
		GAME_BOARD("board"),
		BLOCKED_LIST("blocklist"),
		SEARCH("search"),
		GAME_SCORE("game_score"),
		ROUND_SCORE("round_score"),
		FRIENDS_PANEL("mp_swipe"),
		DUEL_RESULT("duel_result"),
		RANKINGS("rankings"),
		NOTIFICATION("notification"),
		CHAT("chat");

		private String label;
		ProfileEventFrom(String label) {this.label = label;}
		public String toString() { return this.label; }
	};
}
