package com.drabenex.gamescommon.dashboard.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import n.a.a.b.c_2;

/**
 * Subclass that fills badgeManager with the shared NotificationBadgeManager_ instance in every
 * constructor.
 */
public final class BadgeView_ extends BadgeView
    implements n.a.a.b.a_2
{

    private boolean injected = false;
    private final c_2 annotationHelper = new c_2();

    private void injectDependencies() {
        c_2 previousHelper = c_2.a(annotationHelper);
        badgeManager = com.drabenex.gamescommon.dashboard.tabs.NotificationBadgeManager_.getInstance_(getContext());
        c_2.a(previousHelper);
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
            annotationHelper.a(this);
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
