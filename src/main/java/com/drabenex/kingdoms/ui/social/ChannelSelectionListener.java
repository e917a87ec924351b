package com.drabenex.kingdoms.ui.social;

import com.drabenex.kingdoms.dto.ChannelDto;

/**
 * The host of a channel list: told which channel the user picked.
 */
public interface ChannelSelectionListener {

    void onChannelSelected(ChannelDto dto);
}
