/*
 * Shows one channel's profile screen: a header with cover, avatar, name, domain, language and
 * region pickers and a follow button, a tabbed pager, and an options menu whose items are shown or
 * hidden by the viewer's community role. afterViews builds the pickers and image dialog, sizes the
 * cover and calls applyLanguage. onResume starts channel request tasks, which are handed this
 * fragment. applyLanguage is the hub: it picks the localization for a language and, when
 * forceNewChannel is true, rebuilds the domain text, tabs, follow button and permission objects
 * before reloading permissions, picker data, header and tab contents. The fields channel,
 * localization, language and country are the shared state that the pickers, tabs, menu actions and
 * Callbacks all read, and dialog answers come back through onAccept and onCancel keyed by bundle
 * values.
 */
package com.drabenex.kingdoms.ui.channel.profile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.drabenex.gamescommon.dashboard.tabs.OnTabChangedListener;
import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.language.LanguageResourceMapper;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.profile.image.ChangeImageDialog;
import com.drabenex.gamescommon.social.FacebookActions;
import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.anayticsevents.ShareChannelsEvent;
import com.drabenex.kingdoms.datasource.CanalesDataSource;
import com.drabenex.kingdoms.datasource.QuestionDataSource;
import com.drabenex.kingdoms.datasource.errorhandler.CanalesException;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.dto.CommunityRoleDto;
import com.drabenex.kingdoms.dto.ImageDto;
import com.drabenex.kingdoms.dto.enums.ChannelStatusType;
import com.drabenex.kingdoms.dto.enums.CommunityPermissionType;
import com.drabenex.kingdoms.dto.enums.CommunityRoleType;
import com.drabenex.kingdoms.dto.enums.Country;
import com.drabenex.kingdoms.dto.enums.ImageType;
import com.drabenex.kingdoms.sharing.ChannelShareView;
import com.drabenex.kingdoms.sharing.ChannelShareView_;
import com.drabenex.kingdoms.sharing.ShareManager;
import com.drabenex.kingdoms.tracking.KingdomsUserInfoKeys;
import com.drabenex.kingdoms.tracking.attribute.QuestionReferalAttributes;
import com.drabenex.kingdoms.tracking.attribute.ShareAttibutes;
import com.drabenex.kingdoms.ui.IPermissionInFragment;
import com.drabenex.kingdoms.ui.factory.widget.picker.ItemPickerDialog;
import com.drabenex.kingdoms.ui.factory.widget.picker.ItemPickerLanguageDialog;
import com.drabenex.kingdoms.ui.factory.widget.picker.PickerItemCountry;
import com.drabenex.kingdoms.ui.factory.widget.picker.PickerItemLanguage;
import com.drabenex.kingdoms.ui.search.CanalesRecentlySearchedChannelsManager;
import com.drabenex.kingdoms.utils.CountryResourceMapper;
import com.drabenex.kingdoms.utils.KingdomsUtils;
import com.drabenex.kingdoms.views.ChannelAvatarView;
import com.drabenex.kingdoms.views.ChannelNameView;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.tools.widget.CustomFontTextView;
import com.drabenex.tools.widget.dialog.AcceptCancelDialogFragment;
import com.drabenex.tools.widget.dialog.AcceptDialogFragment;
import com.drabenex.useranalytics.UserInfoAnalytics;
import com.drabenex.useranalytics.UserInfoKey;
import com.drabenex.utils.Utils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ChannelProfileFragment extends NavigationFragment<ChannelProfileFragment.Callbacks>
    implements AcceptCancelDialogFragment.IDialogOnAcceptCancelListener, ViewPager.OnPageChangeListener, ChangeImageDialog.OnChangeImageFinishListener {

    /**
     * Ratio of cover height to screen width, used by getCoverSize. For a display 1080 px wide the
     * cover is (int)(1080 * 0.56875) = 614 px tall.
     */
    private static final float COVER_CHANNEL_PROPORTION = 0.56875f;
    /**
     * One-shot request to open the suggested-questions list. applyLanguage clears it on its first
     * full run and calls onSuggestedClicked only if the current localization reports more than
     * zero suggested questions.
     */
    public boolean mGoToSuggestedList;

    /**
     * Order matters here. createPickers must run before applyLanguage, because loadLanguageItems
     * and refreshCountries call refreshData on the picker dialogs. If no channel has been set yet,
     * applyLanguage returns early and the real load happens after the request started in onResume.
     */
    protected void afterViews() {
        createPickers();
        // This fragment is passed as the finish listener, so picked images arrive in
        // onImageRecived.
        changeImageDialog.buildDialog(this, this, false, false);
        resizeCover();
        configureCollapsingAnimations();
        applyLanguage(language, true);
        setupTransitions();
    }

    /**
     * The listener added here is removed in onDestroyView, so the same instance must be used in
     * both places.
     */
    public void configureCollapsingAnimations() {
        appBarLayout.addOnOffsetChangedListener(hideOnScrollListener);
    }

    protected Toolbar toolbar;

    protected CollapsingToolbarLayout collapsingToolbar;

    protected AppBarLayout appBarLayout;

    /**
     * Kept in a field so onDestroyView can remove exactly the instance that
     * configureCollapsingAnimations added.
     */
    private HideOnScrollListener hideOnScrollListener = new HideOnScrollListener();

    protected ImageView coverImage;
    protected FrameLayout leftContainer;
    protected FrameLayout rightContainer;
    protected TabLayout tabLayout;

    protected ViewPager viewPager;

    protected FloatingActionButton followButton;

    protected ImageView flagImage;

    protected TextView languageText;

    protected View suggestButton;

    protected ImageView arrowImage;

    protected TextView domainText;

    protected ChannelAvatarView avatar;

    protected FrameLayout container;

    protected TextView defaultLanguageLabel;

    protected TextView nameText;

    protected ImageView editIcon;

    /**
     * Parsed with Language.get(..., false) in loadLanguageItems. It is not cleared there, so on
     * every call it overrides the current language as long as it names a language the channel
     * offers.
     */
    public String mSelectedLanguage;
    /**
     * Parsed with Country.get(..., false) in refreshCountries. It wins over nationality and GX,
     * but only when the current localization offers that country.
     */
    public String mSelectedRegion;
    protected CustomFontTextView titleText;

    /**
     * This field is never reassigned. It is cleared and refilled in place by loadLanguageItems,
     * and languageDialog.refreshData is called after each refill.
     */
    private List<PickerItemLanguage> languageItems = new ArrayList<>();

    /**
     * This field is never reassigned. It is cleared and refilled by refreshCountries, with GX
     * always placed first when it is offered.
     */
    private List<PickerItemCountry> countryItems = new ArrayList<>();

    /**
     * The localization being displayed. It is null until applyLanguage finds one for the requested
     * language, and refreshCountries does nothing to the region list while it is null.
     */
    ChannelLocalizationDto localization;

    private ItemPickerDialog<PickerItemCountry> regionDialog;

    private ItemPickerLanguageDialog<PickerItemLanguage> languageDialog;

    protected CanalesRecentlySearchedChannelsManager recentChannels;

    private MenuItem rateMenuItem;

    private ChannelTabsAdapter tabsAdapter;

    protected long channelId;

    protected String domain;

    protected ImageType imageType;
    protected ChannelNameView channelName;
    /**
     * The first onResume always requests the channel. Later resumes request it again only when the
     * question data source reports an edited question.
     */
    private boolean firstResume = true;

    private MenuItem addLanguageMenuItem;

    private MenuItem suggestMenuItem;

    private MenuItem translateMenuItem;

    private MenuItem reportMenuItem;

    private MenuItem channelReportsMenuItem;

    protected Language language;

    protected Country country;

    private MenuItem addQuestionMenuItem;

    private MenuItem disableChannelMenuItem;

    private MenuItem deleteLanguageMenuItem;

    /**
     * Holds a default role until loadPermissions replaces it with the role that the data source
     * gives for channel.getRole().
     */
    CommunityRoleDto communityRole = CommunityRoleDto.getDefaultCommunityRoleConfig();

    /**
     * All permission fields stay null until createPermissions runs from a forced applyLanguage.
     * updateMenuItems tests suggestPermission as the sign that all of them exist.
     */
    private MenuItemPermission ratePermission;

    private MenuItemPermission suggestPermission;
    private MenuItemPermission translatePermission;

    private MenuItemPermission channelReportsPermission;

    private MenuItemPermission addQuestionPermission;
    private MenuItemPermission addLanguagePermission;
    private MenuItemPermission deleteLanguagePermission;
    private MenuItemPermission disableChannelPermission;

    /**
     * Unlike the other permissions, this one is enabled by role name and not by the role's
     * permission set. See RoleMenuPermission.
     */
    private RoleMenuPermission reportPermission;

    /**
     * Filled by createPermissions in a fixed order. loadPermissions calls configureUI on each
     * entry.
     */
    List<IPermissionInFragment> permissionFragments = new LinkedList<>();
    /**
     * enabledPermissions and enabledPermissionTitles are filled together by
     * TitledMenuPermission.configureEnablePermission, so position i in one matches position i in
     * the other. loadPermissions empties both before each pass.
     */
    protected ArrayList<CommunityPermissionType> enabledPermissions = new ArrayList<>();
    protected ArrayList<CharSequence> enabledPermissionTitles = new ArrayList<>();

    protected CredentialsManager credentialsManager;

    protected ShareManager shareManager;

    protected QuestionDataSource questionDataSource;

    protected FacebookActions facebookActions;

    protected ChannelDto channel;

    protected boolean owner;

    protected CanalesDataSource dataSource;

    protected CanalesDataSource canalesDataSource;

    protected ChangeImageDialog changeImageDialog;
    protected SoundManager soundManager;
    protected AnalyticsLogger analyticsLogger;

    /**
     * Set only by newFragment(long, ImageDto). The first applyLanguage call loads this cover,
     * nulls the field and returns, so that call skips the rest of the channel setup.
     */
    protected ImageDto coverImageDto;

    /**
     * handleDeepLinkAction acts only while this is non-empty and resets it to "" afterwards, so a
     * deep link action runs at most once per tag.
     */
    protected String pendingTabTag;

    /**
     * Passes a full channel, so requestChannel refreshes it by id without forcing a rebuild. The
     * other factories give only an id or a domain, which makes the first request force a rebuild.
     */
    public static ChannelProfileFragment newFragment(ChannelDto channel, boolean owner) {
        return ChannelProfileFragment_.builder().mChannelDto(channel).mChannelId(channel.getId()).mIsOwner(owner).build();
    }

    public static ChannelProfileFragment newFragment(long channelId) {
        return ChannelProfileFragment_.builder().mChannelId(channelId).build();
    }

    public static ChannelProfileFragment newFragment(long channelId, String deepLinkAction) {
        return ChannelProfileFragment_.builder().mChannelId(channelId).mDeepLinkAction(deepLinkAction).build();
    }

    public static ChannelProfileFragment newFragment(long channelId, ImageDto coverImageDto) {
        return ChannelProfileFragment_.builder().mChannelId(channelId).mChannelCoverImageDto(coverImageDto).build();
    }

    public static ChannelProfileFragment newFragment(String channelDomain, String deepLinkAction) {
        return ChannelProfileFragment_.builder().mDomain(channelDomain).mDeepLinkAction(deepLinkAction).build();
    }

    /**
     * Rebuilds the region picker for the current language and chooses this.country. The
     * localization is fetched again from the channel so the list reflects the latest channel data.
     * Example: if the localization offers {A, B, GX}, the items become GX followed by A and B
     * sorted by CountryComparator.
     */
    final void refreshCountries() {
        List<Country> countries;

        if (language != null && localization != null) {
            // Re-runs the delete-language permission against the current role. The null checks
            // cover calls made before createPermissions has run.
            if(deleteLanguagePermission != null && communityRole != null) {
                deleteLanguagePermission.configureUI(communityRole);
            }
            localization = channel.getLocalization(language);
            countries = localization.getInformationCountriesFiltered();
            // With no offered countries the method returns early, leaving countryItems,
            // this.country and the dialog exactly as they were.
            if (countries.size() == 0) return;

            countryItems.clear();
            // GX is kept out of the sort so that it can be placed at index 0 afterwards.
            for (Country country : countries) {
                if (country != Country.GX) {
                    countryItems.add(new PickerItemCountry(country));
                }
            }

            Collections.sort(countryItems, new CountryComparator(this));

            if (countries.contains(Country.GX)) {
                countryItems.add(0, new PickerItemCountry(Country.GX));
            }

            //Default Country
            if (!channel.isOwner() || country == null) {
                // Order matters. Nationality is tried first, GX replaces any country the
                // localization does not offer, and a requested region wins last, but only if it is
                // offered.
                // A user who has not given a country yet gets GX below.
                this.country = credentialsManager.getNationality() == null ? null
                        : CountryResourceMapper.getByCode(credentialsManager.getNationality()).getCode();
            }

            // This also catches a null country, because contains(null) is false for a list of
            // countries. An owner's earlier choice is likewise replaced by GX when the new
            // localization does not offer it.
            if (!countries.contains(country)) {
                this.country = Country.GX;
            }

            if (mSelectedRegion != null && Country.get(mSelectedRegion, false) != null) {
                Country selectedCountry = Country.get(mSelectedRegion, false);
                if (countries.contains(selectedCountry)) {
                    this.country = selectedCountry;
                }
            }
        } else {
            // Clearing the list makes showRegionPicker do nothing, since it needs more than one
            // item.
            countryItems.clear();
        }

        // Requires createPickers to have run; afterViews guarantees this before any applyLanguage
        // call.
        regionDialog.refreshData();
    }

    /**
     * Private channels hide the button and return before any other change. Owners get an edit
     * icon, and onFollowClicked routes them to onEdit. Everyone else gets a white-tinted button
     * whose heart shows the current following state.
     */
    final void updateFollowButton() {
        if (channel.isPrivate()) {
            followButton.setVisibility(View.GONE);
            return;
        }

        if (owner) {
            followButton.setImageResource(R.drawable.edit_profile_icon);
        } else {
            followButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.white)));
            followButton.setImageResource(channel.isFollowing() ? R.drawable.search_heart_follow : R.drawable.search_heart_unfollow);
        }
    }

    /**
     * Both mappers need non-null language and country. applyLanguage sets country to GX when it is
     * null before loadHeader calls this.
     */
    private void updateLanguageAndFlag() {
        languageText.setText(LanguageResourceMapper.getByCode(language).getNameResource());
        flagImage.setImageResource(CountryResourceMapper.getByCode(country).getFlagResource());
    }

    /**
     * Builds one picker item per channel localization, flagging the item whose language string
     * equals the channel's default language. The current language is first reset to the displayed
     * localization's language and then replaced by mSelectedLanguage when the channel offers it. A
     * channel with no localizations empties the picker.
     */
    private void loadLanguageItems() {
        if (channel != null) {
            if (channel.getLocalizationDtoList() != null && channel.getLocalizationDtoList().size() > 0) {
                languageItems.clear();
                for (ChannelLocalizationDto channelLocalization : channel.getLocalizationDtoList()) {
                    languageItems.add(new PickerItemLanguage(channelLocalization.getLanguageEnum(), channelLocalization.getLanguage().equals(channel.getDefaultLanguage())));
                }
                // Dereferences localization, which applyLanguage always sets before it calls this
                // method.
                language = localization.getLanguageEnum();

                if (mSelectedLanguage != null && Language.get(mSelectedLanguage, false) != null) {
                    Language selectedLanguage = Language.get(mSelectedLanguage, false);
                    for (ChannelLocalizationDto channelLocalizationDto : channel.getLocalizationDtoList()) {
                        if (selectedLanguage.equals(channelLocalizationDto.getLanguageEnum())) {
                            language = selectedLanguage;
                            break;
                        }
                    }
                }
            } else {
                languageItems.clear();
            }
        } else {
            languageItems.clear();
        }

        languageDialog.refreshData();
    }

    /**
     * Menu items and permission objects can be created in either order: onCreateOptionsMenu may
     * run before or after createPermissions. This binds the current items to the permissions.
     * Private channels are skipped because their menu is never inflated.
     * MenuItemPermission.setMenuItem only stores the reference, so visibility changes at the next
     * configureUI pass.
     */
    private void updateMenuItems() {
        if(suggestPermission!=null && !channel.isPrivate()) {
            suggestPermission.setMenuItem(suggestMenuItem);
            addQuestionPermission.setMenuItem(addQuestionMenuItem);
            ratePermission.setMenuItem(rateMenuItem);
            reportPermission.setMenuItem(reportMenuItem);
            translatePermission.setMenuItem(translateMenuItem);
            addLanguagePermission.setMenuItem(addLanguageMenuItem);
            deleteLanguagePermission.setMenuItem(deleteLanguageMenuItem);
            disableChannelPermission.setMenuItem(disableChannelMenuItem);
            channelReportsPermission.setMenuItem(channelReportsMenuItem);
        }
    }


    /**
     * Fills the header from the displayed localization. Editing is offered only when canEdit
     * holds. The suggest button needs a non-owner viewer, a localization that reports question
     * information with at most 100 questions, and a channel that is not a partner. For example,
     * 100 questions shows the button and 101 hides it.
     */
    private void loadHeader() {

        if (localization != null) {
            updateLanguageAndFlag();
            nameText.setText(localization.getName());
            KingdomsUtils.loadCoverChannel(coverImage, localization, getCoverSize());
            avatar.loadImageAvatar(localization);
            channelName.setText(localization.getName());
            // Only owners see the default-language label, and only while the displayed language is
            // the channel default.
            defaultLanguageLabel.setVisibility(channel.isOwner() && channel.getDefaultLanguage().equals(language.name()) ? View.VISIBLE : View.GONE);
        }

        int editVisibility = View.GONE;

        if (canEdit()) {
            editVisibility = View.VISIBLE;
        }
        editIcon.setVisibility(editVisibility);

        avatar.setEditable(canEdit());

        int suggestButtonVisibility = !owner
            && localization.getQuestionsInformationDto() != null
            && (localization.getQuestionsInformationDto() != null
            && localization.getQuestionsInformationDto().getNumberOfQuestions() <= 100)
            && !channel.isPartner()
            ? View.VISIBLE : View.GONE;
        suggestButton.setVisibility(suggestButtonVisibility);
        // Private channels hide both side containers and add a decorator icon to the end of the
        // name.
        if(channel.isPrivate()) {
            rightContainer.setVisibility(View.GONE);
            leftContainer.setVisibility(View.GONE);
            channelName.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.verificate_and_community_icon, 0);
        }
    }

    /**
     * The task is constructed with the loading text and executed with this fragment. It runs only
     * after the user confirms the dialog with action 1.
     */
    private void deleteLanguage() {
        new DeleteLanguageTask(this, getString(R.string.loading)).execute(this);
    }

    /**
     * First of two confirmations for disabling a channel. Action 0 makes onAccept open
     * showDisableConfirmDialog (action 2), and accepting that calls onDisableChannel.
     */
    final void showDisableDialog() {
        Bundle bundle = new Bundle();
        bundle.putInt("action", 0);
        AcceptCancelDialogFragment dialog = AcceptCancelDialogFragment.newFragment(getString(R.string.caution), getString(R.string.disable_chan_lose_access), getString(R.string.yes), getString(R.string.no), bundle);
        // The target fragment makes the dialog's answer arrive in this fragment's onAccept and
        // onCancel.
        dialog.setTargetFragment(this, 0);
        dialog.show(getActivity().getSupportFragmentManager(), "disable_channel_dialog");
        soundManager.play(R.raw.sfx_popup);
    }

    /**
     * The default language cannot be removed, so that case only shows an informational dialog. Any
     * other language gets a confirmation with action 1, naming the language and the localized
     * channel name.
     */
    final void showDeleteLanguageDialog() {
        if (localization.getLanguage().contentEquals(channel.getDefaultLanguage())) {
            AcceptDialogFragment dialog = AcceptDialogFragment.newFragment(getString(R.string.cannot_delete_default_lang), getString(R.string.accept));
            dialog.setTargetFragment(this, 0);
            dialog.show(getActivity().getSupportFragmentManager(), "cannot_delete");
            soundManager.play(R.raw.sfx_popup);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("action", 1);
            AcceptCancelDialogFragment dialog = AcceptCancelDialogFragment.newFragment(
                    getString(R.string.caution),
                    getString(R.string.sure_del_lang_from_chan, getString(LanguageResourceMapper.getByString(localization.getLanguage()).getNameResource()), localization.getName()),
                    getString(R.string.yes),
                    getString(R.string.no), bundle);
            dialog.setTargetFragment(this, 0);
            dialog.show(getActivity().getSupportFragmentManager(), "delete_language_channel_dialog");
            soundManager.play(R.raw.sfx_popup);
        }
    }

    /**
     * Builds the domain line and colours only the domain part. Example: domain "abc" on a partner
     * channel with an organisation name becomes "abc " followed by the by-creator text, with the
     * span covering characters 0 to 3. A NullPointerException, such as a missing channel or
     * domain, starts DomainRunnable on a new thread and hides the text while keeping its layout
     * space.
     */
    void loadDomain() {
        try {
            String subscript = channel.getDomain();
            String creatorNameConverter;

            if (channel.isPartner() && !TextUtils.isEmpty(channel.getCreatorOrganizationName())) {
                creatorNameConverter = getString(R.string.by_creator, channel.getCreatorOrganizationName());
                subscript = subscript + " " + creatorNameConverter;
            }

            Spannable spannable = new SpannableString(subscript);
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.primary)), 0, channel.getDomain().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            domainText.setText(spannable);
            domainText.setVisibility(View.VISIBLE);
        } catch (NullPointerException e) {
            new Thread(new DomainRunnable(this)).start();
            domainText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Relies on tabLayout.setupWithViewPager having already created one tab per adapter page,
     * which setupTabs does just before this call.
     */
    private void setupTabIcons() {

        for (int i = 0; i < tabsAdapter.getCount(); i++) {
            View view = tabsAdapter.getTabView(i);
            tabLayout.getTabAt(i).setCustomView(view);
        }
    }

    /**
     * The dialogs are built over languageItems and countryItems, and each gets a listener holding
     * this fragment so that a pick can reach back here.
     */
    private void createPickers() {
        languageDialog = new ItemPickerLanguageDialog<>(getActivity(), getString(R.string.select_language), languageItems, new LanguageSelectedListener(this), true);
        languageDialog.setCanceledOnTouchOutside(true);

        regionDialog = new ItemPickerDialog<>(getActivity(), getString(R.string.select_region), countryItems, new RegionSelectedListener(this), true);
        regionDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Second step of disabling. Its action value 2 is what finally lets onAccept call
     * onDisableChannel.
     */
    private void showDisableConfirmDialog() {
        Bundle bundle = new Bundle();
        bundle.putInt("action", 2);
        AcceptCancelDialogFragment dialog = AcceptCancelDialogFragment.newFragment(
                getString(R.string.caution),
                getString(R.string.sure_disable_chan_lose_access),
                getString(R.string.yes),
                getString(R.string.no), bundle);
        dialog.setTargetFragment(this, 0);
        dialog.show(getActivity().getSupportFragmentManager(), "delete_language_channel_dialog");
        soundManager.play(R.raw.sfx_popup);
    }

    /**
     * Transition listeners are attached only on Lollipop and later, and only when the window has a
     * shared element enter transition.
     */
    @SuppressLint("NewApi")
    private void setupTransitions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (getActivity().getWindow().getSharedElementEnterTransition() != null) {
                getActivity().getWindow().getSharedElementEnterTransition().addListener(new SharedElementTransitionListener(this));
                getActivity().getWindow().getReturnTransition().addListener(new ReturnTransitionListener(this));
            }
        }
    }

    /**
     * A "dialog" value of 13 takes priority and triggers the unfollow. Otherwise the "action"
     * value picks one of the steps set up by this class: 0 comes from showDisableDialog, 1 from
     * showDeleteLanguageDialog and 2 from showDisableConfirmDialog. Other values, and bundles with
     * neither key, are ignored.
     */
    @Override
    public void onAccept(Bundle args) {
        if (args != null) {
            if (args.containsKey("dialog") && args.getInt("dialog") == 13) {
                this.unfollowChannel();
            } else if (args != null) {
                if (args.containsKey("action")) {
                    switch (args.getInt("action")) {
                        case 0:
                            //confirm first click
                            showDisableConfirmDialog();
                            break;
                        case 1:
                            //delete language
                            this.deleteLanguage();
                            break;
                        case 2:
                            //second positive click
                            this.onDisableChannel();
                            break;
                    }
                }
            }
        }
    }

    /**
     * The result code is checked first, and any code other than OK or CANCELED is ignored. A
     * domain change is delivered with RESULT_CANCELED under the "channel_domain_change" extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case Activity.RESULT_OK:
                handleActivityResult(requestCode, data);
                break;
            case Activity.RESULT_CANCELED:
                handleDomainResult(data);
                break;
        }
    }

    /**
     * onFollowClicked has already flipped the channel to not-following and marked it as
     * processing, so cancelling the unfollow dialog restores both values and redraws the button.
     */
    @Override
    public void onCancel(Bundle args) {
        if (args != null && args.containsKey("dialog") && args.getInt("dialog") == 13) {
            channel.setFollowing(true);
            channel.setIsProcessingFollowing(false);
            updateFollowButton();
        }
    }


    /**
     * imageType records which picture is being changed, so onImageRecived uploads to the right
     * target.
     */
    public void onChannelIconClick() {
        if (canEdit()) {
            imageType = ImageType.CHANNEL_ICON;
            changeImageDialog.show();
        }
    }

    /**
     * Unlike the icon, this path only checks that a channel is loaded, not canEdit.
     */
    public void onCoverEditImageClick() {
        if (channel == null) {
            return;
        }
        imageType = ImageType.CHANNEL_IMAGE;
        changeImageDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Declared before super.onCreate so the fragment takes part in the options menu from the
        // start.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    /**
     * The menu is inflated only for a loaded, non-private channel. Otherwise every findItem call
     * returns null, and MenuItemPermission null-checks its item.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (channel != null && !channel.isPrivate()) {
            inflater.inflate(R.menu.channel_profile_options_menu, menu);
        }

        suggestMenuItem = menu.findItem(R.id.suggest);
        addQuestionMenuItem = menu.findItem(R.id.add_questions);
        rateMenuItem = menu.findItem(R.id.rate);
        translateMenuItem = menu.findItem(R.id.translate);
        reportMenuItem = menu.findItem(R.id.report);
        addLanguageMenuItem = menu.findItem(R.id.add_language);
        deleteLanguageMenuItem = menu.findItem(R.id.delete_language);
        disableChannelMenuItem = menu.findItem(R.id.disable_channel);
        channelReportsMenuItem = menu.findItem(R.id.channel_reports);

        updateMenuItems();
    }

    /**
     * The adapter is destroyed and its reference dropped, the pager listeners are cleared, and the
     * question-edited flag that onResume checks is reset.
     */
    @Override
    public void onDestroy() {
        if(tabsAdapter != null) {
            tabsAdapter.destroy();
            tabsAdapter = null;
        }
        if(viewPager != null) {
            viewPager.clearOnPageChangeListeners();
        }
        questionDataSource.setQuestionEdited(false);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Requires that the view has been created, because appBarLayout is dereferenced directly.
        appBarLayout.removeOnOffsetChangedListener(hideOnScrollListener);
        super.onDestroyView();
    }

    /**
     * The local channel object is given a default ad network and DISABLED status first.
     * DisableChannelTask then runs with this fragment.
     */
    public void onDisableChannel() {
        channel.setAdNetwork("DEFAULT");
        channel.setStatus(ChannelStatusType.DISABLED.name());
        new DisableChannelTask(this, getString(R.string.loading)).execute(this);
    }

    @Override
    public void onImageRecived(File image) {
        // Null or missing files are ignored, and nothing is uploaded in that case.
        if (image != null && image.exists()) {
            uploadImage(image, imageType);
        }
    }

    protected void onNewGameButtonClicked() {
        if (channel != null) {
            callbacks.onNewGame(channel, language);
        }
    }

    /**
     * Suggest, share and add-questions log an analytics event with the TOP_MENU referral before
     * acting. Share is handled here directly, while the other items delegate to their permission
     * objects. Unknown ids go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.suggest) {
            UserInfoAnalytics.trackCustomEvent(getApplicationContext(), KingdomsUserInfoKeys.NAVIGATION_SUGGEST_QUESTION, new QuestionReferalAttributes(QuestionReferalAttributes.QuestionReferal.TOP_MENU).getAttributes());
            suggestPermission.executeAction();
            return true;
        } else if (item.getItemId() == R.id.rate) {
            ratePermission.executeAction();
            return true;
        } else if (item.getItemId() == R.id.report) {
            reportPermission.executeAction();
            return true;
        } else if (item.getItemId()==R.id.translate){
            translatePermission.executeAction();
            return true;
        } else if (item.getItemId() == R.id.share) {
            UserInfoAnalytics.trackCustomEvent(getApplicationContext(), KingdomsUserInfoKeys.SOCIAL_SHARE_CHANNEL_PROFILE, new ShareAttibutes(ShareAttibutes.ShareReferal.TOP_MENU,channel).getAttributes());
            onShareButtonClicked();
            return true;
        } else if(item.getItemId() == R.id.add_questions) {
            UserInfoAnalytics.trackCustomEvent(getApplicationContext(), KingdomsUserInfoKeys.NAVIGATION_ADD_QUESTION, new QuestionReferalAttributes(QuestionReferalAttributes.QuestionReferal.TOP_MENU).getAttributes());
            addQuestionPermission.executeAction();
            return true;
        }else if(item.getItemId() == R.id.add_language) {
            addLanguagePermission.executeAction();
            return true;
        } else if(item.getItemId() == R.id.delete_language) {
            deleteLanguagePermission.executeAction();
            return true;
        } else if(item.getItemId() == R.id.disable_channel) {
            disableChannelPermission.executeAction();
            return true;
        }else if(item.getItemId() == R.id.channel_reports) {
            channelReportsPermission.executeAction();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Each existing tab fragment is told whether it is now selected. Pages not created yet return
     * null and are skipped, and every tab fragment must implement OnTabChangedListener for the
     * cast to hold.
     */
    @Override
    public void onPageSelected(int index) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            OnTabChangedListener fragment = (OnTabChangedListener) tabsAdapter.getFragmentAt(i);
            if (i == index && fragment != null) {
                fragment.onSelected();
            } else if (i != index && fragment != null) {
                fragment.onDeselected();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        // Forwarded first so the image dialog can continue a camera or storage request it started,
        // and then the superclass handles the result.
        if (changeImageDialog != null) {
            changeImageDialog.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
            requestChannel();
        } else {
            if (questionDataSource.isQuestionEdited()) {
                questionDataSource.setQuestionEdited(false);
                requestChannel();
            }
        }
    }

    /**
     * The share view is built from the cover drawable currently on screen and the displayed
     * language, and a share event is tagged with the channel id.
     */
    protected void onShareButtonClicked() {
        if (channel != null) {
            ChannelShareView shareView = ChannelShareView_.build(getApplicationContext(), channel, coverImage.getDrawable(), language);
            shareManager.share(shareView);
            analyticsLogger.tagEvent(new ShareChannelsEvent(channel.getId()));
        }
    }

    /**
     * The caller chooses the analytics key. The HEADER referral is added by trackSuggestClick.
     */
    public void onSuggestQuestionClicked(UserInfoKey tracking) {
        if (channel != null) {
            trackSuggestClick(tracking);
            callbacks.onSuggestQuestion(channel, language, country);
        }
    }

    /**
     * Switches immediately, without animation, when the page's child view is already attached on
     * KitKat and later, or always before KitKat. Otherwise a TabSelectRunnable is posted to the
     * pager so the switch happens after the pending layout pass.
     */
    public void onTabSelected(int index) {
        if (viewPager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && viewPager.getChildAt(index) != null && viewPager.getChildAt(index).isAttachedToWindow() ||
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                viewPager.setCurrentItem(index, false);
            } else {
                viewPager.post(new TabSelectRunnable(this, index));
            }
        }
    }

    /**
     * Preference order: an already loaded channel is refreshed by its id without forcing a
     * rebuild, then a domain, then the stored channelId. The last two force a full rebuild.
     */
    public void requestChannel() {
        if (channel != null) {
            requestChannelById(channel.getId(), language, false);
        } else if (domain != null) {
            requestChannelByDomain(domain, language, true);
        } else {
            requestChannelById(channelId, language, true);
        }
    }

    /**
     * Handles request 125. Domain and community flag are copied from the result. If the edited
     * localization keeps the current language, it replaces the matching list entry in place.
     * Otherwise the old localization is swapped for the new one and the current language moves to
     * it. The view is then rebuilt and a forced refresh by id follows.
     */
    private void handleLanguageResult(Intent data) {
        if (data != null && data.hasExtra("channel_language_result")) {
            ChannelDto channel = (ChannelDto) data.getSerializableExtra("channel_language_result");
            ChannelLocalizationDto channelLocalization = channel.getLocalization();
            this.channel.setDomain(channelLocalization.getDomain());
            this.channel.setCommunity(channel.isCommunity());
            List<ChannelLocalizationDto> localizationDtoList = this.channel.getLocalizationDtoList();
            if (channelLocalization.getLanguage().equals(localization.getLanguage())) {
                for (int i = 0; i < localizationDtoList.size(); i++) {
                    if (localizationDtoList.get(i).getLanguage().equals(localization.getLanguage())) {
                        localizationDtoList.set(i, channelLocalization);
                        break;
                    }
                }
            } else {
                this.channel.removeLocalization(localization);
                this.channel.addLocalization(channelLocalization);
                localization = channelLocalization;
                language = Language.get(channelLocalization.getLanguage());
                updateLanguageAndFlag();
            }
            // Only sets the default language. A result that is not the default leaves the
            // channel's previous default untouched.
            if (channelLocalization.isDefaultLanguage()) {
                this.channel.setDefaultLanguage(channelLocalization.getLanguage());
            }
            Language sellectedLanguage = channel.getLocalization().getLanguageEnum();
            applyLanguage(sellectedLanguage, true);
            requestChannelById(channel.getId(), sellectedLanguage, true);
        }
    }

    /**
     * Only the local domain string is updated here. The domain line is redrawn the next time
     * loadDomain runs.
     */
    private void handleDomainResult(Intent data) {
        if(data != null && data.hasExtra("channel_domain_change")) {
            String domain = (String) data.getSerializableExtra("channel_domain_change");
            channel.setDomain(domain);
        }
    }

    /**
     * The adapter is built from the values of channel, language, country and owner at this moment.
     * Later changes reach it through tabsAdapter.update in refreshTabs.
     */
    private ChannelTabsAdapter createTabsAdapter() {
        return new ChannelTabsAdapter.Builder()
                .withContext(getContext())
                .withChannelDTO(channel)
                .withLanguage(language)
                .withCountry(country)
                .withIsOwner(owner)
                .withManager(getChildFragmentManager())
                .withAbTesting(canalesDataSource.getAppConfig().getAbTestingGroup())
                .build();
    }

    private void setupTabs() {

        // The old adapter is destroyed before it is replaced, matching the cleanup in onDestroy.
        if (tabsAdapter != null) {
            tabsAdapter.destroy();
        }
        tabsAdapter = createTabsAdapter();

        viewPager.setAdapter(tabsAdapter);
        // Removing before adding keeps this fragment registered once, however many times the tabs
        // are rebuilt.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);


        tabLayout.setupWithViewPager(viewPager);
        setupTabIcons();
    }

    /**
     * On API 17 and later the real display size is used, which includes areas that system
     * decorations take, and earlier versions use getSize. Only the height is changed, and it comes
     * from the width.
     */
    @SuppressLint("NewApi")
    final Point getCoverSize() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getSize(size);
        } else {
            display.getRealSize(size);
        }

        size.y = (int) (size.x * COVER_CHANNEL_PROPORTION);
        return size;
    }

    /**
     * The cover and its container get the same size. Because the layout params are changed in
     * place, setLayoutParams is called again to request a new layout.
     */
    private void resizeCover() {
        Point size = getCoverSize();

        coverImage.getLayoutParams().width = size.x;
        coverImage.getLayoutParams().height = size.y;

        container.getLayoutParams().width = size.x;
        container.getLayoutParams().height = size.y;

        container.setLayoutParams(container.getLayoutParams());

        coverImage.setLayoutParams(coverImage.getLayoutParams());
    }

    /**
     * Both enabled lists must be emptied first because configureEnablePermission only appends to
     * them. The role is looked up again from the data source on every call.
     */
    private void loadPermissions() {
        enabledPermissionTitles.clear();
        enabledPermissions.clear();
        communityRole = canalesDataSource.getCommunityRoleDto(channel.getRole());
        for(IPermissionInFragment fragment : permissionFragments) {
            fragment.configureUI(communityRole);
        }
    }

    @Override
    public Callbacks getDummyCallbacks() {
        return new DummyCallbacks(this);
    }

    /**
     * Ownership alone is not enough: private channels are never editable here.
     */
    private boolean canEdit() {
        return owner && !channel.isPrivate();
    }

    /**
     * Called on every forced applyLanguage. The list is cleared first so permissions from an
     * earlier channel are not configured again. Items passed here may still be null, and
     * updateMenuItems binds them later.
     */
    private void createPermissions() {
        permissionFragments.clear();
        suggestPermission = new SuggestQuestionPermission(this, CommunityPermissionType.SUGGEST_QUESTION, suggestMenuItem, R.string.suggest_question);
        permissionFragments.add(suggestPermission);
        addQuestionPermission = new AddQuestionPermission(this, CommunityPermissionType.CREATE_SELF_PUBLISHED_QUESTION, addQuestionMenuItem, R.string.add_question_plural);
        permissionFragments.add(addQuestionPermission);
        ratePermission = new RateQuestionsPermission(this, CommunityPermissionType.RATE_SUGGESTED_QUESTION, rateMenuItem, R.string.rate_questions);
        permissionFragments.add(ratePermission);
        reportPermission = new ChannelReportPermission(this, CommunityPermissionType.CHANNEL_REPORT, reportMenuItem);
        permissionFragments.add(reportPermission);
        translatePermission = new TranslatePermission(this, CommunityPermissionType.TRANSLATE_QUESTION, translateMenuItem, R.string.translate_questions);
        permissionFragments.add(translatePermission);
        addLanguagePermission = new AddLanguagePermission(this, CommunityPermissionType.ADD_CHANNEL_LANGUAGE, addLanguageMenuItem);
        permissionFragments.add(addLanguagePermission);
        deleteLanguagePermission = new DeleteLanguagePermission(this, CommunityPermissionType.DELETE_CHANNEL_LANGUAGE, deleteLanguageMenuItem);
        permissionFragments.add(deleteLanguagePermission);
        // The channel-deletion permission is stored in the disableChannel field and drives the
        // disable_channel menu item.
        disableChannelPermission = new DeleteChannelPermission(this, CommunityPermissionType.DELETE_CHANNEL, disableChannelMenuItem);

        permissionFragments.add(disableChannelPermission);
        channelReportsPermission = new ViewChannelReportsPermission(this, CommunityPermissionType.VIEW_CHANNEL_REPORTS, channelReportsMenuItem);
        permissionFragments.add(channelReportsPermission);

    }

    final void addLanguage() {
        callbacks.onAddLanguage(channel, language);
    }

    /**
     * The picker opens only when there are at least two options, because a single option leaves
     * nothing to choose.
     */
    protected void showRegionPicker() {
        if (countryItems != null && countryItems.size() > 1 && regionDialog != null) {
            regionDialog.show();
        }
    }

    protected void showLanguagePicker() {
        if (languageItems != null && languageItems.size() > 1 && languageDialog != null) {
            languageDialog.show();
        }
    }

    /**
     * Owners go to the editor. For others, the processing flag blocks repeated taps until it is
     * cleared. Following is flipped before the answer is known. Example: a followed channel
     * becomes not-following at once while the unfollow dialog shows, and onCancel sets it back to
     * following.
     */
    protected void onFollowClicked() {
        if (channel == null) {
            return;
        }
        if (owner) {
            callbacks.onEdit(channel, language);
            return;
        }

        if (channel.isProcessingFollowing()) {
            return;
        }

        channel.setIsProcessingFollowing(true);

        if (!channel.isFollowing()) {
            this.followChannel();
            soundManager.play(R.raw.sfx_follow);
        } else {
            AcceptCancelDialogFragment dialog = KingdomsUtils.getUnfollowDialog(getApplicationContext());
            dialog.setTargetFragment(this, 0);
            dialog.show(getFragmentManager(), "select_action_availability");
            soundManager.play(R.raw.sfx_popup);
        }
        channel.setFollowing(!channel.isFollowing());
        updateFollowButton();
    }

    /**
     * Same as the menu share, but the analytics referral is HEADER.
     */
    protected void onShareHeaderClicked() {
        UserInfoAnalytics.trackCustomEvent(getApplicationContext(), KingdomsUserInfoKeys.SOCIAL_SHARE_CHANNEL_PROFILE,new ShareAttibutes(ShareAttibutes.ShareReferal.HEADER,channel).getAttributes());
        onShareButtonClicked();
    }

    private void followChannel() {
        new FollowChannelTask(this).execute(this);
    }

    /**
     * Lists the titles collected by the last loadPermissions pass. When no titled permission is
     * enabled, the dialog has no items.
     */
    protected void showTagsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(enabledPermissionTitles.toArray(new CharSequence[enabledPermissionTitles.size()]),
                new TagItemClickListener(this)
        );
        builder.create().show();
    }

    private void unfollowChannel() {
        new UnfollowChannelTask(this).execute(this);
    }

    /**
     * Used when the caller wants a given language and region preselected and, optionally, the
     * suggested list opened once the channel loads.
     */
    public static ChannelProfileFragment newFragment(long channelId, String selectedLanguage, String selectedRegion, boolean goToSuggestedList) {
        return ChannelProfileFragment_
                .builder()
                .mChannelId(channelId)
                .mSelectedLanguage(selectedLanguage)
                .mSelectedRegion(selectedRegion)
                .mGoToSuggestedList(goToSuggestedList)
                .build();
    }


    /**
     * Maps enable and disable to menu item visibility, doing nothing while no item is bound. A
     * missing permission shows no error.
     */
    abstract class MenuItemPermission extends IPermissionInFragment {
        protected MenuItem menuItem;

        public MenuItemPermission(CommunityPermissionType permission, MenuItem menuItem) {
            super(permission);
            setMenuItem(menuItem);
        }

        public void setMenuItem(MenuItem menuItem) {
            this.menuItem = menuItem;
        }

        @Override
        public void configureDisablePermission() {
            if (menuItem != null) menuItem.setVisible(false);
        }

        @Override
        public void configureEnablePermission() {
            if (menuItem != null) menuItem.setVisible(true);
        }

        @Override
        public void showErrorNoPermission() {

        }
    }


    /**
     * Ignores the role's permission list and looks only at the role name. Only NO_ROLE shows the
     * item, so for example a viewer holding any community role does not see the report entry.
     */
    abstract class RoleMenuPermission extends MenuItemPermission {

        RoleMenuPermission(CommunityPermissionType permission, MenuItem menuItem) {
            super(permission, menuItem);
        }

        @Override
        public void configureUI(final CommunityRoleDto communityRole) {
            switch (CommunityRoleType.get(communityRole.getRoleName())) {
                case NO_ROLE:
                    configureEnablePermission();
                    break;
                default:
                    configureDisablePermission();
                    break;
            }
        }
    }

    /**
     * Enabling also records the permission and its title for showTagsDialog. Disabling removes
     * nothing, so it relies on loadPermissions clearing both lists first.
     */
    abstract class TitledMenuPermission extends MenuItemPermission {

        int titleResId;

        public TitledMenuPermission(CommunityPermissionType permission, MenuItem menuItem, int titleResId) {
            super(permission, menuItem);
            this.titleResId = titleResId;
        }

        @Override
        public void configureEnablePermission() {
            super.configureEnablePermission();
            enabledPermissions.add(getPermission());
            enabledPermissionTitles.add(getString(titleResId));
        }
    }

    /**
     * Switches the displayed language without rebuilding tabs, domain or permission objects.
     */
    void loadChannelLanguage(Language language) {
        this.applyLanguage(language, false);
    }

    /**
     * Early exits come in this order: a one-off cover image, then a channel that is missing or has
     * no localization for the requested language, then a disabled channel, which is reported
     * through onDisabledChannel. Example: asking for a language the channel has no localization
     * for returns before any state changes. A null language means the channel's own
     * getLocalization() is used.
     */
    void applyLanguage(Language language, boolean forceNewChannel) {
        if (coverImageDto != null) {
            KingdomsUtils.loadCoverChannel(coverImage, coverImageDto, "", getCoverSize());
            coverImageDto = null;
            return;
        }

        if (channel == null || (language == null && channel.getLocalization() == null) || (language != null && channel.getLocalization(language) == null)) {
            return;
        }

        if (channel.isDisabled()) {
            callbacks.onDisabledChannel();
            return;
        }

        localization = language != null ? channel.getLocalization(language) : channel.getLocalization();
        this.language = localization.getLanguageEnum();
        if (country == null) {
            country = Country.GX;
        }
        // Rebuilding happens only on forced calls. The steps below run every time and rely on
        // createPermissions having run at least once.
        if (forceNewChannel) {
            loadDomain();
            setupTabs();
            channelName.setChannelDecorators(channel);
            updateFollowButton();
            createPermissions();
        }
        loadPermissions();
        loadLanguageItems();
        refreshCountries();
        refreshTabs(forceNewChannel);
        if (mGoToSuggestedList) {
            mGoToSuggestedList = false;
            if (localization.getQuestionsInformationDto() != null
                    && localization.getQuestionsInformationDto().getNumberOfSuggested() > 0) {
                callbacks.onSuggestedClicked(channel, localization, this.language, country);
            }
        }

    }

    /**
     * The header is always redrawn. The adapter is updated only once setupTabs has created it.
     */
    void refreshTabs(boolean forceNewChannel) {
        loadHeader();
        if (tabsAdapter != null) {
            tabsAdapter.update(channel, language, country, forceNewChannel);
        }
    }

    /**
     * The task gets the loading text, the file and the image type, and runs with this fragment.
     */
    private void uploadImage(File image, ImageType type) {
        new UploadImageTask(this, getString(R.string.loading), image, type).execute(this);
    }

    /**
     * Only RESULT_OK reaches this method. Codes 124 and 125 are language flows, and 272 is handed
     * back to the image dialog with the same OK result.
     */
    private void handleActivityResult(int requestCode, Intent data) {

        switch (requestCode) {
            case 124:
                handleAddLanguageResult(data);
                break;
            case 125:
                handleLanguageResult(data);
                break;
            case 272:
                changeImageDialog.onActivityResult(requestCode, Activity.RESULT_OK, data);
                break;
        }
    }

    /**
     * Handles request 124. The new localization is appended, and its language is added to the
     * available languages when that list exists. Domain and community flag are copied, and the new
     * language is shown right away with a full rebuild. The follow-up refresh by id does not force
     * another rebuild.
     */
    private void handleAddLanguageResult(Intent data) {
        if (data != null && data.hasExtra("channel_language_result")) {
            ChannelDto channel = (ChannelDto) data.getSerializableExtra("channel_language_result");
            ChannelLocalizationDto channelLocalization = channel.getLocalization();
            this.channel.addLocalization(channelLocalization);
            if (this.channel.getAvailableStringLanguages() != null) {
                this.channel.getAvailableStringLanguages().add(channelLocalization.getLanguage());
            }
            this.channel.setDomain(channel.getDomain());
            this.channel.setCommunity(channel.isCommunity());

            applyLanguage(channelLocalization.getLanguageEnum(), true);
            requestChannelById(channel.getId(), channelLocalization.getLanguageEnum(), false);
        }
    }

    /**
     * Adds the HEADER referral to whichever event key the caller passes.
     */
    protected void trackSuggestClick(UserInfoKey eventName) {
        UserInfoAnalytics.trackCustomEvent(getApplicationContext(), eventName, new QuestionReferalAttributes(QuestionReferalAttributes.QuestionReferal.HEADER).getAttributes());
    }

    private void requestChannelById(long channelId, Language language, boolean forceNewChannel) {
        new RequestChannelByIdTask(this, channelId, language, forceNewChannel).execute(this);
    }

    private void requestChannelByDomain(String domain, Language language, boolean forceNewChannel) {
        new RequestChannelByDomainTask(this, domain, language, forceNewChannel).execute(this);
    }

    /**
     * Works only while pendingTabTag is non-empty, and it always clears the tag afterwards, even
     * for unknown actions. deepLinkAction must then be non-null, because switching on a null
     * String throws NullPointerException. "edit" needs an owned channel and opens the editor in
     * its default language, and "tabcommunity" changes tab only for community channels.
     */
    void handleDeepLinkAction(ChannelDto channel, String deepLinkAction, ChannelProfileFragment fragment) {
        if (!TextUtils.isEmpty(fragment.pendingTabTag)) {
            switch (deepLinkAction) {
                case "edit":
                    if (channel.isOwner()) {
                        fragment.callbacks.onEdit(channel, channel.getDefaultLocalization().getLanguageEnum());
                    } else {
                        Utils.showLongToast(getContext(), R.string.error_not_owner_edit_chan);
                    }
                    break;
                case "tabcommunity":
                    if (this.channel.isCommunity()) {
                        onTabSelected(tabsAdapter.getCommunityTabIndex());
                    }
                    break;
            }
            fragment.pendingTabTag = "";
        }
    }

    /**
     * Builds a placeholder channel with only the id and domain so it can be dropped from recent
     * searches. Codes 6 and 7048 are handled here and return true. Any other error, including one
     * that is not a CanalesException, returns false for the caller to handle.
     */
    final boolean handleCanalesError(Exception exception, ChannelProfileFragment fragment, long channelId, String domain) {
        if (exception instanceof CanalesException) {
            CanalesException canalesException = (CanalesException) exception;
            int exceptionCode = canalesException.getCode();

            ChannelDto channel = new ChannelDto();
            channel.setId(channelId);
            channel.setDomain(domain);

            if (exceptionCode == 6) {
                fragment.showChannelError(fragment.getContext(), channel, R.string.channel_not_found);
                return true;
            } else if (exceptionCode == 7048) {
                fragment.showChannelError(fragment.getContext(), channel, R.string.error_channel_unavailable);
                return true;
            }
        }

        return false;
    }

    /**
     * Removes the channel from recent searches before showing the toast, so a failing channel is
     * not offered again.
     */
    private void showChannelError(Context context, ChannelDto channel, int errorMessageResId) {
        recentChannels.removeSearch(channel);
        Utils.showLongToast(context, errorMessageResId);
    }

    /**
     * Only views of one's own channel are tracked, recognised by either the owner flag or the
     * channel's own owner mark.
     */
    void trackViewChannel(Context context) {
        if (owner || channel.isOwner()) {
            UserInfoAnalytics.trackCustomEvent(context, KingdomsUserInfoKeys.NAVIGATION_VIEW_CHANNEL_OWN);
        }
    }

    /**
     * verticalOffset is 0 when the bar is fully expanded and grows more negative as it collapses.
     * Example: with a toolbar height of 600 and a minimum height of 100, an offset of -450 leaves
     * 150, which is under 200, so the name shows. An offset of -300 leaves 300, so the name is
     * hidden.
     */
    public class HideOnScrollListener implements AppBarLayout.OnOffsetChangedListener {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            if (collapsingToolbar.getHeight() + verticalOffset < 2 * ViewCompat.getMinimumHeight(collapsingToolbar)) {
                nameText.setVisibility(View.VISIBLE);
            } else {
                nameText.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Navigation requests sent to the host. The fragment calls these instead of starting screens
     * itself.
     */
    public interface Callbacks {

        void onDisabledChannel();

        void onDisablingChannel();

        void onEdit(ChannelDto channel, Language language);

        void onNewGame(ChannelDto channel, Language language);

        void onAddLanguage(ChannelDto channel, Language language);

        void onSuggestQuestion(ChannelDto channel, Language language, Country country);

        void onRequestFailed();

        void onReportChannel(ChannelDto channel, Language language);

        void onRateQuestion(ChannelDto channel, Language language, Country country);

        void onTranslateQuestion(ChannelDto channel, ChannelLocalizationDto localization);

        void onReportList(ChannelDto channel, String reportableId);

        void onSuggestedClicked(ChannelDto channel, ChannelLocalizationDto localizationDto, Language language, Country country);
    }
}
