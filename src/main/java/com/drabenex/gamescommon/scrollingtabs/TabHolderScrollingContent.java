/*
 * Interface that each fragment added to the pager adapter of ScrollingTabsFragment must implement.
 */
package com.drabenex.gamescommon.scrollingtabs;

public interface TabHolderScrollingContent {

    void adjustScroll(int scrollPosition);

    void triggerScroll();
}
