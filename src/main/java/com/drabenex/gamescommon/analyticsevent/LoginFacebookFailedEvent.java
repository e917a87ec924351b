/*
 * Records a failed Facebook login under the fixed id "login_fb_failed", optionally with a reason
 * such as either constant below.
 */
package com.drabenex.gamescommon.analyticsevent;

public class LoginFacebookFailedEvent extends CommonBaseEvent {
    public static final String REASON_CANCEL_LINKACCOUNT = "cancel_linkaccount";
    public static final String REASON_PERMISSION_DENIED = "permission_denied";

    public LoginFacebookFailedEvent() {
        this.setEventId("login_fb_failed");
	}

    /**
     * The reason is stored under the "reason" key.
     */
    public LoginFacebookFailedEvent( String reason ) {
        this.setEventId("login_fb_failed");
        this.setParameter("reason", reason);
    }
}
