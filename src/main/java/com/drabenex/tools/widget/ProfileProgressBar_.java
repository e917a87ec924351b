/*
 * Subclass that hooks ProfileProgressBar into AndroidAnnotations' view-change notification. Each
 * constructor registers the instance as a listener on its own notifier. The first onFinishInflate
 * fires that notifier, which resets both labels to 0. The static build methods create an instance
 * and call onFinishInflate at once, for views made in code rather than inflated.
 */
package com.drabenex.tools.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileProgressBar_
    extends ProfileProgressBar
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards the notification so it fires at most once per instance.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ProfileProgressBar_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        injectDependencies();
    }

    private void injectDependencies() {
        // Registration goes to whichever notifier is current, so this instance's notifier is
        // swapped in for the call and the previous one restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Calls onFinishInflate itself because no inflater will do so for an instance made in code.
     */
    public static ProfileProgressBar build(Context context, AttributeSet attrs, int defStyle) {
        ProfileProgressBar_ instance = new ProfileProgressBar_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onFinishInflate() {
        // The flag means the notification happens only once even if onFinishInflate runs again,
        // while the parent's onFinishInflate still runs every time.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs once the layout is inflated, when the label views exist.
        resetLabels();
    }

    public static ProfileProgressBar build(Context context, AttributeSet attrs) {
        ProfileProgressBar_ instance = new ProfileProgressBar_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public ProfileProgressBar_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectDependencies();
    }

    public static ProfileProgressBar build(Context context) {
        ProfileProgressBar_ instance = new ProfileProgressBar_(context);
        instance.onFinishInflate();
        return instance;
    }

    public ProfileProgressBar_(Context context) {
        super(context);
        injectDependencies();
    }

}
