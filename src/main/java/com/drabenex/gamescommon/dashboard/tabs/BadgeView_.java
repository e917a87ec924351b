/*
 * Subclass of BadgeView that, in each constructor, points badgeManager at the app-wide
 * NotificationBadgeManager_ instance. It also offers build factories for creating the view in
 * code. The build methods call onFinishInflate themselves, a step that layout inflation would
 * otherwise perform. The view-changed notification therefore runs for views made either way.
 */
package com.drabenex.gamescommon.dashboard.tabs;

import org.androidannotations.api.view.HasViews;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BadgeView_ extends BadgeView
    implements HasViews
{

    /**
     * Guards onFinishInflate so the view-changed notification fires once, even if the method is
     * called by build and again by the framework.
     */
    private boolean injected = false;
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    private void injectDependencies() {
        // This notifier is swapped in only for the lookup and the previous one is restored
        // afterwards. The global notifier seen by other code is unchanged once injection ends.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        // Runs after the super constructor, so badgeManager is still null while BadgeView's
        // constructors execute.
        badgeManager = com.drabenex.gamescommon.dashboard.tabs.NotificationBadgeManager_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // build calls onFinishInflate itself for views made in code. The flag keeps
        // annotationHelper.notifyViewChanged to a single run.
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

    public BadgeView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectDependencies();
    }

    public BadgeView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        injectDependencies();
    }

    public static BadgeView build(Context context) {
        BadgeView_ instance = new BadgeView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static BadgeView build(Context context, AttributeSet attrs) {
        BadgeView_ instance = new BadgeView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static BadgeView build(Context context, AttributeSet attrs, int defStyleAttr) {
        BadgeView_ instance = new BadgeView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }
}
