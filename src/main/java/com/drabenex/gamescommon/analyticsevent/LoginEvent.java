/*
 * Builds analytics events for the login and registration flow, each carrying an event id plus
 * key/value parameters stored through the inherited setters. The string constants supply event
 * ids, parameter keys and parameter values for callers to pass to the constructors, setType or
 * setParameter. getDomain turns an email address into a domain value.
 */
package com.drabenex.gamescommon.analyticsevent;

public class LoginEvent extends CommonBaseEvent {
	public static final String LOGIN_SHOW = "login_show";
	public static final String TYPE_USER_PASS = "user_pass";

    /**
     * Event ids for a successful email registration and a successful email login.
     */
    public static final String	REGISTER_EMAIL_OK = "register_email_ok";
	public static final String	LOGIN_EMAIL_OK = "login_email_ok";
	
	/**
	 * Ids for the outcomes of checking whether an entered email is already known.
	 */
	public static final String LOGIN_EMAIL_NOT_EXISTS = "login_email_notexists";
	public static final String LOGIN_EMAIL_EXISTS = "login_email_exists";
    public static final String LOGIN_EMAIL_NO_PASSWORD = "login_email_exists_no_pass";

    public static final String LOGIN_FACEBOOK_CLICK = "login_facebook_click";
	public static final String LOGIN_EMAIL_CLICK = "login_email_click";

    public static final String AUTOLOGIN = "autologin";

	public static final String LOGUIN_FB_OK = "login_fb_ok";
    public static final String LOGIN_GUEST_CLICK = "login_guest_click";

    public static final String TYPE_FACEBOOK = "facebook";
    public static final String TYPE_USER_AUTO = "user_auto";

    /**
     * Password flow ids, followed by the values that report each password check outcome.
     */
    public static final String LOGIN_FORGOT_PASSWORD = "login_forgot_password";
    public static final String LOGIN_RESET_PASSWORD = "login_reset_password";
    public static final String PARAM_PASSWORD_SENT = "password_sent";
    public static final String PARAM_PASSWORD_ALREADY_SENT = "pass_already_sent";
    public static final String PARAM_WRONG_PASSWORD = "wrong_password";
    public static final String PARAM_PASSWORD_OK = "password_OK";

    public static final String PARAM_USERNAME_OK = "username_OK";
    public static final String PARAM_USERNAME_ALREADY_EXIST = "username_already_exists";
    public static final String PARAM_USERNAME_INVALID = "username_invalid";

    public static final String LOGIN_ENTER_USERNAME = "login_enter_username";
    public static final String LOGIN_ENTER_PASSWORD = "login_enter_password";
    public static final String LOGIN_ENTER_EMAIL = "login_enter_email";

    public static final String PARAM_LINKED_FB_OK = "linked_existing_fb_ok";
    public static final String PARAM_REGISTER_FB_OK = "register_fb_ok";
    public static final String PARAM_LOGUIN_FACEBOOK = "login_facebook";
    public static final String PARAM_LOGUIN_GUEST = "login_guest";
    public static final String PARAM_CREATE_ACCOUNT = "create_account";
    public static final String PARAM_LOGUIN_CANCEL = "cancel";
    public static final String PARAM_CANCEL = "cancel";



    public static final String LOGUIN_GUEST = "login_guest";
    public static final String LOGUIN_REGISTER_FB_OK = "login_register_fb_ok";
    public static final String LOGUIN_FB_FAILED = "login_fb_failed";
    public static final String LOGUIN_FB_AUTOLINK_EXISTING_USER = "login_fb_autolink_existing_user";

    /**
     * Parameter keys, as opposed to the values declared above.
     */
    public static final String RESULT = "result";
    public static final String DOMAIN = "domain";
    public static final String ACTION = "action";

    public static final String PARAM_OTHER_REASON = "other resason";


    /**
     * Sets the given id and exactly one parameter, mapping key to value.
     */
    public LoginEvent(String eventId, String key, String value) {
        this.setEventId(eventId);
        this.setParameter(key, value);
    }
	public LoginEvent(String eventId) {
		this.setEventId(eventId);
	}
	/**
	 * Without an id the event falls back to the generic id "login".
	 */
	public LoginEvent() {
		this.setEventId("login");
	}

    /**
     * Stores the value under the "type" key, which has no constant of its own here;
     * TYPE_USER_PASS, TYPE_FACEBOOK and TYPE_USER_AUTO are the type values this class declares.
     */
    public void setType(String value){
        this.setParameter("type", value);
    }

    public static String getDomain(String email){
        String domain="error";
        if (email.indexOf("@")!=-1){
            // indexOf finds the first '@', so with several '@' signs everything after the first
            // one is kept, later '@' signs included.
            domain = email.substring(email.indexOf("@"));
        }
        return domain;
    }

}
