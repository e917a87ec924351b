/*
 * Shows Twitter's authorisation page. onCreate loads the request token's authentication URL into a
 * web view whose clients watch the redirect and the page progress. A loading dialog is shown under
 * a fixed tag, and dismissProgressDialog finds it by that tag to close it. Pressing back ends the
 * activity and tells the TwitterManager that the login was cancelled.
 */
package com.drabenex.tools.social.twitter;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.drabenex.tools.R;
import com.drabenex.tools.widget.dialog.LoadingDialogFragment;

/**
 * Twitter's authorisation page in a web view. When the page redirects to the app's callback URL,
 * the verifier it carries is exchanged for the access token.
 */
public class TwitterLoginActivity extends AppCompatActivity {

    private static final String PROGRESS_DIALOG_TAG = "twitter_login_progress";

    /**
     * Read in onCreate for its callbackUrl and requestToken, so it must be set before onCreate
     * runs or onCreate throws.
     */
    protected TwitterManager twitterManager;

    protected WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.etermaxtools_twitter_login);
        webView = (WebView) findViewById(R.id.twitter_login_web_view);
        webView.setWebViewClient(new TwitterOAuthWebViewClient(this, twitterManager.callbackUrl));
        webView.setWebChromeClient(new TwitterWebChromeClient(this));

        // Shown before loadUrl so that it covers the first page load; its tag is how
        // dismissProgressDialog finds it later.
        LoadingDialogFragment.newFragment(getString(R.string.etermaxtools_loading)).show(getSupportFragmentManager(), PROGRESS_DIALOG_TAG);
        webView.loadUrl(twitterManager.requestToken.getAuthenticationURL());
    }

    public void dismissProgressDialog(FragmentManager fragmentManager) {
        DialogFragment dialog = (DialogFragment) fragmentManager.findFragmentByTag(PROGRESS_DIALOG_TAG);
        if (dialog != null) {
            // Allowing state loss, so a dismissal that arrives after the activity has saved its
            // state doesn't throw.
            dialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity; onLoginCancelled clears the listener before calling it, so
        // a second back press reports nothing.
        super.onBackPressed();
        twitterManager.onLoginCancelled();
    }
}
