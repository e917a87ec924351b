/*
 * Extends the rounded layout with the AndroidAnnotations HasViews hooks. Each constructor runs
 * initInjector. Then onFinishInflate, either from the framework after inflation or from a build
 * factory, fires bindingHelper.notifyViewChanged once before the parent's onFinishInflate. The
 * build factories serve views created in code, which never go through inflation, so they call
 * onFinishInflate themselves right after construction.
 */
package com.drabenex.tools.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

 public final class RoundedRelativeLayout_
    extends RoundedRelativeLayout
    implements HasViews
{

    /**
     * Guards the one-time notification in onFinishInflate.
     */
    private boolean initialized = false;
    /**
     * Per-instance notifier that listeners can use to look up child views once inflation finishes.
     */
    private final OnViewChangedNotifier bindingHelper = new OnViewChangedNotifier();

    public RoundedRelativeLayout_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initInjector();
    }

    private void initInjector() {
        // Installs bindingHelper as the current notifier and keeps the previous one, which the
        // next line restores, so nothing outside this instance stays pointed at it.
        OnViewChangedNotifier starter = OnViewChangedNotifier.replaceNotifier(bindingHelper);
        OnViewChangedNotifier.replaceNotifier(starter);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Satisfies HasViews by delegating to the standard child lookup.
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // The flag limits bindingHelper.notifyViewChanged(this) to the first call even if
        // onFinishInflate runs again. super.onFinishInflate still runs every time.
        if (!initialized) {
            initialized = true;
            bindingHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public static RoundedRelativeLayout build(Context context, AttributeSet attrs, int defStyle) {
        RoundedRelativeLayout_ instance = new RoundedRelativeLayout_(context, attrs, defStyle);
        // Code-built instances are not inflated, so this call delivers the notification that
        // inflation would otherwise trigger.
        instance.onFinishInflate();
        return instance;
    }

    public RoundedRelativeLayout_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjector();
    }

    public static RoundedRelativeLayout build(Context context, AttributeSet attrs) {
        RoundedRelativeLayout_ instance = new RoundedRelativeLayout_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public RoundedRelativeLayout_(Context context) {
        super(context);
        initInjector();
    }

    public static RoundedRelativeLayout build(Context context) {
        RoundedRelativeLayout_ instance = new RoundedRelativeLayout_(context);
        instance.onFinishInflate();
        return instance;
    }

}
