/*
 * Swaps the request token and the verifier for an access token on a worker thread, stores it and
 * tells the manager it is authenticated. Any exception goes to the listener if one is set.
 */
package com.drabenex.tools.social.twitter;

import com.drabenex.tools.staticconfiguration.StaticConfiguration;

class TwitterAccessTokenThread extends Thread {

    final TwitterManager manager;
    final String verifier;

    TwitterAccessTokenThread(TwitterManager mgr, String v) {
        manager = mgr;
        verifier = v;
    }

    @Override
    public void run() {
        try {
            // This needs manager.requestToken, which TwitterAccessTokenTask fetches first.
            manager.accessToken = manager.twitter.getOAuthAccessToken(manager.requestToken, verifier);
            manager.storeAccessToken(manager.accessToken);
            manager.onAuthenticated();
        } catch (Exception e) {
            if (manager.listener != null)
            {
                manager.listener.onError(e.getMessage());
                if (StaticConfiguration.isDebug())
                    e.printStackTrace();
            }
        }
    }
}
