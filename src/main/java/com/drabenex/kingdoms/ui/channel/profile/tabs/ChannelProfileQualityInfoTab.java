/*
 * Counts and quality figures are read from the channel DTO that the generated subclass fills from
 * arguments or saved state, then written into bound views. That subclass binds the views and click
 * listeners, then calls init, which builds the three permission actions and the spinner listener
 * before the first refreshData. refreshData picks the localization, rebuilds the spinner, fills
 * counts and quality, and fetches the community role. Each container tap hands that role, as it
 * stood at the latest refresh, to its permission action.
 */
package com.drabenex.kingdoms.ui.channel.profile.tabs;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.language.LanguageResourceMapper;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.CanalesDataSource;
import com.drabenex.kingdoms.datasource.QuestionDataSource;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.dto.ChannelQualityDto;
import com.drabenex.kingdoms.dto.CommunityRoleDto;
import com.drabenex.kingdoms.dto.QuestionsInformationDto;
import com.drabenex.kingdoms.dto.enums.CommunityPermissionType;
import com.drabenex.kingdoms.dto.enums.Country;
import com.drabenex.kingdoms.ui.IPermissionInFragment;
import com.drabenex.kingdoms.utils.CountryResourceMapper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel's questions: how many are published, suggested (in revision) and disabled, in the
 * language and country shown (spinner position 0) or in the whole channel (position 1), each
 * opening its list when the user's role may see it; and the channel's quality in that country.
 */
@EFragment(R.layout.channel_profile_quality_info_tab)
public class ChannelProfileQualityInfoTab extends ChannelProfileBaseTab<ChannelProfileQualityInfoTab.Callbacks> {

    /**
     * Turns the channel's role into the community role that the permission actions check in
     * refreshData.
     */
    @Bean
    protected CanalesDataSource mDataSource;
    @Bean
    protected QuestionDataSource mQuestionsProvider;

    @ViewById(R.id.spinner)
    protected Spinner mSpinner;
    @ViewById(R.id.approved_text)
    protected TextView mApprovedTextView;
    @ViewById(R.id.suggested_text)
    protected TextView mSuggestedTextView;
    @ViewById(R.id.rejected_text)
    protected TextView mRejectedTextView;
    @ViewById(R.id.quality_details)
    protected View mQualityDetails;
    @ViewById(R.id.quality_questions_text)
    protected TextView mQualityQuestionsTextView;
    @ViewById(R.id.quality_fun_text)
    protected TextView mQualityFunTextView;
    @ViewById(R.id.quality_followers_text)
    protected TextView mQualityFollowersTextView;

    /**
     * Rebuilt on each refreshData: the localization for mLanguage, or the channel's default one
     * when no language was given.
     */
    protected ChannelLocalizationDto mChannelLocalization;
    /**
     * Spinner choice, 0 or 1; refreshSpinner reselects it after swapping in a new adapter, and
     * refreshData reads it to pick which counts to show.
     */
    protected int mSelectedPosition = 0;
    /**
     * Null until the first refreshData; the three click handlers pass it on as it was at the
     * latest refresh.
     */
    protected CommunityRoleDto mCommunityRole;

    /**
     * Holds the three actions so refreshData can configure each one in a single loop.
     */
    private final List<IPermissionInFragment> mPermissions = new ArrayList<>();
    private PermissionAction mApprovedPermission;
    private PermissionAction mSuggestedPermission;
    private PermissionAction mRejectedPermission;

    public static ChannelProfileQualityInfoTab newFragment(ChannelDto channel, Language language, Country country) {
        return ChannelProfileQualityInfoTab_.builder().mChannel(channel).mLanguage(language).mCountry(country).build();
    }

    @AfterViews
    protected void init() {
        mApprovedPermission = new ApprovedPermissionAction(this, CommunityPermissionType.VIEW_PUBLISHED_QUESTIONS);
        mSuggestedPermission = new SuggestedPermissionAction(this, CommunityPermissionType.VIEW_SUGGESTED_QUESTIONS);
        mRejectedPermission = new RejectedPermissionAction(this, CommunityPermissionType.VIEW_DISABLED_QUESTIONS);
        // init runs again each time the view is recreated, since onViewChanged calls it, so the
        // list is emptied first; without this, every recreation would add three more actions to
        // the loop in refreshData.
        mPermissions.clear();
        mPermissions.add(mApprovedPermission);
        mPermissions.add(mSuggestedPermission);
        mPermissions.add(mRejectedPermission);
        mSpinner.setOnItemSelectedListener(new QualityInfoSpinnerListener(this));
        refreshData();
    }

