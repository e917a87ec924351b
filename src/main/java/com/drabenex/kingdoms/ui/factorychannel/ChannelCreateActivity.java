/*
 * Hosts ChannelCreateFragment in one of three modes: creating a channel, adding a language to one,
 * or editing a language. The static builders set the channel, localization and edit-mode extras
 * through ChannelCreateActivity_, and createFragment picks the mode from whether channelDto is set
 * and from editMode. When the fragment reports back, creation tracks analytics and opens the
 * channel profile, while add and edit return the channel as a RESULT_OK extra under
 * "channel_language_result". The analytics logger is started and stopped with the activity.
 */
package com.drabenex.kingdoms.ui.factorychannel;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.anayticsevents.ChannelCreationEvent;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.tracking.KingdomsUserInfoKeys;
import com.drabenex.kingdoms.tracking.attribute.ChannelCreateAttributes;
import com.drabenex.kingdoms.tracking.attribute.ChannelsChannelDomainAttributes;
import com.drabenex.kingdoms.ui.KingdomsBaseActivity;
import com.drabenex.kingdoms.ui.channel.profile.ChannelProfileActivity;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.useranalytics.UserInfoAnalytics;
import com.drabenex.utils.Utils;

public class ChannelCreateActivity extends KingdomsBaseActivity implements ChannelCreateFragment.Callback {

    protected ChannelDto channelDto;
    protected ChannelLocalizationDto channelLocalizationDto;
    /**
     * Only read when channelDto is set; without a channel createFragment always builds the
     * new-channel form.
     */
    protected boolean editMode = false;

    /**
     * Must be set before onStart, which calls it.
     */
    AnalyticsLogger analyticsLogger;

    protected SoundManager soundManager;

    /**
     * Intent with no channel, which leads createFragment to the new-channel form.
     */
    public static Intent getIntent(Context context){
        return ChannelCreateActivity_.intent(context).get();
    }

    /**
     * Passes the channel with its localization for the given language and leaves edit mode off, so
     * createFragment builds the add-language form.
     */
    public static Intent getIntentAddLanguage(Context context, ChannelDto channelDto, Language language){
        return ChannelCreateActivity_.intent(context)
                .mChannelDto(channelDto)
                .mLocalizationDto(channelDto.getLocalization(language)).get();
    }

    /**
     * Edit mode with the localization being changed.
     */
    public static Intent getIntentEditLanguage(Context context, ChannelDto channelDto, ChannelLocalizationDto localization){
        return ChannelCreateActivity_.intent(context)
                .mChannelDto(channelDto)
                .mModeEdit(true)
                .mLocalizationDto(localization)
                .get();
    }

    @Override
    protected void setupActionBar(ActionBar actionBar){
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    @Override
    public void onChannelCreated(ChannelDto channelDto) {
        // Records the step for crash reports, tags a successful creation, tracks creation in the
        // channel's default language and a visit to the channel home, then opens the profile and
        // finishes so back does not return to the form.
        com.crashlytics.android.Crashlytics.setString("activity", this.getClass().getName() + " onChannelCreated");

        analyticsLogger.tagEvent(new ChannelCreationEvent(true, ChannelCreationEvent.From.PROFILE));

        trackChannelLanguageCreated(channelDto, channelDto.getDefaultLanguage());
        trackChannelHomeNavigation(channelDto);

        startActivity(ChannelProfileActivity.getIntent(getApplicationContext(), channelDto, true));
        finish();
    }

    @Override
    public void onChannelLanguageCreated(ChannelDto channelDto, String channelLanguage) {
        // Creation is tracked with the added language instead of the default; the caller gets the
        // channel back and does its own navigation.
        trackChannelLanguageCreated(channelDto, channelLanguage);
        trackChannelHomeNavigation(channelDto);

        Intent result = new Intent();
        result.putExtra("channel_language_result", channelDto);

        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void onChannelLanguageEdited(ChannelDto channelDto) {
        // Edits send no analytics, only the result.
        Intent result = new Intent();
        result.putExtra("channel_language_result", channelDto);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        int itemId = item.getItemId();
        // Home plays the back sound, hides the keyboard and goes back like the back button; the
        // item still goes on to the superclass afterwards.
        if(itemId == android.R.id.home){
            soundManager.play(R.raw.sfx_back);
            Utils.hideKeyboard(getApplicationContext());
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        analyticsLogger.onStart(this);
        // Each start tags the creation event with false, unlike the true one tagged on success, so
        // coming back to this screen tags it again.
        analyticsLogger.tagEvent(new ChannelCreationEvent(false, ChannelCreationEvent.From.PROFILE));
    }

    @Override
    protected void onStop() {
        super.onStop();
        analyticsLogger.onStop(this);
    }

    @Override
    protected Fragment createFragment() {
        // Add-language mode also needs a channel; edit mode without one is never chosen.
        if(channelDto != null){
            if(editMode){
                return ChannelCreateFragment.newFragmentEditLanguage(channelDto, channelLocalizationDto);
            }
            return ChannelCreateFragment.newFragmentAddLanguage(channelDto, channelLocalizationDto);
        }
        return ChannelCreateFragment.newFragment();
    }

    /**
     * The attributes join the channel's domain, community and auto-moderation flags with the
     * language passed in: the default language on creation, the added one otherwise.
     */
    protected void trackChannelLanguageCreated(ChannelDto channelDto, String defaultLanguage) {
        UserInfoAnalytics.trackCustomEvent(
                getApplicationContext(),
                KingdomsUserInfoKeys.CHANNELS_CHANNEL_CREATED,
                new ChannelCreateAttributes(channelDto.getDomain(), channelDto.isCommunity(), channelDto.isAutoModerated(),
                        defaultLanguage).getAttributes());
    }

    /**
     * Marks the visit to the channel home as coming from channel creation.
     */
    protected void trackChannelHomeNavigation(ChannelDto channelDto) {
        UserInfoAnalytics.trackCustomEvent(
                getApplicationContext(),
                KingdomsUserInfoKeys.NAVIGATION_VIEW_CHANNEL_HOME,
                new ChannelsChannelDomainAttributes(
                channelDto.getDomain(),
                ChannelsChannelDomainAttributes.Referal.CHANNEL_CREATED)
                        .getAttributes());
    }

}
