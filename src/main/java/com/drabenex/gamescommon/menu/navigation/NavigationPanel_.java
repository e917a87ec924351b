/*
 * Subclass of NavigationPanel that injects the analytics logger into its analyticsLogger field
 * during construction. Each of the three constructors mirrors a NavigationPanel constructor and
 * then runs init_. The matching build factories also call onFinishInflate, which views made in
 * code would not otherwise receive. The first onFinishInflate notifies this instance's notifier,
 * guarded by the injected flag.
 */
package com.drabenex.gamescommon.menu.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.tools.logging.AnalyticsLogger_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NavigationPanel_
        extends NavigationPanel
        implements HasViews {

    private boolean injected = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NavigationPanel_(Context context) {
        super(context);
        init_();
    }

    public NavigationPanel_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public NavigationPanel_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static NavigationPanel build(Context context) {
        NavigationPanel_ instance = new NavigationPanel_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static NavigationPanel build(Context context, AttributeSet attrs) {
        NavigationPanel_ instance = new NavigationPanel_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static NavigationPanel build(Context context, AttributeSet attrs, int defStyleAttr) {
        NavigationPanel_ instance = new NavigationPanel_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // The logger is fetched while this instance's notifier is installed as current, and the
        // previous notifier is put back afterwards so other views keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        analyticsLogger = AnalyticsLogger_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets the HasViews contract look up children through the standard findViewById.
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!injected) {
            injected = true;
            onViewChangedNotifier_.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

}
