/*
 * Passes each page selection of the profile's ViewPager to the fragment's trackTabView, using the
 * new page index.
 */
package com.drabenex.kingdoms.ui.social;

import androidx.viewpager.widget.ViewPager;

/**
 * Tracks each profile tab the user pages to.
 */
class UserProfilePageListener extends ViewPager.SimpleOnPageChangeListener {
    final UserProfileFragment fragment;

    UserProfilePageListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Called only when the page changes, so the tab the pager opens on is not reported here.
     */
    @Override
    public void onPageSelected(int position) {
        fragment.trackTabView(position);
    }
}
