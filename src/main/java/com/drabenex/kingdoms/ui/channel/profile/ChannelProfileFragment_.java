/*
 * Fills ChannelProfileFragment's fields from fragment arguments, saved state and shared service
 * instances, binds its views and click handlers once the view exists, and drops view references
 * when the view is destroyed. onCreate registers this fragment as a view-change listener, reads
 * the arguments, assigns services and then overlays saved state, all before the parent's onCreate.
 * onCreateView keeps the root so internalFindViewById can search it. onViewCreated fires the
 * notifier, which calls onViewChanged to look up views, attach listeners and finally call
 * afterViews. FragmentBuilder_ writes arguments under the same keys readArguments reads.
 */
package com.drabenex.kingdoms.ui.channel.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.profile.image.ChangeImageDialog_;
import com.drabenex.gamescommon.social.FacebookActions_;
import com.drabenex.gamescommon.sounds.SoundManager_;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.CanalesDataSource_;
import com.drabenex.kingdoms.datasource.QuestionDataSource_;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ImageDto;
import com.drabenex.kingdoms.dto.enums.Country;
import com.drabenex.kingdoms.dto.enums.ImageType;
import com.drabenex.kingdoms.sharing.ShareManager_;
import com.drabenex.kingdoms.ui.search.CanalesRecentlySearchedChannelsManager_;
import com.drabenex.kingdoms.views.ChannelAvatarView;
import com.drabenex.kingdoms.views.ChannelNameView;
import com.drabenex.tools.logging.AnalyticsLogger_;
import com.drabenex.tools.widget.CustomFontTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChannelProfileFragment_
    extends ChannelProfileFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Argument keys shared by readArguments and FragmentBuilder_; the literal keys used for saved
     * state are separate and appear only in onSaveInstanceState and restoreState.
     */
    public final static String M_CHANNEL_COVER_IMAGE_DTO_ARG = "mChannelCoverImageDto";
    public final static String M_CHANNEL_DTO_ARG = "mChannelDto";
    public final static String M_CHANNEL_ID_ARG = "mChannelId";
    public final static String M_DEEP_LINK_ACTION_ARG = "mDeepLinkAction";
    public final static String M_DOMAIN_ARG = "mDomain";
    public final static String M_GO_TO_SUGGESTED_LIST_ARG = "mGoToSuggestedList";
    public final static String M_IS_OWNER_ARG = "mIsOwner";
    public final static String M_SELECTED_LANGUAGE_ARG = "mSelectedLanguage";
    public final static String M_SELECTED_REGION_ARG = "mSelectedRegion";
    /**
     * Notifier this fragment registers with in initDependencies and fires from onViewCreated.
     */
    private final OnViewChangedNotifier viewChangeHelper = new OnViewChangedNotifier();
    /**
     * Root returned by onCreateView; internalFindViewById searches only inside it, and
     * onDestroyView sets it back to null.
     */
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this fragment's notifier current while injecting, then restore the previous one
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(viewChangeHelper);
        // The listener registration inside initDependencies goes to viewChangeHelper because it is
        // the current notifier at this point.
        initDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent may supply a view; only when it returns null is channel_profile_fragment
        // inflated, with attachToRoot false because the fragment manager adds the view to the
        // container itself.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.channel_profile_fragment, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged, registered in initDependencies, once rootView is set, so lookups
        // through internalFindViewById can find the views.
        viewChangeHelper.notifyViewChanged(((HasViews) this));
    }

    private void initDependencies(Bundle savedInstanceState) {
        // Must run while viewChangeHelper is current, as arranged in onCreate; otherwise
        // onViewChanged would not be called from onViewCreated.
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        // Arguments are read first and restoreState runs last, so saved values win: if the
        // arguments carried channel A and the saved state holds channel B, the fragment ends up
        // with B after recreation.
        readArguments();
        // dataSource and canalesDataSource are both assigned from CanalesDataSource_.getInstance_
        // with the same activity.
        this.dataSource = CanalesDataSource_.getInstance_(getActivity());
        this.credentialsManager = CredentialsManager_.getInstance_(getActivity());
        this.facebookActions = FacebookActions_.getInstance_(getActivity());
        this.shareManager = ShareManager_.getInstance_(getActivity());
        this.soundManager = SoundManager_.getInstance_(getActivity());
        this.recentChannels = CanalesRecentlySearchedChannelsManager_.getInstance_(getActivity());
        this.analyticsLogger = AnalyticsLogger_.getInstance_(getActivity());
        this.changeImageDialog = ChangeImageDialog_.getInstance_(getActivity());
        this.questionDataSource = QuestionDataSource_.getInstance_(getActivity());
        this.canalesDataSource = CanalesDataSource_.getInstance_(getActivity());
        restoreState(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing every view field lets the fragment outlive its view, for example on the back
        // stack, without holding the old hierarchy; internalFindViewById returns null until a new
        // view is created.
        rootView = null;
        nameText = null;
        toolbar = null;
        collapsingToolbar = null;
        appBarLayout = null;
        tabLayout = null;
        viewPager = null;
        container = null;
        coverImage = null;
        editIcon = null;
        avatar = null;
        channelName = null;
        domainText = null;
        followButton = null;
        languageText = null;
        flagImage = null;
        defaultLanguageLabel = null;
        suggestButton = null;
        arrowImage = null;
        titleText = null;
        leftContainer = null;
        rightContainer = null;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root, so every lookup yields
        // null.
        if (rootView == null) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Only these five values are saved; channelId, domain, owner and the other argument fields
        // are refilled by readArguments on recreation. The keys are literals that must match
        // restoreState exactly.
        savedInstanceState.putParcelable("mChannelDto", org.parceler.Parcels.wrap(channel));
        savedInstanceState.putSerializable("mLanguage", language);
        savedInstanceState.putSerializable("mCountry", country);
        savedInstanceState.putBoolean("mGoToSuggestedList", mGoToSuggestedList);
        // imageType is saved under "mUploadingType", the key restoreState reads back.
        savedInstanceState.putSerializable("mUploadingType", imageType);
    }

    private void readArguments() {
        Bundle args = getArguments();
        // Without arguments every argument-backed field keeps its default.
        if (args!= null) {
            if (args.containsKey(M_CHANNEL_DTO_ARG)) {
                channel = ((ChannelDto) org.parceler.Parcels.unwrap(args.getParcelable(M_CHANNEL_DTO_ARG)));
            }
            if (args.containsKey(M_CHANNEL_ID_ARG)) {
                channelId = args.getLong(M_CHANNEL_ID_ARG);
            }
            if (args.containsKey(M_DOMAIN_ARG)) {
                domain = args.getString(M_DOMAIN_ARG);
            }
            if (args.containsKey(M_IS_OWNER_ARG)) {
                // The mIsOwner argument fills the field owner, and the deep-link argument below
                // fills pendingTabTag; key and field names differ.
                owner = args.getBoolean(M_IS_OWNER_ARG);
            }
            if (args.containsKey(M_CHANNEL_COVER_IMAGE_DTO_ARG)) {
                coverImageDto = ((ImageDto) org.parceler.Parcels.unwrap(args.getParcelable(M_CHANNEL_COVER_IMAGE_DTO_ARG)));
            }
            if (args.containsKey(M_SELECTED_LANGUAGE_ARG)) {
                mSelectedLanguage = args.getString(M_SELECTED_LANGUAGE_ARG);
            }
            if (args.containsKey(M_SELECTED_REGION_ARG)) {
                mSelectedRegion = args.getString(M_SELECTED_REGION_ARG);
            }
            if (args.containsKey(M_DEEP_LINK_ACTION_ARG)) {
                pendingTabTag = args.getString(M_DEEP_LINK_ACTION_ARG);
            }
            if (args.containsKey(M_GO_TO_SUGGESTED_LIST_ARG)) {
                mGoToSuggestedList = args.getBoolean(M_GO_TO_SUGGESTED_LIST_ARG);
            }
        }
    }

    private void restoreState(Bundle savedInstanceState) {
        // On first creation there is no saved bundle, so the argument values stand.
        if (savedInstanceState == null) {
            return ;
        }
        // Read without containsKey checks because onSaveInstanceState writes all five keys; the
        // serialized enums are cast back to their types.
        channel = ((ChannelDto) org.parceler.Parcels.unwrap(savedInstanceState.getParcelable("mChannelDto")));
        language = ((Language) savedInstanceState.getSerializable("mLanguage"));
        country = ((Country) savedInstanceState.getSerializable("mCountry"));
        mGoToSuggestedList = savedInstanceState.getBoolean("mGoToSuggestedList");
        imageType = ((ImageType) savedInstanceState.getSerializable("mUploadingType"));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the layout lacks the id, which is why listeners below are
        // attached only to non-null views.
        nameText = ((TextView) hasViews.internalFindViewById(R.id.header_title));
        toolbar = ((androidx.appcompat.widget.Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        collapsingToolbar = ((CollapsingToolbarLayout) hasViews.internalFindViewById(R.id.collapsing_toolbar));
        appBarLayout = ((AppBarLayout) hasViews.internalFindViewById(R.id.app_bar_layout));
        tabLayout = ((TabLayout) hasViews.internalFindViewById(R.id.tablayout));
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.viewpager));
        container = ((FrameLayout) hasViews.internalFindViewById(R.id.channel_cover_container));
        coverImage = ((ImageView) hasViews.internalFindViewById(R.id.channel_cover));
        editIcon = ((ImageView) hasViews.internalFindViewById(R.id.cover_edit_image));
        avatar = ((ChannelAvatarView) hasViews.internalFindViewById(R.id.channel_icon));
        channelName = ((ChannelNameView) hasViews.internalFindViewById(R.id.channel_name));
        domainText = ((TextView) hasViews.internalFindViewById(R.id.channel_domain));
        followButton = ((FloatingActionButton) hasViews.internalFindViewById(R.id.channel_floating_button));
        languageText = ((TextView) hasViews.internalFindViewById(R.id.bar_language_button_text));
        flagImage = ((ImageView) hasViews.internalFindViewById(R.id.bar_country_image));
        defaultLanguageLabel = ((TextView) hasViews.internalFindViewById(R.id.bar_language_button_text_default));
        suggestButton = ((View) hasViews.internalFindViewById(R.id.unmoderated_content));
        arrowImage = ((ImageView) hasViews.internalFindViewById(R.id.suggest_add_button_icon));
        titleText = ((CustomFontTextView) hasViews.internalFindViewById(R.id.suggest_add_text));
        leftContainer = ((FrameLayout) hasViews.internalFindViewById(R.id.share_button_container));
        rightContainer = ((FrameLayout) hasViews.internalFindViewById(R.id.suggest_add_button_container));
        // These four views are kept as locals, used only to attach click listeners.
        View newGameButtonContainer = hasViews.internalFindViewById(R.id.new_game_button_container);
        View languageButton = hasViews.internalFindViewById(R.id.bar_language_button);
        View countryButton = hasViews.internalFindViewById(R.id.bar_country_button);
        View shareButton = hasViews.internalFindViewById(R.id.share_button);
        if (languageButton!= null) {
            languageButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChannelProfileFragment_.this.showLanguagePicker();
                }

            }
            );
        }
        if (countryButton!= null) {
            countryButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChannelProfileFragment_.this.showRegionPicker();
                }

            }
            );
        }
        if (editIcon!= null) {
            editIcon.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChannelProfileFragment_.this.onCoverEditImageClick();
                }

            }
            );
        }
        // Tapping the new-game container calls onNewGameButtonClicked.
        if (newGameButtonContainer!= null) {
            newGameButtonContainer.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChannelProfileFragment_.this.onNewGameButtonClicked();
                }

            }
            );
        }
        // leftContainer and shareButton both call onShareHeaderClicked, so the share action starts
        // from either view.
        if (leftContainer!= null) {
            leftContainer.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChannelProfileFragment_.this.onShareHeaderClicked();
                }

            }
            );
        }
        if (rightContainer!= null) {
            // Tapping the container with id suggest_add_button_container calls showTagsDialog.
            rightContainer.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChannelProfileFragment_.this.showTagsDialog();
                }

            }
            );
        }
        if (avatar!= null) {
            // Tapping the channel avatar calls onChannelIconClick.
            avatar.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChannelProfileFragment_.this.onChannelIconClick();
                }

            }
            );
        }
        if (followButton!= null) {
            followButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChannelProfileFragment_.this.onFollowClicked();
                }

            }
            );
        }
        if (shareButton!= null) {
            shareButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChannelProfileFragment_.this.onShareHeaderClicked();
                }

            }
            );
        }
        // Called last, after every view field and listener is set, so afterViews can rely on them.
        afterViews();
    }

    /**
     * Entry point for creating the fragment with arguments; setters chain and build returns the
     * configured instance.
     */
    public static ChannelProfileFragment_ .FragmentBuilder_ builder() {
        return new ChannelProfileFragment_ .FragmentBuilder_();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ChannelProfileFragment_ .FragmentBuilder_, ChannelProfileFragment>
    {


        public ChannelProfileFragment_ .FragmentBuilder_ mChannelCoverImageDto(ImageDto mChannelCoverImageDto) {
            // Wrapped with Parceler so readArguments can unwrap it under the same key.
            args.putParcelable(M_CHANNEL_COVER_IMAGE_DTO_ARG, org.parceler.Parcels.wrap(mChannelCoverImageDto));
            return this;
        }

        public ChannelProfileFragment_ .FragmentBuilder_ mChannelDto(ChannelDto mChannelDto) {
            args.putParcelable(M_CHANNEL_DTO_ARG, org.parceler.Parcels.wrap(mChannelDto));
            return this;
        }

        public ChannelProfileFragment_ .FragmentBuilder_ mChannelId(long mChannelId) {
            args.putLong(M_CHANNEL_ID_ARG, mChannelId);
            return this;
        }

        public ChannelProfileFragment_ .FragmentBuilder_ mDeepLinkAction(String mDeepLinkAction) {
            args.putString(M_DEEP_LINK_ACTION_ARG, mDeepLinkAction);
            return this;
        }

        public ChannelProfileFragment_ .FragmentBuilder_ mDomain(String mDomain) {
            args.putString(M_DOMAIN_ARG, mDomain);
            return this;
        }

        public ChannelProfileFragment_ .FragmentBuilder_ mGoToSuggestedList(boolean mGoToSuggestedList) {
            args.putBoolean(M_GO_TO_SUGGESTED_LIST_ARG, mGoToSuggestedList);
            return this;
        }

        public ChannelProfileFragment_ .FragmentBuilder_ mIsOwner(boolean mIsOwner) {
            args.putBoolean(M_IS_OWNER_ARG, mIsOwner);
            return this;
        }

        public ChannelProfileFragment_ .FragmentBuilder_ mSelectedLanguage(String mSelectedLanguage) {
            args.putString(M_SELECTED_LANGUAGE_ARG, mSelectedLanguage);
            return this;
        }

        public ChannelProfileFragment_ .FragmentBuilder_ mSelectedRegion(String mSelectedRegion) {
            args.putString(M_SELECTED_REGION_ARG, mSelectedRegion);
            return this;
        }

        @Override
        public ChannelProfileFragment build() {
            // Instantiates this subclass so its injection and view binding run, while returning
            // the parent type.
            ChannelProfileFragment_ fragment_ = new ChannelProfileFragment_();
            // Arguments are attached before the fragment is added anywhere, which setArguments
            // requires.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
