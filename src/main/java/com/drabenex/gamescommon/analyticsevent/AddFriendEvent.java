/*
 * Analytics event with the fixed id "add_friend" and an optional "from" parameter, meant to carry
 * FROM_CHAT or FROM_PROFILE.
 */
package com.drabenex.gamescommon.analyticsevent;

public class AddFriendEvent extends CommonBaseEvent{
	
	public final static String FROM_CHAT = "chat";
	public final static String FROM_PROFILE = "profile";
	
	public AddFriendEvent() {
		this.setEventId("add_friend");
	}
	
	public void setFrom(String from){
		this.setParameter("from", from);
	}
	
}
