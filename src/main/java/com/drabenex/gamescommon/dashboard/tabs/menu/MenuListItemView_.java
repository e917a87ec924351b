/*
 * Concrete MenuListItemView that fills in the credentials and badge managers through their
 * getInstance_ lookups and sends the view-changed notification only once. build creates an
 * instance in code and calls onFinishInflate itself, because no layout inflater does that for a
 * view made with new.
 */
package com.drabenex.gamescommon.dashboard.tabs.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.gamescommon.dashboard.tabs.NotificationBadgeManager_;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MenuListItemView_
        extends MenuListItemView
        implements HasViews {

    private boolean alreadyInflated = false;

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public MenuListItemView_(Context context) {
        super(context);
        init();
    }

    public MenuListItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * This runs after the super constructor has inflated the layout, so the managers are still
     * null during inflation. The previous notifier is put back afterwards so that other views'
     * injection is unaffected.
     */
    private void init() {
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        credentialsManager = CredentialsManager_.getInstance_(getContext());
        notificationBadgeManager = NotificationBadgeManager_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public void onFinishInflate() {
        // alreadyInflated limits notifyViewChanged to one call even if onFinishInflate runs again.
        if (!alreadyInflated) {
            alreadyInflated = true;
            injectionHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public static MenuListItemView build(Context context) {
        com.drabenex.gamescommon.dashboard.tabs.menu.MenuListItemView_ instance = new com.drabenex.gamescommon.dashboard.tabs.menu.MenuListItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static MenuListItemView build(Context context, AttributeSet attrs) {
        com.drabenex.gamescommon.dashboard.tabs.menu.MenuListItemView_ instance = new com.drabenex.gamescommon.dashboard.tabs.menu.MenuListItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Casts the result of findViewById to whatever type the caller expects; a wrong type fails at
     * the caller's assignment.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
