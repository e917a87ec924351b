/*
 * AndroidAnnotations subclass that finishes setting up a friend row. The constructor injects the
 * options manager and registers the view as a listener on its own notifier. build() calls
 * onFinishInflate, which fires that notifier once, and onViewChanged then applies the row
 * background. Creating the view with the constructor alone skips the background until
 * onFinishInflate runs.
 */
package com.drabenex.gamescommon.menu.friends.view;

import android.content.Context;
import android.view.View;

import com.drabenex.gamescommon.menu.friends.FriendsPanelOptionsManager_;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FriendsPanelUserView_
    extends FriendsPanelUserView
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier notifier_ = new OnViewChangedNotifier();
    private boolean inflated_ = false;

    public FriendsPanelUserView_(Context pContext) {
        super(pContext);
        wireComponents();
    }

    /**
     * build() is the entry point to use, because it runs the one-time notification that sets the
     * background.
     */
    public static FriendsPanelUserView build(Context pContext) {
        FriendsPanelUserView_ view = new FriendsPanelUserView_(pContext);
        view.onFinishInflate();
        return view;
    }

    private void wireComponents() {
        // Registers this view on its own notifier, then restores the previous one
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier_);
        // The manager is assigned in the constructor, so it is set before any loadData or
        // hideOptions call.
        optionsManager = ((FriendsPanelOptionsManager_.getInstance_(getContext())));
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View>T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // inflated_ limits the notification, and so applyBackground, to the first onFinishInflate
        // call.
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
