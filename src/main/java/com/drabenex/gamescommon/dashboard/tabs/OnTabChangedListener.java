package com.drabenex.gamescommon.dashboard.tabs;

/**
 * Told by the tabbed dashboard when its page becomes the selected tab or stops being it.
 */
public interface OnTabChangedListener {
    void onSelected();

    void onDeselected();
}
