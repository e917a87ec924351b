/*
 * Subclass of TabBadgeView that, in each of its four constructors, points badgeManager at the
 * app-wide NotificationBadgeManager_ instance. It also offers matching build factories for
 * creating the view in code. The build methods call onFinishInflate themselves, so the
 * view-changed notification runs once whether the view is built in code or inflated.
 */
package com.drabenex.gamescommon.dashboard.tabs;

import org.androidannotations.api.view.HasViews;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TabBadgeView_ extends TabBadgeView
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
        // afterwards.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        // Runs after the super constructor, so initViews has already run with badgeManager still
        // null. addBadge must therefore be called after construction.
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

    public TabBadgeView_(Context context) {
        super(context);
        injectDependencies();
    }

    public TabBadgeView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectDependencies();
    }

    public TabBadgeView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        injectDependencies();
    }

    /**
     * Reaches the four-argument RelativeLayout constructor, which exists only from API 21
     * (LOLLIPOP).
     */
    public TabBadgeView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        injectDependencies();
    }

    public static TabBadgeView build(Context context) {
        TabBadgeView_ instance = new TabBadgeView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static TabBadgeView build(Context context, AttributeSet attrs) {
        TabBadgeView_ instance = new TabBadgeView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static TabBadgeView build(Context context, AttributeSet attrs, int defStyleAttr) {
        TabBadgeView_ instance = new TabBadgeView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public static TabBadgeView build(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TabBadgeView_ instance = new TabBadgeView_(context, attrs, defStyleAttr, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }
}
