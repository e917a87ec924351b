/*
 * Concrete FlagsMoreItemView whose job is to call collectFlagImages once the view is inflated. Its
 * constructors register the view with a private OnViewChangedNotifier through init_, and
 * onFinishInflate fires that notifier only the first time. The build methods call onFinishInflate
 * themselves, so views created in code also get flagImages. By then the base constructors have
 * already inflated the children, so collectFlagImages finds all four images.
 */
package com.drabenex.gamescommon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FlagsMoreItemView_ extends FlagsMoreItemView implements HasViews, OnViewChangedListener {

    /**
     * Stays true after the first onFinishInflate, so the notifier fires only once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FlagsMoreItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public FlagsMoreItemView_(Context context) {
        super(context);
        init_();
    }

    public static FlagsMoreItemView build(Context context) {
        FlagsMoreItemView_ instance = new FlagsMoreItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // The previous notifier is restored afterwards, so only this view's notifier holds the
        // registration.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    public static FlagsMoreItemView build(Context context, AttributeSet attrs) {
        FlagsMoreItemView_ instance = new FlagsMoreItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews aHasViews) {
        collectFlagImages();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static FlagsMoreItemView build(Context context, AttributeSet attrs, int defStyle) {
        FlagsMoreItemView_ instance = new FlagsMoreItemView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    public static FlagsMoreItemView build(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        FlagsMoreItemView_ instance = new FlagsMoreItemView_(context, attrs, defStyleAttr, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    public FlagsMoreItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public FlagsMoreItemView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init_();
    }
}
