/*
 * AndroidAnnotations subclass of the message view. build() creates the view and calls
 * onFinishInflate once. No listener is registered on the notifier, so that call only sets
 * inflated_ and runs FrameLayout's onFinishInflate.
 */
package com.drabenex.gamescommon.menu.friends.view;

import android.content.Context;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FriendsPanelMessageView_
    extends FriendsPanelMessageView
    implements HasViews
{

    private final OnViewChangedNotifier notifier_ = new OnViewChangedNotifier();
    private boolean inflated_ = false;

    public FriendsPanelMessageView_(Context pContext) {
        super(pContext);
        registerListeners();
    }

    private void registerListeners() {
        // The notifier is swapped in and straight back out, and no listener is registered on it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static FriendsPanelMessageView build(Context pContext) {
        FriendsPanelMessageView_ view = new FriendsPanelMessageView_(pContext);
        view.onFinishInflate();
        return view;
    }

    @Override
    public <T extends View>T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // inflated_ keeps the notification to the first call; later calls only reach the
        // superclass.
        if (!inflated_) {
            inflated_ = true;
            notifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

}
