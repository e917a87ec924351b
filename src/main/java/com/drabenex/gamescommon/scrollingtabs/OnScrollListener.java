/*
 * Callback that a tab page uses to report a scroll of a list or a ScrollView, along with whether
 * the tabs may adjust and the page's index.
 */
package com.drabenex.gamescommon.scrollingtabs;

import android.widget.AbsListView;
import android.widget.ScrollView;

public interface OnScrollListener {

    void onScroll(AbsListView view, int firstVisibleItem, boolean tabsAdjustable, int pageIndex);

    void onScroll(ScrollView view, boolean tabsAdjustable, int pageIndex);
}
