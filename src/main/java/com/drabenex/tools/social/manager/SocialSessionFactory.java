/*
 * Keeps one SocialSession per process, built around FacebookManager_'s instance for the context of
 * the first call.
 */
package com.drabenex.tools.social.manager;

import android.content.Context;

import com.drabenex.tools.social.facebook.FacebookManager_;

/**
 * One social session for the app.
 */
public class SocialSessionFactory {

    private static SocialSession instance;

    /**
     * Synchronized so that two first calls can't each build a session; the context of any later
     * call is ignored.
     */
    public static synchronized SocialSession getInstance(Context context) {
        if (instance == null) {
            instance = new SocialSession(FacebookManager_.getInstance_(context));
        }
        return instance;
    }
}
