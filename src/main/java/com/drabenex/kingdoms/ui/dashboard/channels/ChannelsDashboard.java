package com.drabenex.kingdoms.ui.dashboard.channels;

/**
 * The channels tab's card sizes: a full-width card or a half-width one (two a row).
 */
public final class ChannelsDashboard {

    private ChannelsDashboard() {
    }

    public enum ChannelItemSize {
        CHANNEL_FULL, CHANNEL_HALF
    }
}
