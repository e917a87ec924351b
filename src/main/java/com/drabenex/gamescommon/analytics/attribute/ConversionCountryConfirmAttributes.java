/*
 * Builds the attributes for confirming the country during conversion. The constructor records the
 * user type and sets change_country to 0. The optional setters then add to that same set before
 * getAttributes() hands it out.
 */
package com.drabenex.gamescommon.analytics.attribute;

import com.drabenex.useranalytics.UserInfoAttributes;

public class ConversionCountryConfirmAttributes {

    public static final int USER_TYPE_NON_SOCIAL = 0;
    public static final int USER_TYPE_SOCIAL = 1;

    private UserInfoAttributes attributes;

    /**
     * Expects USER_TYPE_NON_SOCIAL (0) or USER_TYPE_SOCIAL (1), though any int is stored as given.
     */
    public ConversionCountryConfirmAttributes(int user_type) {
        attributes = new UserInfoAttributes();
        attributes.add("user_type", user_type);
        attributes.add("change_country",0);
    }

    public UserInfoAttributes getAttributes() {
        return attributes;
    }

    /**
     * Calls add again for "change_country" with 1, after the constructor's 0.
     */
    public void setChangeCountry() {
        attributes.add("change_country",1);
    }

    public void setCountry(String country) {
        attributes.add("country",country);
    }
}
