/*
 * Screen listing a channel's rejected questions. getIntent puts the channel, its localization, the
 * language and the country into an intent aimed at RejectListActivity_, and that subclass copies
 * them back into the inherited fields. createFragment passes those fields to RejectListFragment.
 * Tapping a question logs a navigation event and opens ManageQuestionActivity at the tapped
 * position with status REJECTED.
 */
package com.drabenex.kingdoms.ui.factorychannel.rejected;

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

public class RejectListActivity extends BaseQuestionListActivity {

    /**
     * The intent targets RejectListActivity_, because that subclass is what reads these four
     * extras back into channelDto, channelLocalizationDto, language and country.
     */
    public static Intent getIntent(final Context context,
                                   final ChannelDto channel,
                                   final ChannelLocalizationDto channelLocalizationDto,
                                   final Language language,
                                   final Country country) {
        return RejectListActivity_.intent(context)
                                  .mChannelDto(channel)
                                  .mLocalizationDto(channelLocalizationDto)
                                  .mLanguage(language)
                                  .mCountry(country)
                                  .get();
    }

    @Override
    protected Fragment createFragment() {
        // Reads the fields that were filled from the intent extras, so it only sees real values
        // once those extras have been loaded.
        return RejectListFragment.rejectFragment(channelDto, channelLocalizationDto, language, country);
    }

    @Override
    public void onQuestionSelected(QuestionDTO question, final int position) {
        // Tags crash reports with this screen and action, so a crash while navigating away can be
        // traced to here.
        Crashlytics.setString("activity", getClass().getName() + " onQuestionSelected");
        // Logs the navigation with the DISABLED referral attribute, which matches the
        // disabled-question subtitle the fragment shows.
        UserInfoAnalytics.trackCustomEvent(getApplicationContext(),
                KingdomsUserInfoKeys.NAVIGATION_VIEW_QUESTIONS,
                new ChannelsQuestionReferalAttributes(ChannelsQuestionReferalAttributes.Referal.DISABLED).getAttributes());
        // Sends the list position and the REJECTED status to ManageQuestionActivity, rather than
        // the question object itself.
        startActivity(ManageQuestionActivity.getIntent(getApplicationContext(), channelDto, channelLocalizationDto, position, QuestionStatus.REJECTED));
    }

}
