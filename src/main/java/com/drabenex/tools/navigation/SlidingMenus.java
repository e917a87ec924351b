package com.drabenex.tools.navigation;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Wraps a DrawerLayout with a left and a right panel. A side not enabled is locked closed once
 * onAttachedToWindow runs.
 */
public class SlidingMenus {

    IPanelEventListener leftPanelListener;
    IPanelEventListener rightPanelListener;

    /**
     * Set by the enable methods and cleared by the disable methods. onAttachedToWindow, onKeyUp
     * and PanelDrawerListener read them.
     */
    boolean leftPanelEnabled = false;
    boolean rightPanelEnabled = false;

    FrameLayout rightPanel;
    FrameLayout leftPanel;
    DrawerLayout drawerLayout;

    ActionBarDrawerToggle drawerToggle;

    public interface IPanelEventListener {
        void onPanelClose();

        void onPanelOpen();
    }

    public SlidingMenus(DrawerLayout drawerLayout, FrameLayout leftPanel, FrameLayout rightPanel) {
        this.drawerLayout = drawerLayout;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        // Replaces any drawer listener already set. PanelDrawerListener forwards events to
        // drawerToggle.
        this.drawerLayout.setDrawerListener(getPanelListener());
    }

    /**
     * dont open panel intentionally.
     */
    public void disableLeftPanel() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.LEFT);
        leftPanelEnabled = false;
    }

    /**
     * turn off the panels functionality.
     */
    public void disablePanels() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        leftPanelEnabled = false;
        rightPanelEnabled = false;
    }

    /**
     * dont open panel intentionally.
     */
    public void disableRightPanel() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
        rightPanelEnabled = false;
    }

    /**
     * turn on the panels functionality and define the views and listener
     *
     * @param menuView
     *            menu to use into the left panel
     * @param listener
     *            listener of panel opened or closed.
     */
    public void enableLeftPanel(final View menuView, IPanelEventListener listener) {
        // Each non-null view is added as another child. PanelDrawerListener passes null to only
        // unlock the panel again.
        if (menuView != null) leftPanel.addView(menuView);
        // A null listener keeps the previous one rather than clearing it.
        if (listener != null) this.leftPanelListener = listener;

        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, leftPanel);
        leftPanelEnabled = true;
    }

    /**
     * turn on the panels functionality.
     */
    public void enablePanels() {
        // Unlocks both edges and marks both panels enabled again.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        leftPanelEnabled = true;
        rightPanelEnabled = true;
    }

    /**
     * turn on the panels functionality and define the views and listener
     *
     * @param menuView
     *            menu to use into the right panel
     * @param listener
     *            listener of panel opened or closed.
     */
    public void enableRightPanel(final View menuView, IPanelEventListener listener) {
        if (menuView != null) rightPanel.addView(menuView);
        if (listener != null) this.rightPanelListener = listener;

        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, rightPanel);
        rightPanelEnabled = true;
    }

    public DrawerLayout.DrawerListener getPanelListener() {
        return new PanelDrawerListener(this);
    }

    /**
     * close panel if is opened, if dont do anything.
     */
    public void hidePanels() {
        drawerLayout.closeDrawers();
    }

    public boolean isLeftPanelOpen() {
        return drawerLayout.isDrawerOpen(Gravity.LEFT);
    }

    public boolean isRightPanelOpen() {
        return drawerLayout.isDrawerOpen(Gravity.RIGHT);
    }

    /**
     * Locks any side that was never enabled, so it cannot be swiped open.
     */
    public void onAttachedToWindow() {
        if (!leftPanelEnabled) disableLeftPanel();
        if (!rightPanelEnabled) disableRightPanel();
    }

    public void onKeyUp(int keyCode, KeyEvent event) {
        // The menu key acts only while the left panel is enabled and unlocked. It is ignored while
        // the right panel is open, because that locks the left one.
        if ((keyCode == KeyEvent.KEYCODE_MENU) && (drawerLayout.getDrawerLockMode(Gravity.LEFT) == DrawerLayout.LOCK_MODE_UNLOCKED) && leftPanelEnabled) {
            toggleLeftPanel();
        }
    }

    public void setDrawerToggle(ActionBarDrawerToggle drawerToggle) {
        this.drawerToggle = drawerToggle;
    }

    /**
     * Closes whichever panel is open, or opens the left panel if none is.
     */
    public void toggleLeftPanel() {
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        } else if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        } else {
            drawerLayout.openDrawer(Gravity.LEFT);
        }
    }

    /**
     * Mirrors toggleLeftPanel: closes whichever panel is open, checking right first, else opens
     * the right one.
     */
    public void toggleRightPanel() {
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        } else if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        } else {
            drawerLayout.openDrawer(Gravity.RIGHT);
        }
    }

}
