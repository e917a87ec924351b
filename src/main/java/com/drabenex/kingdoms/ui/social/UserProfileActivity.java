/*
 * Hosts a user's profile screen and receives the callbacks of the profile fragment and its
 * channels, social and performance tabs. Most taps become a navigation to another screen, often
 * preceded by analytics tracking and a Crashlytics key update. The screen is opened through the
 * two getIntent helpers, which pass the user id and optionally a full user DTO as extras.
 * UserProfileActivity_ copies those extras into userId and user and assigns the manager fields
 * before the base onCreate runs. createFragment then picks how to build the profile fragment.
 * Lifecycle overrides forward start, stop, pause and resume to the analytics helpers and clear
 * user notifications on every resume.
 */
package com.drabenex.kingdoms.ui.social;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.appboy.ui.activities.AppboyFeedActivity;
import com.crashlytics.android.Crashlytics;
import com.drabenex.crackme.chat.view.ChatActivity;
import com.drabenex.gamescommon.achievements.ui.AchievementsManager;
import com.drabenex.gamescommon.datasource.NotificationDataSource;
import com.drabenex.gamescommon.datasource.dto.AchievementDTO;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.profile.social.SocialProfileActivity;
import com.drabenex.gamescommon.profile.ui.IProfileUser;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.chat.ChatContactMapper;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.KingdomsUserDto;
import com.drabenex.kingdoms.notification.NotificationType;
import com.drabenex.kingdoms.tracking.KingdomsUserInfoKeys;
import com.drabenex.kingdoms.tracking.attribute.ChannelsChannelDomainAttributes;
import com.drabenex.kingdoms.tracking.attribute.NavigationViewAllChannelsAttributes;
import com.drabenex.kingdoms.tracking.attribute.NavigationViewNewGameAttributes;
import com.drabenex.kingdoms.tracking.attribute.UserProfileAttributes;
import com.drabenex.kingdoms.ui.account.AccountActivity;
import com.drabenex.kingdoms.ui.channel.profile.ChannelProfileActivity;
import com.drabenex.kingdoms.ui.dashboard.channels.MyChannelsListActivity;
import com.drabenex.kingdoms.ui.factorychannel.ChannelCreateActivity;
import com.drabenex.kingdoms.ui.newgame.NewGameActivity;
import com.drabenex.kingdoms.ui.settings.SettingsActivity;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.widget.dialog.AcceptDialogFragment;
import com.drabenex.useranalytics.UserInfoAnalytics;

