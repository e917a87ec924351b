/*
 * Sends the whole channel object to the server as an update in the background and, on success,
 * tells the host the channel is being disabled.
 */
package com.drabenex.kingdoms.ui.channel.profile;

import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

/**
 * Sends the channel, already marked disabled, to the server; the host then leaves the profile.
 */
class DisableChannelTask extends AuthDialogErrorManagedAsyncTask<ChannelProfileFragment, Void> {
    final ChannelProfileFragment fragment;
    final ChannelDto channel;

    DisableChannelTask(ChannelProfileFragment fragment, String loadingMessage) {
        super(loadingMessage);
        this.fragment = fragment;
        // The same channel object is kept, so changes made to it before doInBackground runs are
        // sent too.
        this.channel = fragment.channel;
    }

    @Override
    public Void doInBackground() throws Exception {
        fragment.dataSource.updateChannel(channel.getId(), channel);
        return null;
    }

    @Override
    protected void onSuccess(ChannelProfileFragment fragment, Void result) {
        fragment.callbacks.onDisablingChannel();
    }
}
