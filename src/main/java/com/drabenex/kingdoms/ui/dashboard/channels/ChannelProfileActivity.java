/*
 * Hosts a channel profile fragment and acts as its listener, turning each callback into
 * navigation. The callbacks start a game, suggest, rate, report or translate questions, open a
 * user profile, or open the channel's social pages. The channel arrives as a ChannelDto, an id, or
 * both, which ChannelProfileActivity_ reads into channelDto and channelId before creation. Suggest
 * and rate requests go through a warning fragment while questionSettings says the warning should
 * show; accepting it records that, closes the warning and opens the target screen. Social links
 * accept a bare handle or a profile URL and prefer the installed app over the website.
 */
package com.drabenex.kingdoms.ui.dashboard.channels;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.MenuItem;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.lives.LivesController;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.ui.KingdomsBaseActivity;
import com.drabenex.kingdoms.ui.factory.rate.RateQuestionActivity;
import com.drabenex.kingdoms.ui.factory.report.ReportChannelActivity;
import com.drabenex.kingdoms.ui.factory.suggest.SuggestQuestionActivity;
import com.drabenex.kingdoms.ui.factory.suggest.SuggestQuestionListener;
import com.drabenex.kingdoms.ui.factory.suggest.SuggestWarningFragment;
import com.drabenex.kingdoms.ui.factory.translatequestion.TranslateQuestionActivity;
import com.drabenex.kingdoms.ui.factorychannel.AcceptRejectWarningFragment;
import com.drabenex.kingdoms.ui.factorychannel.ChannelAcceptRejectListener;
import com.drabenex.kingdoms.ui.newgame.NewGameActivity;
import com.drabenex.kingdoms.ui.social.UserProfileActivity;
import com.drabenex.tools.social.manager.SocialManager;
import com.drabenex.tools.tracking.SessionTracker;