public class UserProfileActivity extends SocialProfileActivity implements UserProfileFragment.Callbacks,
        UserProfileChannelsTab.Callbacks, UserProfileSocialTab.Callbacks, UserProfilePerformanceTab.Callbacks {

    /**
     * Id of the profile being shown, read from the mUserId extra. It is compared against the
     * logged-in id to decide whether the viewer owns this profile, and it stays 0 if the extra is
     * absent.
     */
    protected long userId;
    /**
     * Full profile DTO when the launcher had one. It is null when the screen was opened by id
     * only, which makes createFragment fall back to userId.
     */
    protected UserDTO user;

    /**
     * This and the following manager fields are assigned by
     * UserProfileActivity_.injectDependencies before the base onCreate, so they are already set in
     * every lifecycle callback and handler.
     */
    protected CredentialsManager credentialsManager;

    protected AchievementsManager achievementsManager;

    protected NotificationDataSource notificationDataSource;

    protected AnalyticsLogger analyticsLogger;

    /**
     * Leaves user null, so createFragment builds the fragment from the id alone.
     */
    public static Intent getIntent(Context context, long userId) {
        return UserProfileActivity_.intent(context).mUserId(userId).get();
    }

    public static Intent getIntent(Context context, UserDTO user) {
        // Puts both the DTO and its id into the intent, so userId is set even though
        // createFragment will use the DTO. The user argument must be non-null because its getId is
        // read here.
        return UserProfileActivity_.intent(context).mUserDto(user).mUserId(user.getId()).get();
    }

    @Override
    protected Fragment createFragment() {
        // Prefers the DTO over the id. For example, a launch from onProfileUserClick carries both
        // extras and takes this branch.
        if (user != null) {
            return UserProfileFragment.newFragment(user);
        } else {
            return UserProfileFragment.newFragment(userId);
        }
    }

    @Override
    protected void onPause() {
        UserInfoAnalytics.onPause(this);
        super.onPause();
    }

    @Override
    public void onNewsFeed() {
        startActivity(new Intent(this, AppboyFeedActivity.class));
    }

    @Override
    public void onProfileAchievementClick(AchievementDTO achievement) {
        // The achievement view is told whether the viewer owns this profile. For example, userId
        // 42 with logged-in id 42 gives true.
        boolean isOwnProfile = userId == credentialsManager.getUserId();
        achievementsManager.showNewAchievementView(achievement,
                                                   isOwnProfile);
    }

    @Override
    public void onProfileChannelClick(final ChannelDto channel) {
        // Every handler writes the same Crashlytics key, so a crash report carries only the name
        // of the last handler reached.
        Crashlytics.setString("activity", getClass().getName() + " onProfileChannelClick");

        // Logs a channel-home view with the PROFILE_THIRD referral and the channel's domain before
        // navigating.
        UserInfoAnalytics.trackCustomEvent(getApplicationContext(), KingdomsUserInfoKeys.NAVIGATION_VIEW_CHANNEL_HOME, new ChannelsChannelDomainAttributes(channel.getDomain(), ChannelsChannelDomainAttributes.Referal.PROFILE_THIRD).getAttributes());
        startActivity(ChannelProfileActivity.getIntent(getApplicationContext(), channel, false));
    }

    @Override
    public void onProfileChannelEdit(final ChannelDto channel) {
        Crashlytics.setString("activity", getClass().getName() + " onProfileChannelEdit");
        UserInfoAnalytics.trackCustomEvent(getApplicationContext(), KingdomsUserInfoKeys.NAVIGATION_VIEW_CHANNEL_HOME, new ChannelsChannelDomainAttributes(channel.getDomain(), ChannelsChannelDomainAttributes.Referal.PROFILE_THIRD).getAttributes());
        // Tracking matches onProfileChannelClick; the only difference is the third getIntent
        // argument, which is true here and false there.
        startActivity(ChannelProfileActivity.getIntent(getApplicationContext(), channel, true));
    }

    @Override
    public void onProfileChannelModerated(final ChannelDto channel) {
        // don't do anything
    }

    @Override
    public void onProfileChatClick(final IProfileUser profileUser) {
        // Maps the profile user to a chat contact and tags the chat with the user_profile origin.
        startActivity(new ChatActivity.ChatActivityIntentBuilder(this)
                              .contact(ChatContactMapper.toContact(profileUser))
                              .from("user_profile")
                              .build());
    }

    @Override
    public void onProfileCreateChannel(boolean isFacebookUser) {
        Crashlytics.setString("activity", getClass().getName() + " onProfileCreateChannel");
        startActivity(ChannelCreateActivity.getIntent(this));
    }

    @Override
    public void onProfileEditChannels() {
        Crashlytics.setString("activity", getClass().getName() + " onProfileEditChannels");
        // Reuses the all-channels tracking helper, here with the OWN_CHANNELS referral.
        trackViewAllChannels(NavigationViewAllChannelsAttributes.Referal.OWN_CHANNELS);
        startActivity(MyChannelsListActivity.getIntent(this));
    }

    @Override
    public void onProfileEditClick() {
        Crashlytics.setString("activity", getClass().getName() + " onProfileEditClick");
        startActivity(AccountActivity.getIntent(this));
    }

    @Override
    public void onProfilePlayClick(IProfileUser profileUser) {
        // NewGameActivity takes a UserDTO, so a fresh one is built from the profile user's id,
        // username and social display fields. Other DTO fields stay at their defaults.
        UserDTO toUser = new UserDTO();
        toUser.setId(profileUser.getId());
        toUser.setUsername(profileUser.getUsername());
        toUser.setFacebook_id(profileUser.getFacebookId());
        toUser.setFacebook_name(profileUser.getFacebookName());
        toUser.setFb_show_name(profileUser.getFacebookShowName());
        toUser.setFb_show_picture(profileUser.getFacebookShowPicture());

        UserInfoAnalytics.trackCustomEvent(getApplicationContext(), KingdomsUserInfoKeys.NAVIGATION_VIEW_NEWGAME, new NavigationViewNewGameAttributes(NavigationViewNewGameAttributes.FromScreen.USER_PROFILE).getAttributes());
        Crashlytics.setString("activity", getClass().getName() + " onProfilePlayClick");
        startActivity(NewGameActivity.getIntentToUser(this, toUser));
    }

    @Override
    public void onProfileSettingsClick() {
        Crashlytics.setString("activity", getClass().getName() + " onProfileSettingsClick");
        startActivity(SettingsActivity.getIntent(this));
    }

    @Override
    public void onProfileShareClick(IProfileUser profileUser) {

    }

    @Override
    public void onProfileShowAllFollowedChannels(UserDTO user) {
        Crashlytics.setString("activity", getClass().getName() + " onProfileShowAllFollowedChannels");
        trackViewAllChannels(NavigationViewAllChannelsAttributes.Referal.FOLLOWED_CHANNELS_THIRD);
        // Opens the shared channel-list screen in its followed mode for the given user. The mutual
        // and owned handlers below differ only in the list constant and the referral.
        startActivity(UserChannelsListActivity.createIntent(getApplicationContext(), UserChannelsListFragment.FOLLOWED_CHANNELS, user));
    }

    @Override
    public void onProfileShowAllModeratedChannels(UserDTO user) {
        // Do nothing.
    }

    @Override
    public void onProfileShowAllMutualChannels(UserDTO user) {
        Crashlytics.setString("activity", getClass().getName() + " onProfileShowAllMutualChannels");
        trackViewAllChannels(NavigationViewAllChannelsAttributes.Referal.MUTUAL_CHANNELS);
        startActivity(UserChannelsListActivity.createIntent(getApplicationContext(), UserChannelsListFragment.MUTUAL_CHANNELS, user));
    }

    @Override
    public void onProfileShowAllUserChannels(UserDTO user) {
        Crashlytics.setString("activity", getClass().getName() + " onProfileShowAllUserChannels");
        trackViewAllChannels(NavigationViewAllChannelsAttributes.Referal.OWN_CHANNELS_THIRD);
        startActivity(UserChannelsListActivity.createIntent(getApplicationContext(), UserChannelsListFragment.OWNED_CHANNELS, user));
    }

    @Override
    public void onProfileShowMutualFriends(KingdomsUserDto user) {
        Crashlytics.setString("activity", getClass().getName() + " onProfileShowMutualFriends");
        // Passes the tapped user to the friend-list screen, whereas onProfileShowMyFriends calls
        // the overload without a user.
        startActivity(UserFriendListActivity.getIntent(getApplicationContext(), user));
    }

    @Override
    public void onProfileShowMyFriends() {
        Crashlytics.setString("activity", getClass().getName() + " onProfileShowMyFriends");
        startActivity(UserFriendListActivity.getIntent(getApplicationContext()));
    }

    @Override
    public void onProfileUserClick(final UserDTO user) {
        // Opens another instance of this activity through the DTO overload, so the new screen
        // builds its fragment from the DTO. The event is tracked as coming from the mutual-friends
        // list.
        UserInfoAnalytics.trackCustomEvent(getApplicationContext(), KingdomsUserInfoKeys.NAVIGATION_VIEW_PROFILE_THIRD, new UserProfileAttributes(UserProfileAttributes.UserReferal.LIST_MUTUAL_FRIENDS).getAttributes());
        Crashlytics.setString("activity", getClass().getName() + " onProfileUserClick");
        startActivity(getIntent(this, user));
    }

    @Override
    protected void onResume() {
        // Clears user-type notifications on every return to the screen, before the analytics
        // resume hook and the base resume run.
        removeUserNotifications();
        UserInfoAnalytics.onResume(this);
        super.onResume();
    }

    @Override
    public void onShowNoSocialDialog() {
        final String TAG = "no_connection_dialog";
        // Looks up an existing dialog by tag first, so repeated calls reuse one instance instead
        // of creating copies.
        AcceptDialogFragment noConnectionDialog = (AcceptDialogFragment) getSupportFragmentManager().findFragmentByTag(TAG);
        if (noConnectionDialog == null) {
            noConnectionDialog = AcceptDialogFragment.newFragment(getString(R.string.facebook_user_create_channel), getString(R.string.ok));
        }
        // A dialog found by tag may already be showing, in which case showing it again is skipped.
        if (!noConnectionDialog.isAdded()) {
            noConnectionDialog.show(getSupportFragmentManager(), TAG);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The logger hooks run after the base class in onStart and onStop, while the pause and
        // resume hooks run before it.
        analyticsLogger.onStart(this);
        UserInfoAnalytics.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        analyticsLogger.onStop(this);
        UserInfoAnalytics.onStop(this);
    }

    private void removeUserNotifications() {
        notificationDataSource.removeNotificationsFor(NotificationType.NotificationId.USER.getId());
    }

    /**
     * Records a view-all-channels event with the given referral. It is called by
     * onProfileEditChannels and by the followed, mutual and owned show-all handlers.
     */
    protected void trackViewAllChannels(NavigationViewAllChannelsAttributes.Referal referal) {
        UserInfoAnalytics.trackCustomEvent(this,
                KingdomsUserInfoKeys.NAVIGATION_VIEW_ALL_CHANNELS,
                new NavigationViewAllChannelsAttributes(referal).getAttributes());
    }
}
