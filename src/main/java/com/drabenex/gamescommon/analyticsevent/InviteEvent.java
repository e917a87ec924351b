package com.drabenex.gamescommon.analyticsevent;

/**
 * Event "facebook_invite", tagged when the user taps the Facebook invite button of the social actions dialog.
 */
public class InviteEvent extends CommonBaseEvent {

	public InviteEvent() {
		this.setEventId("facebook_invite");
	}
}
