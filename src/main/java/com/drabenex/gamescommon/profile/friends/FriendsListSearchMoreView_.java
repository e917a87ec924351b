/*
 * Subclass of FriendsListSearchMoreView created through build(), which calls onFinishInflate
 * directly. The parent constructor has already inflated and bound the layout, so the first call
 * here only sets the flag and notifies this instance's own notifier. Each call then ends in the
 * superclass method.
 */
package com.drabenex.gamescommon.profile.friends;

import android.content.Context;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FriendsListSearchMoreView_
    extends FriendsListSearchMoreView
    implements HasViews
{


    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FriendsListSearchMoreView_(Context context) {
        super(context);
        init_();
    }

    private void init_() {
        // Restoring the previous notifier right away means nothing is registered on
        // onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static FriendsListSearchMoreView build(Context context) {
        FriendsListSearchMoreView_ instance = new FriendsListSearchMoreView_(context);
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
