/*
 * Loading row created through build(), which calls onFinishInflate directly. The first call
 * inflates friends_panel_loading_view into this view and notifies this instance's own
 * OnViewChangedNotifier, and later calls only forward to the superclass. init_ swaps that notifier
 * in and back out without registering anything.
 */
package com.drabenex.gamescommon.profile.friends;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.drabenex.gamescommon.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FriendsListLoadingView_
    extends FriendsListLoadingView
    implements HasViews
{


    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FriendsListLoadingView_(Context context) {
        super(context);
        init_();
    }

    private void init_() {
        // The previous global notifier is restored at once, so no listener is collected on
        // onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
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
        // The flag stops repeated onFinishInflate calls from inflating the layout's children into
        // this view a second time.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            FrameLayout.inflate(getContext(), R.layout.friends_panel_loading_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

}
