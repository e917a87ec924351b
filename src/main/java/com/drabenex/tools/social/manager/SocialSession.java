package com.drabenex.tools.social.manager;

import com.drabenex.tools.social.facebook.FacebookManager;

/**
 * The user's session with the social networks of the app (Facebook). The share views hold one;
 * the tree shows no member of it.
 */
public class SocialSession {

    protected final FacebookManager facebookManager;

    SocialSession(FacebookManager facebookManager) {
        this.facebookManager = facebookManager;
    }
}
