package com.drabenex.kingdoms.tracking.attribute;

import com.drabenex.useranalytics.UserInfoAttributes;

/**
 * The attributes of one tracked event; each subclass adds its own in its constructor.
 */
public abstract class BaseAttributes {

    protected final UserInfoAttributes attributes = new UserInfoAttributes();

    public UserInfoAttributes getAttributes() {
        return attributes;
    }
}
