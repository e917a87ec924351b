/*
 * Base for activities that host a question list fragment. It sets the action bar to show the home
 * button as up with a logo and no title. It closes the activity when the fragment reports no more
 * questions or the home button is pressed. Subclasses hold the channel, localization, country,
 * language and sound manager, and soundManager must be set before home is pressed.
 */
package com.drabenex.kingdoms.ui.factorychannel;

import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.dto.enums.Country;
import com.drabenex.kingdoms.ui.KingdomsBaseActivity;

public abstract class BaseQuestionListActivity extends KingdomsBaseActivity implements BaseQuestionListFragment.Callbacks {

    protected ChannelDto channelDto;
    protected ChannelLocalizationDto channelLocalizationDto;
    protected SoundManager soundManager;
    protected Country country;
    protected Language language;


    @Override
    protected void setupActionBar(ActionBar actionBar) {
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    @Override
    public void onNoMoreQuestions() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        int itemId = item.getItemId();
        if(itemId == android.R.id.home){
            // Plays the back sound before finishing; returning true stops the home item from
            // reaching the superclass.
            soundManager.play(R.raw.sfx_back);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
