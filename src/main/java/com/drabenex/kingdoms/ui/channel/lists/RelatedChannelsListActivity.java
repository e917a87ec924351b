/*
 * Channel list screen that passes a list of related channels to RelatedChannelsListFragment.
 */
package com.drabenex.kingdoms.ui.channel.lists;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.ui.social.UserChannelsListActivity;

import java.util.ArrayList;

public class RelatedChannelsListActivity extends UserChannelsListActivity {

	/**
	 * Set by the subclass from the mRelatedChannels extra that createIntent stores; stays null if
	 * that extra is absent.
	 */
	protected ArrayList<ChannelDto> relatedChannels;

	public static Intent createIntent(Context context, ArrayList<ChannelDto> relatedChannels) {
		return RelatedChannelsListActivity_.newBuilder(context).withRelatedChannels(relatedChannels).get();
	}

	@Override
	protected Fragment createFragment() {
		return RelatedChannelsListFragment.newInstance(relatedChannels);
	}

}
