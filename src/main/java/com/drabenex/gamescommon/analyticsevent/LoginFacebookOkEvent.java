/*
 * Records a successful Facebook login under id "login_fb_ok", storing the caller's result, such as
 * either constant, under the "result" key.
 */
package com.drabenex.gamescommon.analyticsevent;

public class LoginFacebookOkEvent extends CommonBaseEvent {

    public static final String LOGIN_FB_OK = "login_fb_ok";
    public static final String LOGIN_FB_AUTOLINK_EXISTING_USER = "login_fb_autolink_existing_user";

    public LoginFacebookOkEvent(String result) {
        this.setEventId("login_fb_ok");
        this.setParameter("result", result);
    }
}
