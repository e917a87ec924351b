/*
 * Wraps a single "referal" attribute describing where an extra-life send started. It is built once
 * in the constructor, and getAttributes() returns that same object each time.
 */
package com.drabenex.gamescommon.analytics.attribute;

import com.drabenex.useranalytics.UserInfoAttributes;

public class SocialSendExtraLiveAttributes {

    /**
     * The three known referal values; the constructor stores whatever string it is given.
     */
    public final static String REFERAL_REQUEST = "request";
    public final static String REFERAL_ALL_REQUEST = "all_requests";
    public final static String REFERAL_MENU_INBOX = "menu_inbox";

    private UserInfoAttributes attributes;

    public SocialSendExtraLiveAttributes(String referal) {
        attributes = new UserInfoAttributes();
        attributes.add("referal",referal);
    }

    public UserInfoAttributes getAttributes() {
        return attributes;
    }
}
