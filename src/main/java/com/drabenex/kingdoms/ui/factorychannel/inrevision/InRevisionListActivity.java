/*
 * An activity listing the questions of a channel that are in IN_REVISION status. getIntent builds
 * the launch intent through InRevisionListActivity_, storing channel, localization, language and
 * country as extras that the subclass reads back into the inherited fields. createFragment hands
 * those fields to InRevisionListFragment. Tapping a question records a Crashlytics key and a
 * navigation analytics event with the SUGGESTED referral, then opens ManageQuestionActivity.
 */
package com.drabenex.kingdoms.ui.factorychannel.inrevision;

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

public class InRevisionListActivity extends BaseQuestionListActivity {

    public static Intent getIntent(Context context, ChannelDto currentChannelDto, ChannelLocalizationDto localizationDto, Language selectedLanguage, Country selectedCountry) {
        // The intent targets InRevisionListActivity_, whose onCreate loads these extras, so
        // callers should launch through this method rather than building an intent for this class
        // directly.
        return InRevisionListActivity_
                .intent(context)
                .mChannelDto(currentChannelDto)
                .mLocalizationDto(localizationDto)
                .mLanguage(selectedLanguage)
                .mCountry(selectedCountry)
                .get();
    }

    @Override
    protected Fragment createFragment() {
        return InRevisionListFragment.inRevisionFragment(channelDto,
                channelLocalizationDto,
                language,
                country);
    }

    @Override
    public void onQuestionSelected(QuestionDTO question, int position) {
        Crashlytics.setString("activity", getClass().getName() + " onQuestionSelected");
        final Context applicationContext = getApplicationContext();
        UserInfoAnalytics.trackCustomEvent(applicationContext, KingdomsUserInfoKeys.NAVIGATION_VIEW_QUESTIONS,
                new ChannelsQuestionReferalAttributes(ChannelsQuestionReferalAttributes.Referal.SUGGESTED).getAttributes());
        // Only the channel, the localization, the tapped adapter position and IN_REVISION are
        // forwarded; language and country are not passed to ManageQuestionActivity.
        startActivity(ManageQuestionActivity.getIntent(getApplicationContext(), channelDto, channelLocalizationDto, position, QuestionStatus.IN_REVISION));
    }

}
