/*
 * Hosts a UserChannelsListFragment for a given list type and other user. The list type and user
 * are read from intent extras by UserChannelsListActivity_ in onCreate before the base onCreate
 * runs, and createFragment then passes them on. The home button plays a back sound and closes the
 * screen. Selecting a channel opens that channel's profile.
 */
package com.drabenex.kingdoms.ui.social;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.appboy.AppboyManager;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.ui.KingdomsBaseActivity;
import com.drabenex.kingdoms.ui.channel.profile.ChannelProfileActivity;

public class UserChannelsListActivity extends KingdomsBaseActivity implements ChannelSelectionListener {

    protected int listType;

    protected UserDTO otherUser;

    protected SoundManager soundPlayer;

    protected AppboyManager appboyManager;

    @Override
    protected void configureActionBar(ActionBar actionBar) {
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    @Override
    protected Fragment createFragment() {
        return UserChannelsListFragment.newInstance(listType, otherUser);
    }

    public static Intent createIntent(Context context, int listType, UserDTO otherUser) {
        // The intent targets UserChannelsListActivity_, the subclass that loads these extras and
        // injects soundPlayer and appboyManager. Started as this class directly, those fields
        // would keep their defaults.
        return UserChannelsListActivity_.build(context).listType(listType).otherUser(otherUser).get();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // soundPlayer is set by the subclass during onCreate, so it is available by the time
            // menu items are selected.
            soundPlayer.play(R.raw.sfx_back);
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onChannelSelected(ChannelDto dto) {
        // The owner flag comes from the selected channel, and the application context is used to
        // build the intent.
        startActivity(ChannelProfileActivity.getIntent(getApplicationContext(), dto, dto.isOwner()));
    }
}
