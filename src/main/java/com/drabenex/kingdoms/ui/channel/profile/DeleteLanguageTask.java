/*
 * Deletes the fragment's current localization on the server in the background. On success it
 * removes that localization from the local channel and switches the profile to the default
 * language without a forced rebuild.
 */
package com.drabenex.kingdoms.ui.channel.profile;

import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

/**
 * Removes the shown localization from the channel; the profile then shows the channel's default
 * language.
 */
class DeleteLanguageTask extends AuthDialogErrorManagedAsyncTask<ChannelProfileFragment, Void> {
    final ChannelProfileFragment fragment;
    final ChannelDto channel;
    final ChannelLocalizationDto localization;

    DeleteLanguageTask(ChannelProfileFragment fragment, String loadingMessage) {
        super(loadingMessage);
        this.fragment = fragment;
        // Channel and localization are captured now, so a language change while the request runs
        // doesn't change which localization is deleted or removed.
        this.channel = fragment.channel;
        this.localization = fragment.localization;
    }

    @Override
    public Void doInBackground() throws Exception {
        fragment.dataSource.deleteChannelLocalization(channel.getId(), localization.getLanguage());
        return null;
    }

    @Override
    protected void onSuccess(ChannelProfileFragment fragment, Void result) {
        channel.removeLocalization(localization);
        // The channel must still have a default localization after the removal.
        fragment.applyLanguage(channel.getDefaultLocalization().getLanguageEnum(), false);
    }
}
