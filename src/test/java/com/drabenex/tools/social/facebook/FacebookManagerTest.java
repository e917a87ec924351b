/*
 * Exercises FacebookManager when there is no Facebook session. The instance is the same whether it
 * is fetched with an activity or with the application. Login and the asynchronous me request each
 * report one error through their listeners, and the synchronous getMe throws a FacebookException
 * with code 2500. Initialising against an application without a Facebook id throws. The main
 * looper is idled after each asynchronous call, so posted callbacks run before the checks.
 */
package com.drabenex.tools.social.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.tools.social.facebook.graph.FacebookUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FacebookManagerTest {

    /**
     * Listener calls are recorded as strings; JUnit makes a new test instance for each test, so
     * entries never carry over between tests.
     */
    private final List<String> events = new ArrayList<>();

    @Test
    public void signInWithNoAccountOnTheDeviceReportsAnErrorOnceAndStaysSignedOut() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FacebookManager manager = FacebookManager_.getInstance_(activity);
        // getInstance_ returns one instance, whichever context it is given.
        assertSame(manager, FacebookManager_.getInstance_(RuntimeEnvironment.getApplication()));
        assertFalse(manager.isSignedIn());

        manager.login(activity, new FacebookManager.IFacebookListener() {
            @Override
            public void onCancel() {
                events.add("cancel");
            }

            @Override
            public void onComplete() {
                events.add("complete");
            }

            @Override
            public void onError(String exceptionMsg) {
                events.add("error");
            }
        });
        ShadowLooper.idleMainLooper();
        assertEquals("[error]", events.toString());
        assertNull(manager.getAccessToken());
    }

    @Test
    public void meRequestsFailWithoutASession() {
        FacebookManager manager = FacebookManager_.getInstance_(RuntimeEnvironment.getApplication());
        manager.getMeAsync(new FacebookManager.FacebookRequestCallback<FacebookUser>() {
            @Override
            public void onCompleted(FacebookUser user) {
                events.add("user");
            }

            @Override
            public void onError(String exceptionMsg) {
                events.add("error");
            }
        });
        ShadowLooper.idleMainLooper();
        assertEquals("[error]", events.toString());
        try {
            manager.getMe();
            fail("getMe without a session must throw");
        } catch (FacebookException e) {
            assertEquals(2500, e.getCode());
        }
    }

    @Test(expected = RuntimeException.class)
    @Config(application = Application.class)
    public void anApplicationWithoutAFacebookIdIsRefused() {
        // The anonymous subclass sets context and calls init itself, so the expected
        // RuntimeException comes from init running on the plain Application that the Config
        // annotation supplies.
        new FacebookManager() {
            {
                context = RuntimeEnvironment.getApplication();
                init();
            }
        };
    }
}
