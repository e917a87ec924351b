/*
 * Concrete FlagsLayout that injects the preferences and runs applyLayoutResources once after
 * inflation. Each constructor calls init_, which makes this view's own OnViewChangedNotifier
 * current, registers the view with it and restores the previous notifier. onFinishInflate then
 * fires that notifier a single time, which reaches onViewChanged. The build methods construct the
 * view and call onFinishInflate directly, so views created in code are set up the same way as
 * views inflated from XML.
 */
package com.drabenex.gamescommon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.gamescommon.DrabenexGamesPreferences_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FlagsLayout_ extends FlagsLayout implements HasViews, OnViewChangedListener {

    /**
     * Stays true after the first onFinishInflate, so a repeated call does not notify again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FlagsLayout_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public FlagsLayout_(Context context) {
        super(context);
        init_();
    }

    private void init_() {
        // The previous notifier is put back afterwards, so the registration below lands only on
        // this view's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        preferences = DrabenexGamesPreferences_.getInstance_(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static FlagsLayout build(Context context) {
        FlagsLayout_ instance = new FlagsLayout_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    public static FlagsLayout build(Context context, AttributeSet attrs) {
        FlagsLayout_ instance = new FlagsLayout_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews aHasViews) {
        applyLayoutResources();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static FlagsLayout build(Context context, AttributeSet attrs, int defStyle) {
        FlagsLayout_ instance = new FlagsLayout_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    public static FlagsLayout build(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        FlagsLayout_ instance = new FlagsLayout_(context, attrs, defStyleAttr, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    public FlagsLayout_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public FlagsLayout_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init_();
    }
}
