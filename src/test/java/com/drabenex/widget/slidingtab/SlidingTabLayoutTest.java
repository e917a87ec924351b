/*
 * Puts a SlidingTabLayout above a ViewPager of three pages and checks that the tab strip mirrors
 * the adapter and follows taps. Pages supplies plain fragments titled Tab 0 to Tab 2. It lets the
 * tab layout manage title visibility for every tab except the first. The test checks the titles
 * before and after a tap on the last tab.
 */
package com.drabenex.widget.slidingtab;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SlidingTabLayoutTest {

    /**
     * Position 0 is unmanaged, so its title stays visible whichever page is shown; positions 1 and
     * 2 show their titles only while selected.
     */
    static class Pages extends SlidingTabPagerAdapter {
        Pages(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return new Fragment();
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "Tab " + position;
        }

        @Override
        public Drawable getTabDrawable(int position) {
            return null;
        }

        @Override
        public View getNotificationBadge(int position) {
            return null;
        }

        @Override
        public boolean shouldAnimate(int position) {
            return false;
        }

        @Override
        public boolean shouldManageTextVisibility(int position) {
            return position > 0;
        }
    }

    @Test
    public void tappingATabShowsItsPageAndOnlyTheSelectedManagedTabShowsItsTitle() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        SlidingTabLayout tabs = new SlidingTabLayout(activity);
        ViewPager pager = new ViewPager(activity);
        // The pager gets a view id before its fragment-backed adapter is set, since fragment pages
        // are placed into a container by id.
        pager.setId(View.generateViewId());
        root.addView(tabs);
        root.addView(pager);
        activity.setContentView(root);
        pager.setAdapter(new Pages(activity.getSupportFragmentManager()));

        final List<Integer> selected = new ArrayList<>();
        // The listener goes to the tab layout, not the pager, and is set before setViewPager; the
        // tap later reports exactly one selection.
        tabs.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected.add(position);
            }
        });
        // Each tab is inflated from the platform list-item layout, with its title in text1.
        tabs.setCustomTabView(android.R.layout.simple_list_item_1, android.R.id.text1, 0, 0);
        tabs.setViewPager(pager);

        LinearLayout strip = tabs.getTabStrip();
        assertEquals(3, strip.getChildCount());
        assertEquals("Tab 2", title(strip, 2).getText().toString());
        assertEquals(View.VISIBLE, title(strip, 0).getVisibility());
        // The pager starts at page 0, so managed tab 2 hides its title while unmanaged tab 0 shows
        // its title.
        assertEquals(View.GONE, title(strip, 2).getVisibility());

        strip.getChildAt(2).performClick();
        // Runs whatever the tap posted to the main looper before the pager and the titles are
        // checked.
        ShadowLooper.idleMainLooper();
        assertEquals(2, pager.getCurrentItem());
        assertEquals("[2]", selected.toString());
        assertEquals(View.VISIBLE, title(strip, 2).getVisibility());
        assertEquals(View.GONE, title(strip, 1).getVisibility());
        assertEquals(View.VISIBLE, title(strip, 0).getVisibility());
    }

    private static TextView title(LinearLayout strip, int position) {
        return (TextView) strip.getChildAt(position).findViewById(android.R.id.text1);
    }
}
