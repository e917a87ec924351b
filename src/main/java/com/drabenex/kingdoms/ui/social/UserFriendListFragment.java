/*
 * Friend-list fragment in three variants: own friends, friends shared with another user, and
 * friends following a channel. getNewFragment builds it with an optional id argument, and a
 * non-zero otherUserId or channelId selects the variant. updateTitle shows the heading for that
 * variant. loadUsers starts a LoadUsersTask, and populateSection turns the users it gets into list
 * rows.
 */
package com.drabenex.kingdoms.ui.social;

import android.widget.TextView;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.user.list.BaseUserListFragment;
import com.drabenex.gamescommon.user.list.BaseUserListItem;
import com.drabenex.gamescommon.user.list.UserListItemSection;
import com.drabenex.gamescommon.user.list.UserListItemUser;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.SocialDatasource;

import java.util.List;

public class UserFriendListFragment extends BaseUserListFragment {

    public enum ListType {
        SHARED_FRIENDS,
        FRIENDS_FOLLOWING,
        FRIENDS_OWN
    }

    protected SocialDatasource socialDatasource;

    /**
     * Zero means the argument is unset, because the subclass assigns this only when the argument
     * is present.
     */
    protected long otherUserId;

    protected long channelId;

    protected TextView title;

    public static UserFriendListFragment getNewFragment() {
        return UserFriendListFragment_.builder().build();
    }

    /**
     * Any type other than SHARED_FRIENDS, FRIENDS_OWN included, stores the id as a channel id. For
     * example, (7, FRIENDS_FOLLOWING) gives channelId 7.
     */
    public static UserFriendListFragment getNewFragment(long id, ListType type) {
        if (type == ListType.SHARED_FRIENDS) {
            return UserFriendListFragment_.builder().mOtherUserId(id).build();
        } else {
            return UserFriendListFragment_.builder().mChannelId(id).build();
        }
    }

    @Override
    protected void loadUsers() {
        // The loading state is shown only when the adapter is empty, so a reload keeps the
        // existing rows visible.
        setLoading(adapter.getItemCount() == 0);
        new LoadUsersTask(this).execute(getActivity());
    }

    protected void updateTitle() {
        // channelId is checked first, so if both ids are set the following-channel heading wins.
        if (channelId != 0) {
            this.title.setText(R.string.friend_following_plural);
        } else if (otherUserId != 0) {
            this.title.setText(R.string.mutual_friends);
        } else {
            title.setText(R.string.friend_plural);
        }
    }

    @Override
    protected void populateSection(List<UserDTO> mixedItems, List<BaseUserListItem> items, UserListItemSection.Section section) {
        // Clearing first means repeated calls replace the rows instead of adding to them. A null
        // input leaves the list empty.
        items.clear();
        if (mixedItems != null) {
            for (final UserDTO user : mixedItems) {
                items.add(new UserListItemUser(BaseUserListItem.ItemType.USER, user));
            }
        }
    }

}
