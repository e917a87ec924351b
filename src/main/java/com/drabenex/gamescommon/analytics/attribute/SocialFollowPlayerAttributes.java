/*
 * Wraps a single "referal" attribute describing where a follow-player action came from, built once
 * in the constructor and returned as is.
 */
package com.drabenex.gamescommon.analytics.attribute;

import com.drabenex.useranalytics.UserInfoAttributes;

public class SocialFollowPlayerAttributes {

    /**
     * The only predefined referal value; the constructor accepts any string.
     */
    public final static String REFERAL_THIRD_PROFILE = "third_profile";

    private UserInfoAttributes attributes;

    public SocialFollowPlayerAttributes(String referal) {
        attributes = new UserInfoAttributes();
        attributes.add("referal",referal);
    }

    public UserInfoAttributes getAttributes() {
        return attributes;
    }
}
