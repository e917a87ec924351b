/*
 * Defines the analytics keys shared across games as constants of a UserInfoKey subtype, each built
 * by passing its text to the superclass constructor. Callers pick a constant and hand it to code
 * that accepts a UserInfoKey. The conversion, banner, navigation, social and GDPR groups differ
 * only in the text they carry.
 */
package com.drabenex.gamescommon.analytics;

import com.drabenex.useranalytics.UserInfoKey;

public class CommonUserInfoKeys extends UserInfoKey{

    /**
     * Public, so other code can build keys beyond these constants. The text is forwarded unchanged
     * and is the only state a key gets here.
     */
    public CommonUserInfoKeys(String textValue) {
        super(textValue);
    }

    /*
     * CONVERSION
     */

    public static final CommonUserInfoKeys CONVERSION_SHOW_LANDING = new CommonUserInfoKeys("Conversion - Show Landing");
    /**
     * The text, not the field name, is what reaches the superclass, so renaming a field is
     * harmless but editing a string changes the recorded key.
     */
    public static final CommonUserInfoKeys CONVERSION_CLICK_BUTTON = new CommonUserInfoKeys("Conversion - Click button");
    public static final CommonUserInfoKeys CONVERSION_REGISTER_OK = new CommonUserInfoKeys("Conversion - Register OK");
    public static final CommonUserInfoKeys CONVERSION_REGISTER_FAIL = new CommonUserInfoKeys("Conversion - Register Fail");
    public static final CommonUserInfoKeys CONVERSION_COUNTRY_CONFIRM = new CommonUserInfoKeys("Conversion - Country Confirm");
    public static final CommonUserInfoKeys CONVERSION_LOGIN_ASK_PASSWORD = new CommonUserInfoKeys("Conversion - Login ask password");

    /*
     * BANNER LOCO
     */

    public static final CommonUserInfoKeys BANNER_LOCO_CLOSE = new CommonUserInfoKeys("Banner Loco - Close");
    public static final CommonUserInfoKeys BANNER_LOCO_TAP = new CommonUserInfoKeys("Banner Loco - Tap");

    /*
     * NAVIGATION
     */
    public static final CommonUserInfoKeys NAVIGATION_VIEW_PROFILE_SETTINGS = new CommonUserInfoKeys("Navigation - View Profile Settings");
    public static final CommonUserInfoKeys NAVIGATION_VIEW_PROFILE_ACCOUNT = new CommonUserInfoKeys("Navigation - View Profile Account");

    /*
     * SOCIAL
     */
    public static final CommonUserInfoKeys SOCIAL_FOLLOW_PLAYER = new CommonUserInfoKeys("Social - Follow player");
    public static final CommonUserInfoKeys SOCIAL_SEND_EXTRA_LIVE = new CommonUserInfoKeys("Social - Send extra live");

    /*
     * GDPR
     */

    public static final CommonUserInfoKeys GDPR_SHOW_POPUP = new CommonUserInfoKeys("gdpr_popup_show");
    /**
     * Unlike the "Group - Action" text of the other groups, the GDPR keys use lowercase snake_case
     * text.
     */
    public static final CommonUserInfoKeys GDPR_ACCEPT_TERMS = new CommonUserInfoKeys("gdpr_popup_accept");
    public static final CommonUserInfoKeys GDPR_CLICK_TERMS = new CommonUserInfoKeys("gdpr_popup_terms");


}
