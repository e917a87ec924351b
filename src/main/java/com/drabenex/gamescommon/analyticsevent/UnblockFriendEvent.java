/*
 * Records unblocking a friend under id "unblock_friend"; setFrom stores the source, such as
 * FROM_PROFILE or FROM_CHAT, under "from".
 */
package com.drabenex.gamescommon.analyticsevent;

public class UnblockFriendEvent extends CommonBaseEvent {

	public static final String FROM_PROFILE = "profile";
	public static final String FROM_CHAT = "chat";

	public UnblockFriendEvent() {
		super();
		this.setEventId("unblock_friend");
	}
	
	public void setFrom(String from){
		this.setParameter("from", from);
	}
	
}
