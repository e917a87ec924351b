/*
 * AndroidAnnotations subclass of the loading view. build() calls onFinishInflate, which inflates
 * the loading layout into this view on the first call only and then notifies this view's notifier.
 * No listener is registered on that notifier, so the notification has no further effect here.
 */
package com.drabenex.gamescommon.menu.friends.view;

import android.content.Context;
import android.view.View;

import com.drabenex.gamescommon.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FriendsPanelLoadingView_
    extends FriendsPanelLoadingView
    implements HasViews
{

    private final OnViewChangedNotifier notifier_ = new OnViewChangedNotifier();
    private boolean inflated_ = false;

    public FriendsPanelLoadingView_(Context pContext) {
        super(pContext);
        registerListeners();
    }

    private void registerListeners() {
        // The view's own notifier is swapped in and straight back out without registering
        // anything, so notifier_ has no listeners.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static FriendsPanelLoadingView build(Context pContext) {
        FriendsPanelLoadingView_ view = new FriendsPanelLoadingView_(pContext);
        view.onFinishInflate();
        return view;
    }

    @Override
    public <T extends View>T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // inflated_ guards against a second call adding the layout a second time.
        if (!inflated_) {
            inflated_ = true;
            // The layout is inflated here rather than in this class's constructor, so build() is
            // what gives the view its content.
            FriendsPanelLoadingView_.inflate(getContext(), R.layout.friends_panel_loading_view, this);
            notifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

}
