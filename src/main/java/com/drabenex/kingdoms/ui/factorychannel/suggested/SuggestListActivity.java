/*
 * Shows the suggested questions of one channel in one language through SuggestListFragment, and
 * opens ManageQuestionActivity for whichever question is picked, passing on the same channel and
 * language. The fields are filled from intent extras and factories by SuggestListActivity_, which
 * is the class that createIntent actually launches.
 */
package com.drabenex.kingdoms.ui.factorychannel.suggested;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.sound.SoundPlayer;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.appboy.AppboyManager;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.kingdoms.ui.KingdomsBaseActivity;
import com.drabenex.kingdoms.ui.factory.manage.ManageQuestionActivity;

public class SuggestListActivity extends KingdomsBaseActivity implements SuggestListCallbacks {

    /**
     * Set from the "mChannelDto" extra by SuggestListActivity_.
     */
    protected ChannelDto channelDto;

    /**
     * A language code taken from the "mLanguage" extra; it is passed on as a string without being
     * converted.
     */
    protected String language;

    protected SoundPlayer soundPlayer;

    protected AppboyManager appboyManager;

    public static Intent createIntent(Context context, ChannelDto channelDto, String language) {
        return SuggestListActivity_.createBuilder(context).channelDto(channelDto).language(language).build();
    }

    @Override
    protected void setupActionBar(ActionBar actionBar) {
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // The up arrow plays the back sound and finishes; all other items go to the base class.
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
    protected Fragment createFragment() {
        return SuggestListFragment.newInstance(channelDto, language);
    }

    @Override
    public void onQuestionSelected(QuestionDTO question) {
        // Reuses the same channel and language that this list was opened with.
        startActivity(ManageQuestionActivity.createIntent(getApplicationContext(), channelDto, question, language));
    }

}
