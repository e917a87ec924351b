package com.drabenex.gamescommon.dashboard.tabs;

import org.androidannotations.api.view.HasViews;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that fills badgeManager with the shared NotificationBadgeManager_ instance in every
 * constructor.
 */
public final class BadgeView_ extends BadgeView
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

    public BadgeView_(Context context) {
        super(context);
        injectDependencies();
    }

    public BadgeView_(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        injectDependencies();
    }

    public BadgeView_(Context context, AttributeSet attributeset, int i) {
        super(context, attributeset, i);
        injectDependencies();
    }

    /**
     * Create instances in code through build rather than the constructor, so the onFinishInflate
     * step still runs.
     */
    public static BadgeView build(Context context) {
        BadgeView_ badgeview_ = new BadgeView_(context);
        badgeview_.onFinishInflate();
        return badgeview_;
    }

    public static BadgeView build(Context context, AttributeSet attributeset) {
        BadgeView_ badgeview_ = new BadgeView_(context, attributeset);
        badgeview_.onFinishInflate();
        return badgeview_;
    }

    public static BadgeView build(Context context, AttributeSet attributeset, int i) {
        BadgeView_ badgeview_ = new BadgeView_(context, attributeset, i);
        badgeview_.onFinishInflate();
        return badgeview_;
    }
}
