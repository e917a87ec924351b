/*
 * Tests TwitterManager's sign-in when its OAuth endpoints cannot be reached. setUp clears the
 * manager's tokens and gives it a twitter4j client aimed at LOOPBACK, so token requests fail and
 * login must end in one error. The second test skips the request step by putting a request token
 * and listener on the manager. It then opens TwitterLoginActivity and drives its WebViewClient: an
 * ordinary URL is left to the WebView, while the callback URL with a verifier closes the screen
 * and starts an exchange that ends in the error.
 */
package com.drabenex.tools.social.twitter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import twitter4j.TwitterFactory;
import twitter4j.auth.RequestToken;
import twitter4j.conf.ConfigurationBuilder;

@RunWith(RobolectricTestRunner.class)
public class TwitterSignInTest {

    /** Twitter's OAuth endpoints pointed at a closed port of this machine. */
    private static final String LOOPBACK = "http://127.0.0.1:9";

    /**
     * waitFor idles the main looper between polls, so listener calls posted there reach this list.
     */
    private final List<String> events = new ArrayList<>();
    private TwitterManager manager;

    private final TwitterManager.ITwitterListener listener = new TwitterManager.ITwitterListener() {
        @Override
        public void onComplete() {
            events.add("complete");
        }

        @Override
        public void onCancel() {
            events.add("cancel");
        }

        @Override
        public void onError(String message) {
            events.add("error");
        }
    };

    @Before
    public void setUp() {
        manager = TwitterManager_.getInstance_(RuntimeEnvironment.getApplication());
        // getInstance_ may return an instance an earlier test used, so its tokens are reset before
        // each test.
        manager.requestToken = null;
        manager.accessToken = null;
        manager.twitter = new TwitterFactory(new ConfigurationBuilder()
                .setOAuthConsumerKey("key").setOAuthConsumerSecret("secret")
                .setOAuthRequestTokenURL(LOOPBACK + "/oauth/request_token")
                .setOAuthAccessTokenURL(LOOPBACK + "/oauth/access_token")
                .setOAuthAuthenticationURL(LOOPBACK + "/oauth/authenticate")
                .build()).getInstance();
    }

    /**
     * Polls up to 100 times at 50 ms, about 5 seconds in all, and stops once count events have
     * arrived. The sleep gives background work time to finish, and the looper idle runs whatever
     * it posted.
     */
    private void waitFor(int count) throws InterruptedException {
        for (int i = 0; i < 100 && events.size() < count; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void anUnreachableTwitterReportsAnErrorToTheLogin() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        manager.login(activity, listener);
        waitFor(1);
        assertEquals("[error]", events.toString());
        assertFalse(manager.isSignedIn());
    }

    @Test
    public void theLoginScreenShowsTheAuthorisationPageAndClosesOnTheCallback() throws Exception {
        manager.requestToken = new RequestToken("request-token", "request-secret");
        manager.listener = listener;
        Intent intent = TwitterLoginActivity_.intent(RuntimeEnvironment.getApplication()).get();
        TwitterLoginActivity activity = Robolectric.buildActivity(TwitterLoginActivity_.class, intent).setup().get();

        WebView webView = activity.webView;
        // The login screen loads the authenticate URL with the request token as oauth_token.
        assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("/oauth/authenticate?oauth_token=request-token"));

        // false leaves an ordinary URL to the WebView, and the screen stays open.
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://twitter.com/account"));
        assertFalse(activity.isFinishing());

        // Only the callback URL is intercepted: it returns true and finishes the screen.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, manager.callbackUrl + "?oauth_verifier=verifier"));
        assertTrue(activity.isFinishing());
        // The verifier is exchanged with the (unreachable) Twitter, so the login ends in an error.
        waitFor(1);
        assertEquals("[error]", events.toString());
    }
}
