/*
 * Subclass of the grid cell that builds it in code and runs a one-time view-changed notification
 * through its own notifier. build constructs the view and then calls onFinishInflate by hand,
 * because a view created in code, rather than inflated from a layout, does not get that call from
 * the framework.
 */
package com.drabenex.gamescommon.achievements.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AchievementGridItemView_
        extends AchievementGridItemView
        implements HasViews {

    /**
     * Set on the first onFinishInflate so the notification runs once per instance.
     */
    private boolean injected = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public AchievementGridItemView_(Context context) {
        super(context);
        initInjector();
    }

    public AchievementGridItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjector();
    }

    public AchievementGridItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initInjector();
    }

    // Temporarily installs this view's notifier, then restores the previous one.
    private void initInjector() {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Each overload returns a cell whose onFinishInflate has already run.
     */
    public static AchievementGridItemView build(Context context) {
        AchievementGridItemView_ instance = new AchievementGridItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static AchievementGridItemView build(Context context, AttributeSet attrs) {
        AchievementGridItemView_ instance = new AchievementGridItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static AchievementGridItemView build(Context context, AttributeSet attrs, int defStyle) {
        AchievementGridItemView_ instance = new AchievementGridItemView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // A second onFinishInflate call skips the notification but still reaches the parent's
        // method.
        if (!injected) {
            injected = true;
            notifier.notifyViewChanged(this);
        }

        super.onFinishInflate();
    }

    @Override
    @SuppressWarnings({"unchecked", "hiding"})
    public <T extends View> T internalFindViewById(int id) {
        // Lets view-changed listeners look up children of this view by id.
        return (T) findViewById(id);
    }
}
