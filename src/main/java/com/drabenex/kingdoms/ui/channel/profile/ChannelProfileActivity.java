/*
 * Hosts the channel profile screen and turns the user actions reported by its fragment, tabs and
 * warning dialogs into navigation. The static getIntent overloads fill different combinations of
 * @Extra fields. createFragment reads those fields in a fixed order of precedence to build the
 * ChannelProfileFragment. Most callback handlers follow one pattern: set a Crashlytics key, track
 * an analytics event, then start another activity. Two first-time warning fragments sit in front
 * of suggesting and rating questions until QuestionsFactoryUtils records that the user has passed
 * them. Results from activities started for a result are forwarded to the Facebook manager and to
 * the current fragment.
 */
package com.drabenex.kingdoms.ui.channel.profile;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.crashlytics.android.Crashlytics;
import com.drabenex.crackme.chat.view.ChatActivity;
import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.anayticsevents.AddQuestionsBeginEvent;
import com.drabenex.kingdoms.chat.ChatContactMapper;
import com.drabenex.kingdoms.datasource.CanalesDataSource;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.dto.ImageDto;
import com.drabenex.kingdoms.dto.enums.CommunityRoleType;
import com.drabenex.kingdoms.dto.enums.Country;
import com.drabenex.kingdoms.tracking.KingdomsUserInfoKeys;
import com.drabenex.kingdoms.tracking.attribute.CommunityChannelsAttributes;
import com.drabenex.kingdoms.tracking.attribute.NavigationViewNewGameAttributes;
import com.drabenex.kingdoms.tracking.attribute.UserProfileAttributes;
import com.drabenex.kingdoms.ui.KingdomsBaseActivity;
import com.drabenex.kingdoms.ui.channel.profile.community.CommunityChannelRoleListActivity;
import com.drabenex.kingdoms.ui.channel.profile.community.CommunityChannelScoreActivity;
import com.drabenex.kingdoms.ui.channel.profile.tabs.ChannelProfileCommunityTab;
import com.drabenex.kingdoms.ui.channel.profile.tabs.ChannelProfileOverviewTab;
import com.drabenex.kingdoms.ui.channel.profile.tabs.ChannelProfileQualityInfoTab;
import com.drabenex.kingdoms.ui.channel.profile.tabs.ChannelProfileRankingTab;
import com.drabenex.kingdoms.ui.dashboard.DashboardTabsActivity;
import com.drabenex.kingdoms.ui.factory.QuestionsFactoryUtils;
import com.drabenex.kingdoms.ui.factory.manage.ManageReportActivity;
import com.drabenex.kingdoms.ui.factory.rate.RateQuestionActivity;
import com.drabenex.kingdoms.ui.factory.report.ReportChannelActivity;
import com.drabenex.kingdoms.ui.factory.suggest.SuggestQuestionActivity;
import com.drabenex.kingdoms.ui.factory.suggest.SuggestQuestionWarningFragment;
import com.drabenex.kingdoms.ui.factory.translatequestion.TranslateQuestionActivity;
import com.drabenex.kingdoms.ui.factorychannel.ChannelCreateActivity;
import com.drabenex.kingdoms.ui.factorychannel.RateQuestionWarningFragment;
import com.drabenex.kingdoms.ui.factorychannel.accepted.AcceptListActivity;
import com.drabenex.kingdoms.ui.factorychannel.inrevision.InRevisionListActivity;
import com.drabenex.kingdoms.ui.factorychannel.rejected.RejectListActivity;
import com.drabenex.kingdoms.ui.newgame.NewGameActivity;
import com.drabenex.kingdoms.ui.search.CanalesRecentlySearchedChannelsManager;
import com.drabenex.kingdoms.ui.social.UserFriendListActivity;
import com.drabenex.kingdoms.ui.social.UserProfileActivity;
import com.drabenex.kingdoms.ui.web.WebActivity;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.social.facebook.FacebookManager;
import com.drabenex.useranalytics.UserInfoAnalytics;
import com.drabenex.utils.Utils;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

