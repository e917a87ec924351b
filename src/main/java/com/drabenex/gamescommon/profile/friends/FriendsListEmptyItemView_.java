package com.drabenex.gamescommon.profile.friends;

import android.content.Context;
import android.view.View;

import n.a.a.b.a_2;
import n.a.a.b.c_2;

/**
 * Built in code, so the framework never calls onFinishInflate; build() calls it instead.
 */
public final class FriendsListEmptyItemView_
    extends FriendsListEmptyItemView
    implements a_2
{


    private boolean alreadyInflated_ = false;

    private final c_2 onViewChangedNotifier_ = new c_2();

    public FriendsListEmptyItemView_(Context context) {
        super(context);
        init_();
    }

    private void init_() {
        // The second call receives what the first returned; keep the two calls paired.
        c_2 previousNotifier = c_2.a(onViewChangedNotifier_);
        c_2.a(previousNotifier);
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
        // The guard makes the notifier run once even if onFinishInflate is called again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.a(this);
        }
        super.onFinishInflate();
    }

}
