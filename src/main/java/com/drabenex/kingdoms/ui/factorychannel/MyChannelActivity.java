/*
 * Hosts MyChannelFragment for a single channel and turns each request from that fragment into a
 * launch of another screen: editing, translating, playing, question lists, reports or a social
 * profile. The concrete activity is MyChannelActivity_, which fills channelDto and the
 * collaborators from its factories and intent extras before this class's creation logic runs. The
 * two edit flows are started for a result with request codes 124 and 125, and onActivityResult
 * passes those results on to the current fragment. Social links are reduced to a bare handle, then
 * opened in the matching app when it is installed and in a browser otherwise.
 */
package com.drabenex.kingdoms.ui.factorychannel;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.MenuItem;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.sound.SoundPlayer;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.appboy.AppboyManager;
import com.drabenex.kingdoms.lives.LivesController;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.ui.KingdomsBaseActivity;
import com.drabenex.kingdoms.ui.factory.manage.ManageReportActivity;
import com.drabenex.kingdoms.ui.factory.suggest.SuggestQuestionActivity;
import com.drabenex.kingdoms.ui.factory.translatequestion.TranslateQuestionActivity;
import com.drabenex.kingdoms.ui.factorychannel.accepted.AcceptListActivity;
import com.drabenex.kingdoms.ui.factorychannel.rejected.RejectListActivity;
import com.drabenex.kingdoms.ui.factorychannel.suggested.SuggestListActivity;
import com.drabenex.kingdoms.ui.newgame.NewGameActivity;

public class MyChannelActivity extends KingdomsBaseActivity implements MyChannelCallbacks {

    /**
     * Filled from the "mChannelDto" extra by MyChannelActivity_ before super.onCreate, and
     * reloaded whenever setIntent is called.
     */
    protected ChannelDto channelDto;
    protected LivesController appSettings;
    protected AppboyManager appboyManager;

    protected SoundPlayer soundPlayer;

    public static Intent createIntent(Context context, ChannelDto channelDto) {
        // Built through MyChannelActivity_ so that the launched activity is the subclass that
        // performs the field injection.
        return MyChannelActivity_.createBuilder(context).channelDto(channelDto).build();
    }

    @Override
    protected Fragment createFragment() {
        // Depends on channelDto having already been read from the intent extras.
        return MyChannelFragment.newInstance(channelDto);
    }

    @Override
    protected void setupActionBar(ActionBar actionBar) {
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // The up arrow plays the back sound and closes this screen; any other item goes to the
        // base class.
        if (item.getItemId() == android.R.id.home) {
            soundPlayer.play(R.raw.sfx_back);
            finish();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onEditChannel() {
        // Request code 124 edits the channel's default localization, while 125 below edits a
        // chosen localization; both results come back through onActivityResult.
        startActivityForResult(ChannelCreateActivity.getIntentEditLanguage(getApplicationContext(), channelDto, channelDto.getDefaultLocalization()),
                124);
    }

    @Override
    public void onTranslateQuestions(ChannelLocalizationDto localizationDto) {
        startActivity(TranslateQuestionActivity.getIntent(getApplicationContext(), channelDto, localizationDto));
    }

    @Override
    public void onEditLocalization(ChannelDto channelDto, ChannelLocalizationDto channelLocalizationDto) {
        startActivityForResult(ChannelCreateActivity.getIntentEditLanguage(getApplicationContext(), channelDto, channelLocalizationDto),
                125);
    }

    @Override
    public void onPlayChannel(ChannelDto channelDto) {
        startActivity(NewGameActivity.createIntent(getApplicationContext(), channelDto));
    }

    @Override
    public void onOpenFacebook(String link) {
        if(link.contains("www.facebook.com/")) {
            link = link.substring(link.lastIndexOf("/") + 1);
        }

        Intent intent;
        try {
            getPackageManager().getPackageInfo("com.facebook.katana", 0);
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + link));
        } catch (Exception e) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/" + link));
        }
        startActivity(intent);
    }

    @Override
    public void onOpenTwitter(String link) {
        if(link.contains("www.twitter.com/")) {
            link = link.substring(link.lastIndexOf("/") + 1);
        }

        Intent intent;
        // An all-digit handle such as "12345" is treated as a numeric user_id, and "alice" as a
        // screen_name; TextUtils.isDigitsOnly also returns true for an empty string.
        if (TextUtils.isDigitsOnly(link)) {
            try {
                getPackageManager().getPackageInfo("com.twitter.android", 0);
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?user_id=" + link));
            } catch (Exception e) {
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.twitter.com/intent/user?user_id=" + link));
            }
        } else {
            try {
                getPackageManager().getPackageInfo("com.twitter.android", 0);
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=" + link));
            } catch (Exception e) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.twitter.com/" + link));
            }
        }
        startActivity(intent);
    }

    @Override
    public void onOpenInstagram(String link) {
        if(link.contains("www.instagram.com/")) {
            link = link.substring(link.lastIndexOf("/") + 1);
        }

        // Instead of checking whether the app is installed, the intent is pinned to the Instagram
        // package with setPackage; if that app is missing, startActivity throws
        // ActivityNotFoundException and the plain web profile is opened instead.
        Uri uri = Uri.parse("http://instagram.com/_u/" + link);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("com.instagram.android");

        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/" + link)));
        }
    }

    @Override
    public void onShowAcceptedQuestions(ChannelDto channelDto, String language) {
        // The language code is turned into a Language and used both to look up the channel's
        // localization and as a separate argument.
        startActivity(AcceptListActivity.getIntent(getApplicationContext(), channelDto, channelDto.getLocalization(Language.get(language)), Language.get(language), null));
    }

    @Override
    public void onShowSuggestedQuestions(ChannelDto channelDto, String language) {
        startActivity(SuggestListActivity.createIntent(getApplicationContext(), channelDto, language));
    }

    @Override
    public void onShowRejectedQuestions(ChannelDto channelDto, String language) {
        startActivity(RejectListActivity.getIntent(getApplicationContext(), channelDto, channelDto.getLocalization(Language.get(language)), Language.get(language), null));
    }

    @Override
    public void onSuggestQuestion(ChannelDto channelDto) {
        // Suggestions always start in the channel's default language.
        startActivity(SuggestQuestionActivity.getIntent(getApplicationContext(), channelDto, Language.get(channelDto.getDefaultLanguage()), null));
    }

    @Override
    public void onManageReports(ChannelDto channelDto, String language) {
        startActivity(ManageReportActivity.createIntent(this, channelDto, language));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // These requests were started by the activity rather than the fragment, so they are
        // forwarded by hand; without this the fragment would never see the results for 124 or 125.
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }

    }

}
