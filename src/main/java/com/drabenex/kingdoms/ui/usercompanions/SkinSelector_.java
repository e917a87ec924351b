/*
 * Extends SkinSelector with an AndroidAnnotations view-change notification step and static build
 * methods for creating the view in code. build constructs the view and then calls onFinishInflate
 * itself, as inflation from XML would. The injected flag makes the notification run only once,
 * however often onFinishInflate is called.
 */
package com.drabenex.kingdoms.ui.usercompanions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SkinSelector_
    extends SkinSelector
    implements HasViews  {

    private boolean injected = false;

    private final OnViewChangedNotifier
        injector = new OnViewChangedNotifier();

    public SkinSelector_(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpInjector();
    }

    private void setUpInjector() {
        OnViewChangedNotifier seed;
        // replaceNotifier returns the previous global notifier, and putting it straight back
        // leaves the global one unchanged. This instance's notifier is current only for that
        // moment.
        seed = OnViewChangedNotifier.replaceNotifier(this.injector);
        OnViewChangedNotifier.replaceNotifier(seed);
    }

    public SkinSelector_(Context context) {
        super(context);
        setUpInjector();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!injected) {
            injected = true;
            injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public static SkinSelector build(Context context, AttributeSet attrs) {
        SkinSelector_ instance = new SkinSelector_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static SkinSelector build(Context context) {
        SkinSelector_ instance = new SkinSelector_(context);
        instance.onFinishInflate();
        return instance;
    }
}
