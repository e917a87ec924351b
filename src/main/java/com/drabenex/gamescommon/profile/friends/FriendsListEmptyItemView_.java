/*
 * Subclass of FriendsListEmptyItemView that is created through build(), which calls
 * onFinishInflate directly. The first call marks the view inflated and fires this instance's own
 * OnViewChangedNotifier, which has no listener registered on it. Every call then forwards to the
 * superclass.
 */
package com.drabenex.gamescommon.profile.friends;

import android.content.Context;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FriendsListEmptyItemView_
    extends FriendsListEmptyItemView
    implements HasViews
{


    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FriendsListEmptyItemView_(Context context) {
        super(context);
        init_();
    }

    private void init_() {
        // Installing this notifier and immediately restoring the previous one leaves the global
        // notifier unchanged, with nothing registered in between.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static FriendsListEmptyItemView build(Context context) {
        FriendsListEmptyItemView_ instance = new FriendsListEmptyItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

}
