/*
 * Watches the login WebView for the redirect to the callback URL, passes the oauth_verifier from
 * that URL to the manager and closes the login screen. A load error closes the screen and shows
 * the error text.
 */
package com.drabenex.tools.social.twitter;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class TwitterOAuthWebViewClient extends WebViewClient {

    final TwitterLoginActivity activity;
    final String callbackUrl;

    TwitterOAuthWebViewClient(TwitterLoginActivity ctx, String callbackUrl) {
        activity = ctx;
        this.callbackUrl = callbackUrl;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.dismissProgressDialog(activity.getSupportFragmentManager());
        activity.finish();
        Toast.makeText(activity, description, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Intercepts the OAuth callback redirect
        if (url.contains(callbackUrl)) {
            // The test is a substring match, so any URL that contains callbackUrl anywhere counts;
            // getQueryParameter returns null when oauth_verifier is missing.
            Uri uri = Uri.parse(url);
            String oauthVerifier = uri.getQueryParameter("oauth_verifier");
            activity.twitterManager.authoriseUser(oauthVerifier);
            activity.finish();

            // Returning true stops the WebView from loading the callback URL itself, while false
            // lets every other URL load normally.
            return true;
        }
        return false;
    }
}
