package com.drabenex.gamescommon.profile.friends;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.drabenex.gamescommon.R;

import n.a.a.b.a_2;
import n.a.a.b.c_2;

/**
 * Built in code, so build() calls onFinishInflate itself.
 */
public final class FriendsListLoadingView_
    extends FriendsListLoadingView
    implements a_2
{


    private boolean alreadyInflated_ = false;

    private final c_2 onViewChangedNotifier_ = new c_2();

    public FriendsListLoadingView_(Context context) {
        super(context);
        init_();
    }

    private void init_() {
        c_2 previousNotifier = c_2.a(onViewChangedNotifier_);
        c_2.a(previousNotifier);
    }

    public static FriendsListLoadingView build(Context context) {
        FriendsListLoadingView_ instance = new FriendsListLoadingView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // The guard inflates the layout only once; a second call would otherwise add another copy
        // of the layout to this view.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // The layout is inflated before the notifier runs, so the notifier's lookups can find
            // its children.
            FrameLayout.inflate(getContext(), R.layout.friends_panel_loading_view, this);
            onViewChangedNotifier_.a(this);
        }
        super.onFinishInflate();
    }

}
