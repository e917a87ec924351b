/*
 * Dismisses the login activity's progress dialog once the WebView reports 100 percent progress;
 * lower values leave the dialog showing.
 */
package com.drabenex.tools.social.twitter;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class TwitterWebChromeClient extends WebChromeClient {

    final TwitterLoginActivity activity;

    TwitterWebChromeClient(TwitterLoginActivity ctx) {
        activity = ctx;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Page finished loading
        if (newProgress == 100) {
            activity.dismissProgressDialog(activity.getSupportFragmentManager());
        }
    }
}
