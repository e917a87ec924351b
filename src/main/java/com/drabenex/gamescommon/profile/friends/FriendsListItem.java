/*
 * Panel entry of type USER that shows one UserDTO in a FriendsListView row. getView either reuses
 * a recycled row or builds one through FriendsListView_.build and attaches both callback sets to
 * it. On every call it repopulates the row with the friend and the follow, invite and chat flags.
 */
package com.drabenex.gamescommon.profile.friends;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.drabenex.gamescommon.findfriend.FriendsListFragment;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.menu.friends.FriendsPanelSection;
import com.drabenex.gamescommon.menu.friends.item.FriendsPanelItem;
import com.drabenex.gamescommon.menu.friends.item.FriendsPanelItemType;

public class FriendsListItem extends FriendsPanelItem {

    private UserDTO friend;
    private boolean allowFollow;
    private FriendsListFragment.Callbacks listCallbacks;
    private Callback friendCallback;
    private boolean showInvite = false;
    private boolean showChat = true;

    public FriendsListItem(FriendsPanelSection section, UserDTO friend, boolean allowFollow, FriendsListFragment.Callbacks listCallbacks, Callback callback) {
        // The short form never shows invite and ties chat visibility to allowFollow, so
        // allowFollow=false also hides the chat icon.
        this(section, friend, allowFollow, false, listCallbacks, callback, allowFollow);
    }

    public FriendsListItem(FriendsPanelSection section, UserDTO friend, boolean allowFollow, boolean showInvite, FriendsListFragment.Callbacks listCallbacks, Callback callback, boolean showChat) {
        super(FriendsPanelItemType.USER, section);
        this.friend = friend;
        this.allowFollow = allowFollow;
        this.listCallbacks = listCallbacks;
        this.friendCallback = callback;
        this.showInvite = showInvite;
        this.showChat = showChat;
    }

    @Override
    public View getView(Context context, View convertView, BaseAdapter adapter) {
        FriendsListView view;
        // Listeners are attached only to newly built rows; a recycled convertView keeps the
        // callbacks it was given when it was built.
        if (convertView == null) {
            view = FriendsListView_.build(context);
            view.setListener(listCallbacks);
            view.setFriendListener(friendCallback);
        } else {
            view = (FriendsListView) convertView;
        }
        view.populateView(friend, allowFollow, showInvite, showChat);

        return view;
    }

    public UserDTO getFriend() {
        return friend;
    }

    /**
     * Row actions fired from FriendsListView.inviteOrAddFriend: onAddNewFriend for app users,
     * onInvite for other users who are not yet invited.
     */
    public interface Callback {
        void onInvite(UserDTO userDTO);

        void onAddNewFriend(UserDTO userDTO);
    }
}
