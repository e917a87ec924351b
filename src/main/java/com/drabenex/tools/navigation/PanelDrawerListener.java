/*
 * Reacts to drawer events of one SlidingMenus. While a panel is open the opposite panel is locked
 * closed, and on close every panel still flagged enabled is unlocked again. Open and close events
 * also notify the matching panel listener and hide the soft keyboard. Every event is passed on to
 * the action bar toggle when one is set. Reading the focused view assumes the drawer layout's
 * context is an Activity.
 */
package com.drabenex.tools.navigation;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.drawerlayout.widget.DrawerLayout;

class PanelDrawerListener implements DrawerLayout.DrawerListener {

    final SlidingMenus menus;

    PanelDrawerListener(SlidingMenus slidingMenus) {
        this.menus = slidingMenus;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // Passing nulls adds no view and keeps the stored listener, so these calls only undo the
        // lock set in onDrawerOpened; disabled panels stay locked.
        if (menus.leftPanelEnabled) menus.enableLeftPanel(null, null);
        if (menus.rightPanelEnabled) menus.enableRightPanel(null, null);

        if (drawerView == menus.leftPanel && menus.leftPanelListener != null) menus.leftPanelListener.onPanelClose(); else if (drawerView == menus.rightPanel && menus.rightPanelListener != null) menus.rightPanelListener.onPanelClose();

        InputMethodManager imm = (InputMethodManager)menus.drawerLayout.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            View focus = ((Activity)menus.drawerLayout.getContext()).getCurrentFocus();
            if (focus != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }

        if (menus.drawerToggle != null) menus.drawerToggle.onDrawerClosed(drawerView);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        if (drawerView == menus.leftPanel) {
            if (menus.leftPanelListener != null) menus.leftPanelListener.onPanelOpen();
            // Locking the right drawer closed keeps both drawers from being open at once.
            menus.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, menus.rightPanel);
        } else if (drawerView == menus.rightPanel) {
            if (menus.rightPanelListener != null) menus.rightPanelListener.onPanelOpen();
            menus.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, menus.leftPanel);
        }

        InputMethodManager imm = (InputMethodManager)menus.drawerLayout.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            View focus = ((Activity)menus.drawerLayout.getContext()).getCurrentFocus();
            if (focus != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }

        if (menus.drawerToggle != null) menus.drawerToggle.onDrawerOpened(drawerView);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        if (menus.drawerToggle != null) menus.drawerToggle.onDrawerSlide(drawerView, slideOffset);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        if (menus.drawerToggle != null) menus.drawerToggle.onDrawerStateChanged(newState);
    }

}
