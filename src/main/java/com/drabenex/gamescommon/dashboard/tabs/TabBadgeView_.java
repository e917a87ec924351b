package com.drabenex.gamescommon.dashboard.tabs;

import org.androidannotations.api.view.HasViews;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that fills badgeManager with the shared NotificationBadgeManager_ instance. This
 * happens after initViews has already run in the parent constructor.
 */
public final class TabBadgeView_ extends TabBadgeView
    implements HasViews
{

    private boolean injected = false;
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    private void injectDependencies() {
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        badgeManager = com.drabenex.gamescommon.dashboard.tabs.NotificationBadgeManager_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        return (T) findViewById(i);
    }

    @Override
    public void onFinishInflate() {
        // build calls onFinishInflate itself for views made in code. The flag keeps
        // annotationHelper.a to a single run.
        if (!injected) {
            injected = true;
            annotationHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public TabBadgeView_(Context context) {
        super(context);
        injectDependencies();
    }

    public TabBadgeView_(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        injectDependencies();
    }

    public TabBadgeView_(Context context, AttributeSet attributeset, int i) {
        super(context, attributeset, i);
        injectDependencies();
    }

    /**
     * The four-argument super constructor exists only from API 21, matching the TargetApi on the
     * parent.
     */
    public TabBadgeView_(Context context, AttributeSet attributeset, int i, int j) {
        super(context, attributeset, i, j);
        injectDependencies();
    }

    /**
     * Create instances in code through build rather than the constructor, so the onFinishInflate
     * step still runs.
     */
    public static TabBadgeView build(Context context) {
        TabBadgeView_ tabbadgeview_ = new TabBadgeView_(context);
        tabbadgeview_.onFinishInflate();
        return tabbadgeview_;
    }

    public static TabBadgeView build(Context context, AttributeSet attributeset) {
        TabBadgeView_ tabbadgeview_ = new TabBadgeView_(context, attributeset);
        tabbadgeview_.onFinishInflate();
        return tabbadgeview_;
    }

    public static TabBadgeView build(Context context, AttributeSet attributeset, int i) {
        TabBadgeView_ tabbadgeview_ = new TabBadgeView_(context, attributeset, i);
        tabbadgeview_.onFinishInflate();
        return tabbadgeview_;
    }

    public static TabBadgeView build(Context context, AttributeSet attributeset, int i, int j) {
        TabBadgeView_ tabbadgeview_ = new TabBadgeView_(context, attributeset, i, j);
        tabbadgeview_.onFinishInflate();
        return tabbadgeview_;
    }
}
