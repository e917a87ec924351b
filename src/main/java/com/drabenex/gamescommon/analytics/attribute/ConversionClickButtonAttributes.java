/*
 * Builds the attribute set for a conversion button click, recording which sign-in button was
 * pressed. Instances come only from the three factory methods, and get() turns the stored type
 * into a fresh UserInfoAttributes on each call.
 */
package com.drabenex.gamescommon.analytics.attribute;

import com.drabenex.useranalytics.UserInfoAttributes;

public class ConversionClickButtonAttributes {

    private @ButtonType String buttonType;

    /**
     * String constants grouped in an annotation type, used to tag which strings are valid button
     * types.
     */
    public @interface ButtonType {
        String EMAIL = "email";
        String FACEBOOK = "facebook";
        String GOOGLE = "google";
    }

    /**
     * Private, so the button type can only be one of the three constants chosen by the factories.
     */
    private ConversionClickButtonAttributes(@ButtonType String buttonType) {
        this.buttonType = buttonType;
    }

    public static ConversionClickButtonAttributes fromEmail() {
        return new ConversionClickButtonAttributes(ButtonType.EMAIL);
    }

    public static ConversionClickButtonAttributes fromFacebook() {
        return new ConversionClickButtonAttributes(ButtonType.FACEBOOK);
    }

    public static ConversionClickButtonAttributes fromGoogle() {
        return new ConversionClickButtonAttributes(ButtonType.GOOGLE);
    }

    /**
     * Builds a new attribute set on every call with the single key "source"; for example,
     * fromGoogle().get() holds source = "google".
     */
    public UserInfoAttributes get() {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("source", buttonType);

        return attributes;
    }

}
