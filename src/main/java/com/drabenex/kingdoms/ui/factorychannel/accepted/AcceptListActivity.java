/*
 * Shows the approved questions of one channel localization and opens the question management
 * screen for the one the user picks. The channel, localization, language and country are inherited
 * fields that the AcceptListActivity_ subclass fills from intent extras. Those values are handed
 * to the list fragment and passed on to the management screen.
 */
package com.drabenex.kingdoms.ui.factorychannel.accepted;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.crashlytics.android.Crashlytics;
import com.drabenex.gamescommon.language.Language;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.kingdoms.dto.enums.Country;
import com.drabenex.kingdoms.dto.enums.QuestionStatus;
import com.drabenex.kingdoms.tracking.KingdomsUserInfoKeys;
import com.drabenex.kingdoms.tracking.attribute.ChannelsQuestionReferalAttributes;
import com.drabenex.kingdoms.ui.factory.manage.ManageQuestionActivity;
import com.drabenex.kingdoms.ui.factorychannel.BaseQuestionListActivity;
import com.drabenex.useranalytics.UserInfoAnalytics;

public class AcceptListActivity extends BaseQuestionListActivity {
    @Override
    protected Fragment createFragment() {
        // The fragment receives the same four values as arguments, so both screens describe the
        // same channel and localization.
        return AcceptListFragment.acceptListFragment(channelDto, channelLocalizationDto, language, country);
    }

    @Override
    public void onQuestionSelected(QuestionDTO question, int position) {
        // Records the last action under the "activity" key so crash reports show which handler
        // ran.
        Crashlytics.setString("activity", this.getClass().getName() + " onQuestionSelected");
        // The navigation event is tagged with the PUBLISH referral, marking that the question was
        // opened from the published list.
        UserInfoAnalytics.trackCustomEvent(getApplicationContext(),
                KingdomsUserInfoKeys.NAVIGATION_VIEW_QUESTIONS,
                new ChannelsQuestionReferalAttributes(ChannelsQuestionReferalAttributes.Referal.PUBLISH).getAttributes());

        // The management screen gets the list position and the APPROVED status along with the
        // channel and localization, so it can locate the selected question.
        Intent question_confirmation = ManageQuestionActivity.getIntent(getApplicationContext(), channelDto, channelLocalizationDto, position, QuestionStatus.APPROVED);
        startActivity(question_confirmation);
    }

    /**
     * Builds the launch intent for AcceptListActivity_, the subclass that reads these values back;
     * going through its builder keeps the extra keys consistent.
     */
    public static Intent getIntent(Context context,
                                   ChannelDto channel,
                                   ChannelLocalizationDto currentLocalization,
                                   Language language,
                                   Country country) {
        return AcceptListActivity_.intent(context).mChannelDto(channel).mLocalizationDto(currentLocalization).mLanguage(language).mCountry(country).get();
    }
}
