package com.drabenex.kingdoms.ui.channel.profile;

import android.app.Activity;

import com.drabenex.kingdoms.dto.ChannelDto;

/**
 * Runs on its own thread when the channel came without a domain: reads the channel again from
 * the server and, once it has one, shows the domain line.
 */
class DomainRunnable implements Runnable {
    final ChannelProfileFragment fragment;

    DomainRunnable(ChannelProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        final ChannelDto channel = fragment.channel;
        if (channel == null) {
            return;
        }
        final ChannelDto loaded;
        try {
            loaded = fragment.canalesDataSource.getChannel(channel.getId());
        } catch (Exception e) {
            return;
        }
        Activity activity = fragment.getActivity();
        if (loaded == null || loaded.getDomain() == null || activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (fragment.isAdded() && fragment.channel == channel) {
                    channel.setDomain(loaded.getDomain());
                    fragment.loadDomain();
                }
            }
        });
    }
}
