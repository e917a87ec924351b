/*
 * Records removing a friend under id "remove_friend"; setFrom stores where it happened, such as
 * FROM_PROFILE or FROM_CHAT, under "from".
 */
package com.drabenex.gamescommon.analyticsevent;

public class RemoveFriendEvent extends CommonBaseEvent {

	public static final String FROM_PROFILE = "profile";
	public static final String FROM_CHAT = "chat";

	public RemoveFriendEvent() {
		super();
		this.setEventId("remove_friend");
	}
	
	public void setFrom(String from){
		this.setParameter("from", from);
	}
	
}
