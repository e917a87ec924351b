/*
 * Concrete FriendsListView that FriendsListItem builds. The constructor registers this object as a
 * listener on its own notifier and injects the credentials, Facebook and recent-search managers.
 * build then calls onFinishInflate, whose first run notifies that notifier. The notifier calls
 * back onViewChanged, which attaches the click and long-click listeners to the avatar, follow
 * button, chat image and play image.
 */
package com.drabenex.gamescommon.profile.friends;

import android.content.Context;
import android.view.View;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.findfriend.RecentlySearchedManager_;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.tools.social.facebook.FacebookManager_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FriendsListView_
    extends FriendsListView
    implements HasViews, OnViewChangedListener
{


    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FriendsListView_(Context context) {
        super(context);
        init_();
    }

    private void init_() {
        // registerOnViewChangedListener adds this object to onViewChangedNotifier_ while it is
        // current; restoring the previous notifier afterwards keeps the registration limited to
        // this instance.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fills the protected fields that FriendsListView's handlers read; recentlySearchedManager
        // must be set before any click arrives.
        credentialsManager = CredentialsManager_.getInstance_(getContext());
        facebookManager = FacebookManager_.getInstance_(getContext());
        recentlySearchedManager = RecentlySearchedManager_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static FriendsListView build(Context context) {
        FriendsListView_ instance = new FriendsListView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // The guard keeps listener wiring to a single run even if onFinishInflate is called again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are looked up through internalFindViewById, and each listener is attached only if
        // its view exists, so a layout without one of these ids just loses that action.
        View view_friends_list_item_avatar = hasViews.internalFindViewById(R.id.friends_list_item_avatar);
        View view_friends_list_item_follow = hasViews.internalFindViewById(R.id.friends_list_item_follow);
        View view_friends_list_item_chat_image = hasViews.internalFindViewById(R.id.friends_list_item_chat_image);
        View view_friends_list_item_play_image = hasViews.internalFindViewById(R.id.friends_list_item_play_image);
        if (view_friends_list_item_avatar!= null) {
            // A tap on the avatar selects the friend, on follow invites or adds, on the chat image
            // opens chat, and on the play image starts a game; long presses on the chat and play
            // images show hints.
            view_friends_list_item_avatar.setOnClickListener(new SelectFriendListener(this));
        }
        if (view_friends_list_item_follow!= null) {
            view_friends_list_item_follow.setOnClickListener(new InviteOrAddFriendListener(this));
        }
        if (view_friends_list_item_chat_image!= null) {
            view_friends_list_item_chat_image.setOnClickListener(new StartChatListener(this));
        }
        if (view_friends_list_item_play_image!= null) {
            view_friends_list_item_play_image.setOnClickListener(new PlayFriendListener(this));
        }
        if (view_friends_list_item_chat_image != null) {
            view_friends_list_item_chat_image.setOnLongClickListener(new ShowSendMessageHintListener(this));
        }
        if (view_friends_list_item_play_image != null) {
            view_friends_list_item_play_image.setOnLongClickListener(new ShowChallengeHintListener(this));
        }
    }

}
