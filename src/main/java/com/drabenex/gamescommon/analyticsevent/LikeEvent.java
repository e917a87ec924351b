package com.drabenex.gamescommon.analyticsevent;

/**
 * Event "facebook_like", tagged when the user taps the Facebook like button of the social actions dialog.
 */
public class LikeEvent extends CommonBaseEvent {

	public LikeEvent() {
		this.setEventId("facebook_like");
	}
}