/**
 * Implements every callback interface of the profile fragment, its four tabs and the two warning
 * fragments, so each of them can call back into this activity.
 */
@EActivity
public class ChannelProfileActivity extends KingdomsBaseActivity implements ChannelProfileFragment.Callbacks, ChannelProfileOverviewTab.Callbacks,
        ChannelProfileQualityInfoTab.Callbacks, ChannelProfileCommunityTab.Callbacks, SuggestQuestionWarningFragment.Callbacks,
        RateQuestionWarningFragment.Callbacks, ChannelProfileRankingTab.Callbacks {

    public static final String DEEPLINK_EDIT = "edit";
    public static final String DEEPLINK_TABCOMMUNITY = "tabcommunity";
    /**
     * Highest priority input for createFragment. It is also the channel that onDisabledChannel
     * removes from the recent searches and that openSocialNetwork takes its fallback title from.
     * It is null whenever the activity was opened by id or domain.
     */
    @Extra
    protected ChannelDto mChannelDto;
    /**
     * Second priority in createFragment. It is used only when mChannelDto is null.
     */
    @Extra
    protected String mDomain;
    /**
     * A primitive field, so it stays 0 when an intent builder never sets it.
     */
    @Extra
    protected long mChannelId;
    /**
     * Passed to the fragment only together with mChannelDto. onSuggestQuestion also reads it to
     * skip the first-time warning for owners, and both deep-link overloads set it to true.
     */
    @Extra
    protected boolean mIsOwner;
    /**
     * mSelectedLanguage, mSelectedRegion and mGoToSuggestedList together pick the four-argument
     * fragment when any of them is non-null or true.
     */
    @Extra
    protected String mSelectedLanguage;
    @Extra
    protected String mSelectedRegion;
    @Extra
    protected boolean mGoToSuggestedList;
    /**
     * When it is non-empty and no language, region or suggested-list flag is set, it replaces
     * mChannelCover in the id-based fragment.
     */
    @Extra
    protected String mDeepLinkAction;
    @Extra
    protected ImageDto mChannelCover;
    @Bean
    protected SoundManager soundManager;
    @Bean
    protected CanalesDataSource canalesDataSource;

    @Bean
    CanalesRecentlySearchedChannelsManager recentlySearchedChannelsManager;
    @Bean
    AnalyticsLogger analyticsLogger;
    @Bean
    protected FacebookManager facebookManager;

    /**
     * Sets both the DTO and its id, so channelDto must be non-null because getId is called on it
     * here.
     */
    public static Intent getIntent(Context context, ChannelDto channelDto, boolean isOwner) {
        return ChannelProfileActivity_
                .intent(context)
                .mChannelDto(channelDto)
                .mChannelId(channelDto.getId())
                .mIsOwner(isOwner)
                .get();
    }

    /**
     * Opens by id alone. createFragment then reaches the cover branch with a null mChannelCover.
     */
    public static Intent getIntent(Context context, long channelId) {
        return ChannelProfileActivity_.intent(context).mChannelId(channelId).get();
    }

    public static Intent getIntent(Context context, long channelId, ImageDto channelCover) {
        return ChannelProfileActivity_.intent(context)
                .mChannelId(channelId).mChannelCover(channelCover).get();
    }

    /**
     * Opens by domain. With no deep-link action set, createFragment passes a null action to the
     * domain fragment.
     */
    public static Intent getIntent(Context context, String domain) {
        return ChannelProfileActivity_.intent(context).mDomain(domain).get();
    }

    /**
     * Domain deep link. The caller is marked as owner, but createFragment passes mIsOwner only on
     * the DTO branch, so the flag here mainly skips the suggest warning.
     */
    public static Intent getIntent(Context context, String domain, String deepLinkAction) {
        return ChannelProfileActivity_.intent(context).mDomain(domain).mIsOwner(true).mDeepLinkAction(deepLinkAction).get();
    }

    /**
     * Deep link by id, marked as owner. The action is honoured only when it is non-empty and no
     * language or region is set.
     */
    public static Intent getIntent(Context context, long channelId, String deepLinkAction) {
        return ChannelProfileActivity_.intent(context).mChannelId(channelId).mIsOwner(true).mDeepLinkAction(deepLinkAction).get();
    }

    /**
     * Example: (ctx, 7, "es", null, false) sets a non-null language, so createFragment builds
     * newFragment(7, "es", null, false).
     */
    public static Intent getIntent(Context context, long channelId, String selectedLanguage, String selectedRegion, boolean goToSuggestedList) {
        return ChannelProfileActivity_.intent(context)
                .mChannelId(channelId)
                .mSelectedLanguage(selectedLanguage)
                .mSelectedRegion(selectedRegion)
                .mGoToSuggestedList(goToSuggestedList)
                .get();
    }

    /**
     * Picks the fragment by precedence: DTO first, then domain, then id. Within the id case, a
     * language, a region or the suggested-list flag wins over a deep-link action, which in turn
     * wins over the cover.
     */
    @Override
    protected Fragment createFragment() {
        if (mChannelDto != null) {
            return ChannelProfileFragment.newFragment(mChannelDto, mIsOwner);
        } else if (mDomain != null) {
            return ChannelProfileFragment.newFragment(mDomain, mDeepLinkAction);
        } else {
            if (mSelectedLanguage == null && mSelectedRegion == null && !mGoToSuggestedList) {
                // TextUtils.isEmpty is true for both null and "", so an empty action falls through
                // to the cover variant.
                if (!TextUtils.isEmpty(mDeepLinkAction)) {
                    return ChannelProfileFragment.newFragment(mChannelId, mDeepLinkAction);
                }
                return ChannelProfileFragment.newFragment(mChannelId, mChannelCover);
            } else {
                return ChannelProfileFragment.newFragment(mChannelId, mSelectedLanguage, mSelectedRegion, mGoToSuggestedList);
            }
        }
    }

    @Override
    protected void setupActionBar(ActionBar actionBar) {
        // The title is hidden and only the up arrow is shown. Presses on the arrow reach
        // onOptionsItemSelected as android.R.id.home.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Facebook manager gets every result first, and then the current fragment does. This
        // is how the results for request codes 124 and 125 from onAddLanguage and onEdit reach the
        // profile fragment.
        super.onActivityResult(requestCode, resultCode, data);

        facebookManager.onActivityResult(requestCode, resultCode, data);

        Fragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The analytics session is opened in onStart and closed in onStop, so each visible period
        // of this screen is paired.
        analyticsLogger.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        analyticsLogger.onStop(this);
    }

    @Override
    public void onDisabledChannel() {
        // Removes the DTO this activity was launched with, not a channel the fragment may have
        // loaded later. The activity then shows a toast and closes itself.
        recentlySearchedChannelsManager.removeSearch(mChannelDto);
        Utils.showLongToast(this, R.string.channel_disabled);
        finish();
    }

    @Override
    public void onSuggestQuestion(ChannelDto channelDto, Language language, Country country) {
        // The warning is shown only when both conditions hold: it is the first suggestion and the
        // user is not the owner. onSuggestWarningContinue records the first suggestion, so once
        // the user continues through it the warning no longer appears.
        if (QuestionsFactoryUtils.getInstance(this).isFirstTimeSuggesting() && !mIsOwner) {
            // The tag "fragment_suggest_warning" must match the lookup in
            // onSuggestWarningContinue, or the warning would be left on screen.
            addFragment(SuggestQuestionWarningFragment.newFragment(channelDto, language, country), "fragment_suggest_warning", true);
        } else {
            // Stores the last handled action as a Crashlytics custom key. Each handler overwrites
            // it, so a crash report shows the most recent one.
            Crashlytics.setString("activity", getClass().getName() + " onSuggestQuestion");
            analyticsLogger.tagEvent(new AddQuestionsBeginEvent());
            startActivity(SuggestQuestionActivity.getIntent(this, channelDto, language, country));
        }
    }

    @Override
    public void onSuggestedClicked(ChannelDto channelDto, ChannelLocalizationDto localization, Language language, Country country) {
        Crashlytics.setString("activity", getClass().getName() + " onSuggestedClicked");
        UserInfoAnalytics.trackCustomEvent(getApplicationContext(), KingdomsUserInfoKeys.NAVIGATION_VIEW_Q_SUGGESTED);
        // Uses the application context for the intent, and the three list handlers below do the
        // same.
        startActivity(InRevisionListActivity.getIntent(getApplicationContext(), channelDto, localization, language, country));
    }

    @Override
    public void onApprovedClicked(ChannelDto channel, ChannelLocalizationDto localization, Language language,
                                  Country country) {
        Crashlytics.setString("activity", getClass().getName() + " onApprovedClicked");
        UserInfoAnalytics.trackCustomEvent(getApplicationContext(), KingdomsUserInfoKeys.NAVIGATION_VIEW_Q_PUBLISHED);
        startActivity(AcceptListActivity.getIntent(getApplicationContext(), channel, localization, language, country));
    }

    @Override
    public void onRejectedClicked(ChannelDto channel, ChannelLocalizationDto localization, Language language,
                                  Country country) {
        Crashlytics.setString("activity", getClass().getName() + " onRejectedClicked");
        UserInfoAnalytics.trackCustomEvent(getApplicationContext(), KingdomsUserInfoKeys.NAVIGATION_VIEW_Q_DISABLED);
        startActivity(RejectListActivity.getIntent(getApplicationContext(), channel, localization, language, country));
    }

    @Override
    public void onFriendSelected(UserDTO user) {
        Crashlytics.setString("activity", getClass().getName() + " onFriendSelected");
        UserInfoAnalytics.trackCustomEvent(getApplicationContext(),
                KingdomsUserInfoKeys.NAVIGATION_VIEW_PROFILE_THIRD,
                new UserProfileAttributes(UserProfileAttributes.UserReferal.OWNER).getAttributes());
        startActivity(UserProfileActivity.getIntent(getApplicationContext(), user));
    }

    @Override
    public void onTranslateQuestion(ChannelDto channel, ChannelLocalizationDto localization) {
        Crashlytics.setString("activity", getClass().getName() + " onTranslateQuestion");
        // The event key depends on whether the channel reports the current user as its owner, not
        // on mIsOwner.
        UserInfoAnalytics.trackCustomEvent(getApplicationContext(),
                channel.isOwner() ? KingdomsUserInfoKeys.NAVIGATION_TRANSLATE_OWN_QUESTION :
                        KingdomsUserInfoKeys.NAVIGATION_TRANSLATE_QUESTION);
        startActivity(TranslateQuestionActivity.getIntent(getApplicationContext(), channel, localization));
    }

    @Override
    public void onRateQuestion(ChannelDto channel, Language language, Country country) {
        // Tracked before the branch, so the event counts both the warning path and the direct
        // path.
        UserInfoAnalytics.trackCustomEvent(getApplicationContext(), KingdomsUserInfoKeys.NAVIGATION_VOTE_QUESTIONS);
        if (QuestionsFactoryUtils.getInstance(this).isFirstTimeRate()) {
            // The tag "fragment_accept_reject" is the one onCloseRateQuestionWarningFragment
            // searches for. The first-time flag is cleared only in onContinue.
            addFragment(RateQuestionWarningFragment.getNewFragment(channel, language, country), "fragment_accept_reject", true);
        } else {
            Crashlytics.setString("activity", getClass().getName() + " onRateQuestion");
            startActivity(RateQuestionActivity.getIntent(this, channel, language, country));
        }
    }

    @Override
    public void onNewGame(ChannelDto channelDto, Language selectedLanguage) {
        Crashlytics.setString("activity", getClass().getName() + " onNewGame");
        // Plays the button sound before tracking and navigation. Only this handler and the home
        // button play a sound.
        soundManager.play(R.raw.sfx_button);
        UserInfoAnalytics.trackCustomEvent(getApplicationContext(),
                KingdomsUserInfoKeys.NAVIGATION_VIEW_NEWGAME,
                new NavigationViewNewGameAttributes(NavigationViewNewGameAttributes.FromScreen.CHANNEL_DETAIL).getAttributes());
        startActivity(NewGameActivity.getIntentToChannel(getApplicationContext(), channelDto, selectedLanguage));
    }

    @Override
    public void showTermsOfUsePage() {
        openWebView(getString(R.string.terms_url), getString(R.string.terms_of_use));
    }

    @Override
    public void onRequestFailed() {
        // A failed load closes the whole screen, because there is no channel data to show.
        finish();
    }

    @Override
    public void onViewAllClicked(ChannelDto channelDto) {
        Crashlytics.setString("activity", getClass().getName() + " onViewAllClicked");
        startActivity(UserFriendListActivity.getIntent(getApplicationContext(), channelDto));
    }

    /**
     * Builds the prefix that onFacebookOpen places before the profile segment. If the app package
     * is installed, the scheme depends on its versionCode compared with the threshold. If it is
     * missing, getPackageInfo throws NameNotFoundException and the plain web URL is returned
     * instead.
     */
    public String getFacebookPageURL(Context context) {
        final String FACEBOOK_URL = "https://www.facebook.com/";
        final String FACEBOOK_PAGE_ID = "";
        PackageManager packageManager = context.getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) { //newer versions of fb app
                return "fb://facewebmodal/f?href=" + FACEBOOK_URL;
            } else { //older versions of fb app
                return "fb://page/" + FACEBOOK_PAGE_ID;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return FACEBOOK_URL; //normal web url
        }
    }

    @Override
    public void onViewUserProfile(UserDTO user) {
        // A thin alias, so the profile opens the same way from both callback interfaces.
        onFollowerProfileOpen(user);
    }

    @Override
    public void onFollowerProfileOpen(UserDTO user) {
        Crashlytics.setString("activity", getClass().getName() + " onFollowerProfileOpen");
        startActivity(UserProfileActivity.getIntent(this, user));
    }

    @Override
    public void onGoToRoleList(String channelDomain) {
        Crashlytics.setString("activity", getClass().getName() + " onGoToRoleList");
        // The referral is fixed to COMMUNITY_TAB. The null role type with true is the same call
        // onGoToRolePermissions makes with a specific role.
        UserInfoAnalytics.trackCustomEvent(getApplicationContext(), KingdomsUserInfoKeys.NAVIGATION_COMMUNITY_VIEW_ROLE_LIST,
                new CommunityChannelsAttributes(CommunityChannelsAttributes.Referal.COMMUNITY_TAB).getAttributes());
        startActivity(CommunityChannelRoleListActivity.getIntent(getApplicationContext(), channelDomain, null, true));
    }

    @Override
    public void onGoToScoreList(String channelDomain) {
        Crashlytics.setString("activity", getClass().getName() + " onGoToScoreList");
        // Here the activity starts before the event is tracked. The order has no effect on the
        // intent.
        startActivity(CommunityChannelScoreActivity.getIntent(getApplicationContext(), channelDomain, true));
        UserInfoAnalytics.trackCustomEvent(getApplicationContext(), KingdomsUserInfoKeys.NAVIGATION_COMMUNITY_VIEW_POINTS_LIST,
                new CommunityChannelsAttributes(CommunityChannelsAttributes.Referal.COMMUNITY_TAB).getAttributes());
    }

    @Override
    public void onGoToRolePermissions(String channelDomain, CommunityRoleType roleType,
                                      CommunityChannelsAttributes.Referal communityReferal) {
        Crashlytics.setString("activity", getClass().getName() + " onGoToRolePermissions");
        // Unlike onGoToRoleList, the referral comes from the caller, so the tab that raised it
        // decides the attribute.
        startActivity(CommunityChannelRoleListActivity.getIntent(getApplicationContext(), channelDomain, roleType, true));
        UserInfoAnalytics.trackCustomEvent(getApplicationContext(), KingdomsUserInfoKeys.NAVIGATION_COMMUNITY_VIEW_ROLE,
                new CommunityChannelsAttributes(communityReferal).getAttributes());
    }

    @Override
    public void onGoToUnlockBook() {
        Crashlytics.setString("activity", getClass().getName() + " onGoToUnlockBook");
        UserInfoAnalytics.trackCustomEvent(getApplicationContext(),
                KingdomsUserInfoKeys.NAVIGATION_GO_TO_PROGRESS_TAB);
        // Adds a boolean extra under the key "go_to_user_progress_tab" to the dashboard intent.
        // This activity then finishes, so Back does not return to the profile.
        Intent intent = DashboardTabsActivity.getIntent(this);
        intent.putExtra("go_to_user_progress_tab", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void onChat(UserDTO publicProfileDTO) {
        // The contact is mapped from the user DTO, and the chat origin is always labelled
        // "friends_list", whichever tab called it.
        startActivity(new ChatActivity.ChatActivityIntentBuilder(this)
                .contact(ChatContactMapper.toContact(publicProfileDTO))
                .from("friends_list")
                .build());
    }

    @Override
    public void onShare() {
        Fragment currentFragment = getCurrentFragment();
        // Share and Facebook link are delegated only when the current fragment is the profile
        // fragment. With any other fragment on top, the press is ignored.
        if (currentFragment instanceof ChannelProfileFragment) {
            ((ChannelProfileFragment) currentFragment).onShareButtonClicked();
        }
    }

    @Override
    public void onFacebookLink() {
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof ChannelProfileFragment) {
            ((ChannelProfileFragment) currentFragment).requestChannel();
        }
    }

    @Override
    public void onContinue(final ChannelDto channelDto, Language selectedLanguage, Country currentCountry) {
        Crashlytics.setString("activity", getClass().getName() + " onContinue");
        QuestionsFactoryUtils.getInstance(this).setFirstTimeRate();
        onCloseRateQuestionWarningFragment();
        startActivity(RateQuestionActivity.getIntent(this, channelDto, selectedLanguage, currentCountry));
    }

    @Override
    public void onCloseRateQuestionWarningFragment() {
        // The tagged warning is removed, and then the back stack is popped immediately. The pop
        // runs even when no fragment with that tag exists.
        Fragment currentFragment = getSupportFragmentManager().findFragmentByTag("fragment_accept_reject");
        if (currentFragment != null) {
            removeFragment(currentFragment);
        }
        getSupportFragmentManager().popBackStackImmediate();
    }

    @Override
    public void onUnderage() {
        // An underage answer just closes the rate warning without setting the first-time flag, so
        // the warning appears again next time.
        onCloseRateQuestionWarningFragment();
    }

    @Override
    public void onRateTermsOfUse() {
        Crashlytics.setString("activity", getClass().getName() + " onRateTermsOfUse");
        startActivity(WebActivity.getIntent(getApplicationContext(), getString(R.string.terms_url), getString(R.string.terms_of_use)));
    }

    @Override
    public void onDisablingChannel() {
        // Tracks the deletion and closes the screen, since the channel is going away.
        UserInfoAnalytics.trackCustomEvent(getApplicationContext(),
                KingdomsUserInfoKeys.NAVIGATION_DELETE_CHANNEL);
        finish();
    }

    // SuggestQuestionWarningFragment.Callbacks

    @Override
    public void onSuggestWarningContinue(ChannelDto channel, Language selectedLanguage,
                                         Country currentCountry) {
        // Records the first suggestion before starting the suggest screen, then removes the
        // warning and queues a back-stack pop. This pop is asynchronous, unlike the immediate pop
        // in the rate path.
        Crashlytics.setString("activity", getClass().getName() + " onSuggestWarningContinue");
        QuestionsFactoryUtils.getInstance(this).setFirstTimeSuggesting();
        startActivity(SuggestQuestionActivity.getIntent(this, channel, selectedLanguage, currentCountry));

        Fragment currentFragment = getSupportFragmentManager().findFragmentByTag("fragment_suggest_warning");
        if (currentFragment != null) {
            removeFragment(currentFragment);
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onSuggestWarningClose() {
        // Closes through the overridden onBackPressed below, so its finish-after-transition step
        // runs as well.
        onBackPressed();
    }

    @Override
    public void onEdit(ChannelDto channelDto, Language selectedLanguage) {
        // Ignores the request when no channel is loaded yet, because the localization for
        // selectedLanguage is read from the DTO.
        if (channelDto == null) {
            return;
        }
        Crashlytics.setString("activity", getClass().getName() + " onEdit");
        // Request code 125 marks an edit result, and onActivityResult forwards it to the current
        // fragment.
        startActivityForResult(ChannelCreateActivity.getIntentEditLanguage(getApplicationContext(), channelDto, channelDto.getLocalization(selectedLanguage)), 125);
    }

    @Override
    public void onAddLanguage(ChannelDto channelDto, Language selectedLanguage) {
        Crashlytics.setString("activity", getClass().getName() + " onAddLanguage");
        UserInfoAnalytics.trackCustomEvent(getApplicationContext(), KingdomsUserInfoKeys.NAVIGATION_ADD_LANGUAGE);
        // Request code 124 marks an add-language result, which is forwarded the same way as an
        // edit.
        startActivityForResult(ChannelCreateActivity.getIntentAddLanguage(getApplicationContext(), channelDto, selectedLanguage), 124);
    }

    @Override
    public void onRankedUserProfileOpenRanking(UserDTO user) {
        // Tags the profile view as coming from the player ranking, then reuses
        // onFollowerProfileOpen to start the profile.
        UserInfoAnalytics.trackCustomEvent(getApplicationContext(),
                KingdomsUserInfoKeys.NAVIGATION_VIEW_PROFILE_THIRD,
                new UserProfileAttributes(UserProfileAttributes.UserReferal.PLAYER_RANKING).getAttributes());
        onFollowerProfileOpen(user);
    }

    @Override
    public void onPlay(UserDTO userDTO, Language selectedLanguage, ChannelDto channelDto) {
        Crashlytics.setString("activity", getClass().getName() + " onPlay");
        UserInfoAnalytics.trackCustomEvent(getApplicationContext(),
                KingdomsUserInfoKeys.NAVIGATION_VIEW_NEWGAME,
                new NavigationViewNewGameAttributes(NavigationViewNewGameAttributes.FromScreen.COMMUNITY_RANKING).getAttributes());
        startActivity(NewGameActivity.getIntentToChannelUser(this,
                channelDto,
                selectedLanguage,
                userDTO));
    }

    @Override
    public void onPlay(ChannelDto channelDto, Language selectedLanguage, UserDTO userDTO) {
        Crashlytics.setString("activity", getClass().getName() + " onPlay 2");
        UserInfoAnalytics.trackCustomEvent(getApplicationContext(),
                KingdomsUserInfoKeys.NAVIGATION_VIEW_NEWGAME,
                new NavigationViewNewGameAttributes(NavigationViewNewGameAttributes.FromScreen.OWNER).getAttributes());
        startActivity(NewGameActivity.getIntentToChannelUser(getApplicationContext(),
                channelDto,
                selectedLanguage,
                userDTO));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow plays the back sound and then behaves like a hardware back press.
        if (item.getItemId() == android.R.id.home) {
            soundManager.play(R.raw.sfx_back);
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the activity is always finished with its shared-element
        // transition, if one exists.
        super.onBackPressed();
        supportFinishAfterTransition();
    }

    @Override
    public void onReportChannel(ChannelDto channelDTO, Language selectedLanguage) {
        Crashlytics.setString("activity", getClass().getName() + " onReportChannel");
        UserInfoAnalytics.trackCustomEvent(getApplicationContext(), KingdomsUserInfoKeys.NAVIGATION_REPORT_CHANNEL);
        startActivity(ReportChannelActivity.getIntent(this, channelDTO, selectedLanguage));
    }


    @Override
    public void onReportList(ChannelDto channelDTO, String domain) {
        Crashlytics.setString("activity", getClass().getName() + " onReportList");
        UserInfoAnalytics.trackCustomEvent(getApplicationContext(),
                KingdomsUserInfoKeys.NAVIGATION_VIEW_CHANNEL_REPORTS);
        startActivity(ManageReportActivity.getIntentToChannelReports(this, channelDTO, domain));
    }

    @Override
    public void onFacebookOpen(String url) {
        // The app URL prefix is computed on each call from the installed Facebook app's version.
        openSocialNetwork(url, "com.facebook.katana", getFacebookPageURL(getApplicationContext()), "www.facebook.com/", "http://www.facebook.com/");
    }

    @Override
    public void onInstagramOpen(String url) {
        openSocialNetwork(url, "com.instagram.android", "http://instagram.com/_u/", "www.instagram.com/", "http://instagram.com/");
    }

    @Override
    public void onTwitterOpen(String url) {
        String userProfile = url.contains("www.twitter.com/") ? url.substring(url.lastIndexOf("/") + 1) : url;
        if (TextUtils.isDigitsOnly(userProfile)) {
            openSocialNetwork(userProfile, "com.twitter.android", "twitter://user?user_id=", "www.twitter.com/", "https://www.twitter.com/intent/user?user_id=");
        } else {
            openSocialNetwork(userProfile, "com.twitter.android", "twitter://user?screen_name=", "www.twitter.com/", "https://www.twitter.com/");
        }
    }

    private void openSocialNetwork(String url, String socialNetworkPackage, String socialNetworkAppUrl,
                                   String socialNetworkUrl, String socialNetworkWebBaseUrl) {
        String userProfile = url.contains(socialNetworkUrl) ? url.substring(url.lastIndexOf("/") + 1) : url;
        try {
            Crashlytics.setString("activity", getClass().getName() + " onSocialNetworkOpen");
            // Throws NameNotFoundException when the app is not installed. The broad catch also
            // covers a failure of startActivity, and both cases fall back to the web view.
            getPackageManager().getPackageInfo(socialNetworkPackage, 0);
            Intent deeplinkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(socialNetworkAppUrl + userProfile));
            // NEW_TASK makes the external app open in its own task instead of on top of this
            // activity's stack.
            deeplinkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(deeplinkIntent);
        } catch (Exception e) {
            // The web view title is the launch channel's localized name, or an empty title when
            // the activity was opened without a DTO.
            openWebView(socialNetworkWebBaseUrl + userProfile, mChannelDto != null ? mChannelDto.getLocalization().getName() : "");
        }

    }

    private void openWebView(String url, String title) {
        Crashlytics.setString("activity", getClass().getName() + " openWebView");
        String webUrl = url;
        if (!url.contains("http://") && !url.contains("https://")) {
            webUrl = "http://" + webUrl;
        }
        startActivity(WebActivity.getIntent(getApplicationContext(), webUrl, title));
    }

}