    @Override
    protected void refreshData() {
        // mChannel must already be set, because it is dereferenced here without a check.
        mChannelLocalization = mLanguage != null ? mChannel.getLocalization(mLanguage) : mChannel.getLocalization();
        refreshSpinner();

        // Position 0 takes the counts for mCountry in this localization, and position 1 the totals
        // for the whole channel. A missing record shows 0 in all three fields, so a country with
        // no data reads 0, 0 and 0.
        QuestionsInformationDto information = mSelectedPosition == 0
                ? mChannelLocalization.getInformation(mCountry) : mChannel.getAllQuestionsInformation();
        mApprovedTextView.setText(String.valueOf(information != null ? information.getNumberOfApproved() : 0));
        mSuggestedTextView.setText(String.valueOf(information != null ? information.getNumberOfSuggested() : 0));
        mRejectedTextView.setText(String.valueOf(information != null ? information.getNumberOfRejected() : 0));

        // Quality is always taken for mCountry in this localization, whatever the spinner shows.
        // Each line formats a value against its threshold. Followers use the channel's own count,
        // so with no quality record and 120 followers that line gets 120 and 0, while the other
        // two get 0 and 0.
        ChannelQualityDto quality = mChannelLocalization.getQuality(mCountry);
        mQualityQuestionsTextView.setText(getString(R.string.profile_tab_quality_progress, quality != null ? quality.getQuestions() : 0,
                quality != null ? quality.getQuestionsThreshold() : 0));
        mQualityFunTextView.setText(getString(R.string.profile_tab_quality_progress, quality != null ? quality.getFun() : 0,
                quality != null ? quality.getFunThreshold() : 0));
        mQualityFollowersTextView.setText(getString(R.string.profile_tab_quality_progress, mChannel.getFollowers(),
                quality != null ? quality.getFollowersThreshold() : 0));

        // The role is fetched last, so each action's configureUI sees the current role and greys
        // the entries that the role may not open.
        mCommunityRole = mDataSource.getCommunityRoleDto(mChannel.getRole());
        for (IPermissionInFragment permission : mPermissions) {
            permission.configureUI(mCommunityRole);
        }
    }

    /**
     * Position 0 is the language and country shown, position 1 the whole channel; the selection is
     * kept.
     */
    private void refreshSpinner() {
        List<String> entries = new ArrayList<>();
        // A missing language or country leaves an empty name in the first entry rather than
        // failing.
        String language = mLanguage != null ? getString(LanguageResourceMapper.getByCode(mLanguage).getNameResource()) : "";
        String country = mCountry != null ? getString(CountryResourceMapper.getByCode(mCountry).getNameResource()) : "";
        entries.add(getString(R.string.profile_tab_quality_language_country, language, country));
        entries.add(getString(R.string.profile_tab_quality_all_channel));
        // A new adapter is set on every refresh, which resets the spinner's selection, so the kept
        // position is reapplied right after, without animation.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, entries);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner.setAdapter(adapter);
        mSpinner.setSelection(mSelectedPosition, false);
    }

    @Click(R.id.approved_container)
    void onApprovedContainerClicked() {
        mApprovedPermission.executeActionIfCan(mCommunityRole);
    }

    @Click(R.id.suggested_container)
    void onSuggestedContainerClicked() {
        mSuggestedPermission.executeActionIfCan(mCommunityRole);
    }

    @Click(R.id.rejected_container)
    void onRejectedContainerClicked() {
        mRejectedPermission.executeActionIfCan(mCommunityRole);
    }

    /**
     * Shows or hides the details of the channel's quality.
     */
    @Click(R.id.view_more_button)
    void onViewMoreButtonClick() {
        // GONE rather than INVISIBLE, so the hidden details take no layout space.
        mQualityDetails.setVisibility(mQualityDetails.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public Callbacks getDummyCallbacks() {
        return new QualityInfoCallbacks(this);
    }

    /**
     * A question list the user's community role may or may not open; without the permission its
     * entry is greyed and a tap does nothing.
     */
    abstract class PermissionAction extends IPermissionInFragment {

        PermissionAction(CommunityPermissionType permission) {
            super(permission);
        }

        @Override
        public void showErrorNoPermission() {
        }
    }

    /**
     * Host hooks for the three question lists. Each gets the channel, the localization picked in
     * the latest refresh, and this tab's language and country, so the host can open the matching
     * list.
     */
    public interface Callbacks {
        void onApprovedClicked(ChannelDto channel, ChannelLocalizationDto channelLocalization,
                Language language, Country country);

        void onSuggestedClicked(ChannelDto channel, ChannelLocalizationDto channelLocalization,
                Language language, Country country);

        void onRejectedClicked(ChannelDto channel, ChannelLocalizationDto channelLocalization,
                Language language, Country country);
    }
}
