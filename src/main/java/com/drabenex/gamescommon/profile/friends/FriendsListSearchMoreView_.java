package com.drabenex.gamescommon.profile.friends;

import android.content.Context;
import android.view.View;

import n.a.a.b.a_2;
import n.a.a.b.c_2;

/**
 * Built in code, so build() calls onFinishInflate itself.
 */
public final class FriendsListSearchMoreView_
    extends FriendsListSearchMoreView
    implements a_2
{


    private boolean alreadyInflated_ = false;

    private final c_2 onViewChangedNotifier_ = new c_2();

    public FriendsListSearchMoreView_(Context context) {
        super(context);
        init_();
    }

    private void init_() {
        // The second call receives what the first returned; keep the two calls paired.
        c_2 previousNotifier = c_2.a(onViewChangedNotifier_);
        c_2.a(previousNotifier);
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
        // The guard makes the notifier run once per instance.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.a(this);
        }
        super.onFinishInflate();
    }

}
