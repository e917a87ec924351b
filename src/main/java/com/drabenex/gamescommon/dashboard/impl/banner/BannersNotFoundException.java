package com.drabenex.gamescommon.dashboard.impl.banner;

/**
 * The server had no banners for this user.
 */
public class BannersNotFoundException extends Exception {

    public BannersNotFoundException(String message) {
        super(message);
    }
}
