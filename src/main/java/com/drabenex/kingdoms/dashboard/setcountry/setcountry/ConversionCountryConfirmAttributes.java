/*
 * Collects the analytics attributes for the country-confirm event: the user type and a change flag
 * are set when it is built, and the country and flag are added as the user picks.
 */
package com.drabenex.kingdoms.dashboard.setcountry.setcountry;

import com.drabenex.useranalytics.UserInfoAttributes;

public class ConversionCountryConfirmAttributes {

    public static final int USER_TYPE_SOCIAL     = 1;
    public static final int USER_TYPE_NON_SOCIAL = 0;

    private UserInfoAttributes attributes = new UserInfoAttributes();

    public ConversionCountryConfirmAttributes(int userType) {
        attributes.add("user_type", userType);
        // Starts at 0; setChangeCountry adds the same key with 1 once the user picks a different
        // country.
        attributes.add("change_country", 0);
    }

    public UserInfoAttributes getAttributes() {
        return attributes;
    }

    public void setChangeCountry() {
        attributes.add("change_country", 1);
    }

    public void setCountry(String country) {
        attributes.add("country", country);
    }

}
