package com.drabenex.gamescommon.analyticsevent;

/**
 * Event "twitter_follow", tagged when the user taps the Twitter follow button of the social actions dialog.
 */
public class FollowEvent extends CommonBaseEvent {

	public FollowEvent() {
		this.setEventId("twitter_follow");
	}
}
