/*
 * Records a Facebook registration or account link under id "login_register_fb_ok", storing the
 * caller's result, such as either constant, under "result".
 */
package com.drabenex.gamescommon.analyticsevent;

public class LoginRegisterFacebookEvent extends CommonBaseEvent {
    public static final String RESULT_REGISTER_FB_OK = "register_fb_ok";
    public static final String RESULT_LINKED_EXISTING_FB_OK = "linked_existing_fb_ok";

    public LoginRegisterFacebookEvent(String result) {
        this.setEventId("login_register_fb_ok");
        this.setParameter("result", result);
	}

}