public class ChannelProfileActivity extends KingdomsBaseActivity
            implements ChannelProfileListener, SuggestQuestionListener, ChannelAcceptRejectListener {

    public static Intent createIntent(Context context, ChannelDto channelDto) {
        // Both extras are sent, so the fragment can start from the DTO while channelId still
        // matches it. channelDto must be non-null because its id is read here.
        return ChannelProfileActivity_.createBuilder(context).channelDto(channelDto).channelId(channelDto.getId()).get();
    }

    public static Intent createIntentById(Context context, long channelId) {
        // Only the id is sent, so channelDto stays null and createFragment builds the fragment
        // from the id.
        return ChannelProfileActivity_.createBuilder(context).channelId(channelId).get();
    }

    /**
     * Only its warning checks and warning-shown setters are used in this class.
     */
    protected LivesController questionSettings;
    protected SoundManager soundPlayer;
    protected SocialManager socialHelper;

    protected ChannelDto channelDto;
    protected long channelId;
    SessionTracker sessionTracker;

    @Override
    protected Fragment createFragment() {
        // Example: opened through createIntentById(context, 42), channelDto is null, so the
        // fragment is created from id 42.
        return channelDto != null ? ChannelProfileFragment.newInstance(channelDto) : ChannelProfileFragment.newInstance(channelId);
    }

    @Override
    protected void onStart() {
        super.onStart();
        sessionTracker.onActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        sessionTracker.onActivityStop(this);
    }

    @Override
    protected void setupActionBar(ActionBar actionBar) {
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onPlayChannel(ChannelDto channelDto) {
        soundPlayer.play(R.raw.sfx_button);
        // The intent is built with the application context, but startActivity is still called on
        // this activity.
        startActivity(NewGameActivity.createIntent(getApplicationContext(), channelDto));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;

        if (item.getItemId() == android.R.id.home) {
            soundPlayer.play(R.raw.sfx_back);
            onBackPressed();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public void onSuggestQuestion(ChannelDto channelDto) {
        if (questionSettings.shouldShowSuggestWarning()) {
            // The tag lets onSuggestWarningAccepted find this fragment again.
            addFragment(SuggestWarningFragment.newInstance(channelDto), "fragment_suggest_warning", true);
        } else {
            startActivity(SuggestQuestionActivity.createIntent(ChannelProfileActivity.this, channelDto));
        }
    }

    @Override
    public void onRateQuestions(ChannelDto channelDto) {
        if (questionSettings.shouldShowAcceptRejectWarning()) {
            // closeAcceptRejectWarning looks up this same tag.
            addFragment(AcceptRejectWarningFragment.newInstance(channelDto), "fragment_accept_reject", true);
        } else {
            startActivity(RateQuestionActivity.createIntent(ChannelProfileActivity.this, channelDto));
        }
    }

    @Override
    public void onReportChannel(ChannelDto channelDto) {
        startActivity(ReportChannelActivity.createIntent(ChannelProfileActivity.this, channelDto));
    }

    @Override
    public void onSuggestWarningAccepted(ChannelDto channelDto) {
        questionSettings.setSuggestWarningShown();
        Intent intent = SuggestQuestionActivity.createIntent(ChannelProfileActivity.this, channelDto);
        startActivity(intent);
        // The suggest screen is started before the warning is removed. popBackStack is queued
        // rather than run at once, unlike popBackStackImmediate in closeAcceptRejectWarning.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("fragment_suggest_warning");
        if (fragment != null) {
            removeFragment(fragment);
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onSuggestWarningCancelled() {
        // Cancelling leaves the warning through normal back handling rather than removing it by
        // tag.
        onBackPressed();
    }

    @Override
    public void onTranslateQuestion(ChannelDto channelDto) {
        startActivity(TranslateQuestionActivity.createIntent(getApplicationContext(), channelDto, channelDto.getLocalization()));
    }

    @Override
    public void onShowUserProfile(UserDTO userDTO) {
        startActivity(UserProfileActivity.createIntent(ChannelProfileActivity.this, userDTO));
    }

    @Override
    public void openFacebookPage(String facebookHandler) {

        if (facebookHandler.contains("www.facebook.com/")){
            String idOrPage = facebookHandler.substring(facebookHandler.lastIndexOf("/") +  1);
            facebookHandler = idOrPage;
        }

        Intent intent;
        try {
            // Open the Facebook app when it is installed, otherwise the web page
            getPackageManager().getPackageInfo("com.facebook.katana",0);
            intent = new Intent(Intent.ACTION_VIEW,Uri.parse("fb://page/" + facebookHandler));
        } catch (Exception e) {
            intent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.facebook.com/" + facebookHandler));
        }

        startActivity(intent);
    }

    @Override
    public void openTwitterProfile(String twitterHandler) {

        if (twitterHandler.contains("www.twitter.com/")){
            String idOrPage = twitterHandler.substring(twitterHandler.lastIndexOf("/") +  1);
            twitterHandler = idOrPage;
        }

        Intent intent;
        // A handle made only of digits is treated as a numeric user id. For example, "12345" gives
        // user_id=12345, while "somename" is looked up by screen name. Each branch has the same
        // app-or-web fallback.
        if (TextUtils.isDigitsOnly(twitterHandler)) {
            try {
                getPackageManager().getPackageInfo("com.twitter.android",0);
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?user_id=" + twitterHandler));
            } catch (Exception e) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.twitter.com/intent/user?user_id=" + twitterHandler));
            }
        } else {
            try {
                getPackageManager().getPackageInfo("com.twitter.android",0);
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=" + twitterHandler));
            } catch (Exception e) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.twitter.com/" + twitterHandler));
            }
        }
        startActivity(intent);
    }

    @Override
    public void openInstagramProfile(String instagramHandler) {

        if (instagramHandler.contains("www.instagram.com/")){
            String idOrPage = instagramHandler.substring(instagramHandler.lastIndexOf("/") +  1);
            instagramHandler = idOrPage;
        }

        Uri uri = Uri.parse("http://instagram.com/_u/" + instagramHandler);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Restricting the intent to the app's package makes startActivity throw
        // ActivityNotFoundException when the app is missing, which falls back to the web profile.
        intent.setPackage("com.instagram.android");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/" + instagramHandler)));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to socialHelper after the base class has handled it.
        socialHelper.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onAcceptRejectWarningAccepted(ChannelDto channelDto) {
        questionSettings.setAcceptRejectWarningShown();
        // The warning is closed before the rate screen starts.
        closeAcceptRejectWarning();
        startActivity(RateQuestionActivity.createIntent(getApplicationContext(), channelDto));
    }

    @Override
    public void onAcceptRejectWarningCancelled() {
        closeAcceptRejectWarning();
    }

    @Override
    public void closeAcceptRejectWarning() {
        removeFragment(getSupportFragmentManager().findFragmentByTag("fragment_accept_reject"));
        // Pops at once, so the back stack no longer holds the warning entry when this method
        // returns.
        getSupportFragmentManager().popBackStackImmediate();
    }

}
