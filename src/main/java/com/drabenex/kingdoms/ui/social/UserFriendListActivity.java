/*
 * Shows a list of users in one of three variants and sends each action taken on a listed user to
 * another screen. The static getIntent overloads can put another user or a channel into the launch
 * intent. createFragment picks the list variant from whichever of these is set and records a
 * referral value that later tags profile-view analytics. onPlay, onChat and onFriendSelected are
 * callbacks from the list fragment: they open a new game, a chat or a profile. For a user with no
 * id, onPlay and onChat first look the user up through FriendsManager by Facebook id.
 */
package com.drabenex.kingdoms.ui.social;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.crashlytics.android.Crashlytics;
import com.drabenex.crackme.chat.view.ChatActivity;
import com.drabenex.gamescommon.findfriend.FriendsManager;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.gamescommon.user.list.BaseUserListFragment;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.chat.ChatContactMapper;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.tracking.KingdomsUserInfoKeys;
import com.drabenex.kingdoms.tracking.attribute.NavigationViewNewGameAttributes;
import com.drabenex.kingdoms.tracking.attribute.UserProfileAttributes;
import com.drabenex.kingdoms.ui.KingdomsBaseActivity;
import com.drabenex.kingdoms.ui.newgame.NewGameActivity;
import com.drabenex.useranalytics.UserInfoAnalytics;

public class UserFriendListActivity extends KingdomsBaseActivity implements BaseUserListFragment.Callbacks {

    /**
     * With no extra set, createFragment falls through to the all-friends list.
     */
    public static Intent getIntent(Context context) {
        return UserFriendListActivity_.intent(context).get();
    }

    public static Intent getIntent(Context context, UserDTO otherUser) {
        return UserFriendListActivity_.intent(context).mOtherUser(otherUser).get();
    }

    public static Intent getIntent(Context context, ChannelDto channel) {
        return UserFriendListActivity_.intent(context).mChannel(channel).get();
    }

    protected SoundManager soundManager;

    protected FriendsManager friendsManager;

    protected UserDTO otherUser;

    protected ChannelDto channel;

    /**
     * The default matches the no-extra branch of createFragment, which overwrites it.
     * onFriendSelected reads it so that profile views are credited to the list variant on screen.
     */
    private UserProfileAttributes.UserReferal userReferal = UserProfileAttributes.UserReferal.LIST_ALL_FRIENDS;

    @Override
    protected void setupActionBar(ActionBar actionBar) {
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    @Override
    protected Fragment createFragment() {
        // otherUser is checked first, so an intent that carries both extras shows mutual friends
        // and ignores the channel.
        if (otherUser != null) {
            userReferal = UserProfileAttributes.UserReferal.LIST_ALL_MUTUAL_FRIENDS;
            return UserFriendListFragment.getNewFragment(otherUser.getId(), UserFriendListFragment.ListType.SHARED_FRIENDS);
        } else if (channel != null) {
            userReferal = UserProfileAttributes.UserReferal.LIST_FRIENDS_ALL_FOLLOWING_CHANNEL;
            return UserFriendListFragment.getNewFragment(channel.getId(), UserFriendListFragment.ListType.FRIENDS_FOLLOWING);
        } else {
            userReferal = UserProfileAttributes.UserReferal.LIST_ALL_FRIENDS;
            return UserFriendListFragment.getNewFragment();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home/up plays the back sound and closes this activity rather than passing the item to
        // the default handling.
        if (item.getItemId() == android.R.id.home) {
            soundManager.play(R.raw.sfx_back);
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPlay(UserDTO user) {
        // A user with no id but a non-empty Facebook id is looked up through FriendsManager, and
        // the result goes to UserFromFacebookCallback. A user with neither does nothing.
        if (user.getId() != null) {
            goToNewGameActivity(user);
        } else if (!TextUtils.isEmpty(user.getFacebookId())) {
            friendsManager.getUserFromFacebook(this, user.getFacebookId(), new UserFromFacebookCallback(this));
        }
    }

    @Override
    public void onChat(UserDTO user) {
        if (user.getId() != null) {
            startActivity(new ChatActivity.ChatActivityIntentBuilder(this)
                    .contact(ChatContactMapper.toContact(user))
                    .from("friends_list")
                    .build()
            );
        } else if (!TextUtils.isEmpty(user.getFacebook_id())) {
            // This uses the same Facebook fallback as onPlay. The lambda gets the activity and the
            // resolved user and opens the chat with them, tagged "friends_list" like the direct
            // path.
            friendsManager.getUserFromFacebook(this, user.getFacebook_id(), (activity, userDTO) ->
                    startActivity(new ChatActivity.ChatActivityIntentBuilder(activity)
                            .contact(ChatContactMapper.toContact(userDTO))
                            .from("friends_list")
                            .build()
                    )
            );
        }
    }

    @Override
    public void onFriendSelected(UserDTO user) {
        // Records the last action as a Crashlytics key before navigating, so a crash report shows
        // where the user was.
        Crashlytics.setString("activity", getClass().getName() + " onFriendSelected");
        UserInfoAnalytics.trackCustomEvent(getApplicationContext(), KingdomsUserInfoKeys.NAVIGATION_VIEW_PROFILE_THIRD, new UserProfileAttributes(userReferal).getAttributes());
        startActivity(UserProfileActivity.getIntent(this, user));
    }

    /**
     * Logs a new-game navigation event with the friend tab as its source, then opens
     * NewGameActivity aimed at this user using the application context.
     */
    private void goToNewGameActivity(UserDTO user) {
        Crashlytics.setString("activity", getClass().getName() + " goToNewGameActivity");
        UserInfoAnalytics.trackCustomEvent(getApplicationContext(), KingdomsUserInfoKeys.NAVIGATION_VIEW_NEWGAME, new NavigationViewNewGameAttributes(NavigationViewNewGameAttributes.FromScreen.FRIEND_TAB).getAttributes());
        startActivity(NewGameActivity.getIntentToUser(getApplicationContext(), user));
    }

}
