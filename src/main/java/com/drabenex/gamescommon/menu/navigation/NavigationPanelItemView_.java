/*
 * Subclass of NavigationPanelItemView that supplies its dependencies and applies the background
 * once the view is ready. Each constructor runs init_, which obtains the preferences and
 * credentials singletons and registers this view as a listener on its own notifier. The first
 * onFinishInflate fires that notifier, whose callback applies the background states. The build
 * factories call onFinishInflate themselves, so views created in code go through the same step.
 */
package com.drabenex.gamescommon.menu.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.gamescommon.DrabenexGamesPreferences_;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NavigationPanelItemView_
        extends NavigationPanelItemView
        implements HasViews, OnViewChangedListener {

    private boolean injected = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NavigationPanelItemView_(Context context) {
        super(context);
        init_();
    }

    public NavigationPanelItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static NavigationPanelItemView build(Context context) {
        NavigationPanelItemView_ instance = new NavigationPanelItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static NavigationPanelItemView build(Context context, AttributeSet attrs) {
        NavigationPanelItemView_ instance = new NavigationPanelItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // The current notifier is swapped for this instance's own only while registering, then
        // restored, so the listener lands on onViewChangedNotifier_ rather than another view's
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        preferences = DrabenexGamesPreferences_.getInstance_(getContext());
        credentialsManager = CredentialsManager_.getInstance_(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // The flag limits the notification to the first call, so the background is applied once.
        if (!injected) {
            injected = true;
            onViewChangedNotifier_.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        applyBackgroundStates();
    }

}
