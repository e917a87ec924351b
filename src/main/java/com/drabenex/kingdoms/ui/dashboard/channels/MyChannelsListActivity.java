/*
 * Hosts the fragment made by MyChannelsListFragment.getNewFragment and turns its callbacks into
 * activity starts. A channel tap opens the channel profile, add opens channel creation, and edit
 * opens creation on one localization.
 */
package com.drabenex.kingdoms.ui.dashboard.channels;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.ui.KingdomsBaseActivity;
import com.drabenex.kingdoms.ui.channel.profile.ChannelProfileActivity;
import com.drabenex.kingdoms.ui.factorychannel.ChannelCreateActivity;

/**
 * The user's own channels (from the profile): a channel opens its profile, edit opens the channel
 * editor in that language, add creates a channel.
 */
public class MyChannelsListActivity extends KingdomsBaseActivity implements MyChannelsListFragment.Callbacks {

    public static Intent getIntent(Context context) {
        return new Intent(context, MyChannelsListActivity.class);
    }

    @Override
    protected Fragment createFragment() {
        return MyChannelsListFragment.getNewFragment();
    }

    @Override
    public void onChannelAdd() {
        startActivity(ChannelCreateActivity.getIntent(this));
    }

    @Override
    public void onChannelClick(ChannelDto channelDTO) {
        // The channel's own isOwner value goes to the profile intent along with the channel.
        startActivity(ChannelProfileActivity.getIntent(this, channelDTO, channelDTO.isOwner()));
    }

    @Override
    public void onChannelEdit(ChannelDto channelDto, ChannelLocalizationDto channelLocalizationDto) {
        // The chosen localization goes with the channel, so a single language of it is edited.
        startActivity(ChannelCreateActivity.getIntentEditLanguage(this, channelDto, channelLocalizationDto));
    }

    /**
     * An empty list starts nothing and leaves the activity running.
     */
    @Override
    public void onEmptyList() {
    }
}
