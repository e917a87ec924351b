/*
 * AndroidAnnotations subclass of the see-more row. The constructor registers the view as a
 * listener on its own notifier. build() calls onFinishInflate, which fires the notifier once, and
 * onViewChanged applies the row background.
 */
package com.drabenex.gamescommon.menu.friends.view;

import android.content.Context;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FriendsPanelMoreView_
    extends FriendsPanelMoreView
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier notifier_ = new OnViewChangedNotifier();
    private boolean inflated_ = false;

    public FriendsPanelMoreView_(Context pContext) {
        super(pContext);
        wireComponents();
    }

    /**
     * Use build() rather than the constructor alone; otherwise the background waits until
     * onFinishInflate is called some other way.
     */
    public static FriendsPanelMoreView build(Context pContext) {
        FriendsPanelMoreView_ view = new FriendsPanelMoreView_(pContext);
        view.onFinishInflate();
        return view;
    }

    private void wireComponents() {
        // Registers this view on its own notifier, then restores the previous one
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier_);
        // Registration happens while notifier_ is the current notifier, so this view listens only
        // to its own notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View>T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // inflated_ keeps applyBackground to the first onFinishInflate call.
        if (!inflated_) {
            inflated_ = true;
            notifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        applyBackground();
    }

}
