/*
 * Checks how a NavigationFragment binds its callbacks. While the fragment is attached to a host
 * activity that implements the callback interface, its callbacks field is that activity. Once the
 * fragment is replaced, the field holds the object from getDummyCallbacks instead. ContentFragment
 * supplies a bare view and NO_CALLBACKS, and HostActivity creates it as its first fragment.
 */
package com.drabenex.tools.navigation;

import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationFragmentTest {

    public interface Callbacks {
        void onDone();
    }

    /**
     * One shared no-op instance; the test compares by identity, so getDummyCallbacks must return
     * this exact object.
     */
    static final Callbacks NO_CALLBACKS = new Callbacks() {
        @Override
        public void onDone() {
        }
    };

    public static class ContentFragment extends NavigationFragment<Callbacks> {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }

        @Override
        public Callbacks getDummyCallbacks() {
            return NO_CALLBACKS;
        }
    }

    public static class HostActivity extends BaseFragmentActivity implements Callbacks {
        @Override
        protected Fragment createFragment() {
            return new ContentFragment();
        }

        @Override
        public void onDone() {
        }
    }

    @Test
    public void theHostIsTheFragmentsCallbacksUntilTheFragmentLeaves() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        ContentFragment fragment = (ContentFragment) activity.getCurrentFragment();
        assertSame(activity, fragment.callbacks);

        activity.replaceContent(new Fragment(), false);
        // Runs the replace at once, so the old fragment has left before its callbacks field is
        // checked.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertSame(NO_CALLBACKS, fragment.callbacks);
    }
}
