/*
 * Shows a fixed list of channels handed in at creation, with no paging and no server reads.
 * newInstance stores the list in the fragment's arguments. Each requestChannels call reads it
 * back, sets the total to the list's size and hands the list to the base list with loading turned
 * off.
 */
package com.drabenex.kingdoms.ui.channel.lists;

import android.os.Bundle;

import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.ui.social.UserChannelsListFragment;

import java.util.ArrayList;

/**
 * The channels related to a channel: the list the screen was given, shown as it is.
 */
public class RelatedChannelsListFragment extends UserChannelsListFragment {

    private static final String RELATED_CHANNELS_ARG = "mRelatedChannels";

    public static RelatedChannelsListFragment newInstance(ArrayList<ChannelDto> relatedChannels) {
        RelatedChannelsListFragment fragment = new RelatedChannelsListFragment();
        Bundle args = new Bundle();
        args.putSerializable(RELATED_CHANNELS_ARG, relatedChannels);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void requestChannels(int page) {
        // The page number is ignored, so every request gets the same whole list.
        ArrayList<ChannelDto> relatedChannels = (ArrayList<ChannelDto>) getArguments().getSerializable(RELATED_CHANNELS_ARG);
        // A null list counts as zero entries.
        setTotalEntries(relatedChannels == null ? 0 : relatedChannels.size());
        setChannels(relatedChannels);
        updateLoadingState(false);
    }
}
