/*
 * Saves an edited channel localization once the fragment's uploadImages step succeeds for it. The
 * update targets the host fragment's channel id and the language of its current localization, with
 * the channel's localization as the new content. On a non-null reply the channel and reply go to
 * copyImages, and the channel is then reported as edited. An upload returning false, or a null
 * reply, shows the service-unavailable toast, while error codes 7001 and 7047 become domain
 * alerts.
 */
package com.drabenex.kingdoms.ui.factorychannel;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.errorhandler.CanalesException;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.dto.enums.ChannelStatusType;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;
import com.drabenex.utils.Utils;

class UpdateChannelLanguageTask extends AuthDialogErrorManagedAsyncTask<ChannelCreateFragment, ChannelLocalizationDto> {
    final ChannelCreateFragment fragment;
    final ChannelDto channel;

    UpdateChannelLanguageTask(ChannelCreateFragment fragment, String caller, ChannelDto channel) {
        super(caller);
        this.fragment = fragment;
        this.channel = channel;
    }

    @Override
    public ChannelLocalizationDto doInBackground() throws Exception {
        // Stays null when uploadImages returns false, so no update request is sent.
        ChannelLocalizationDto result = null;
        ChannelLocalizationDto language = channel.getLocalization();
        if (fragment.uploadImages(language)) {
            // The ids come from the host fragment, and the new content comes from the channel's
            // localization.
            ChannelCreateFragment host = getHost();
            // These set the ad network and status on the in-memory channel that is later passed to
            // onChannelLanguageEdited.
            channel.setAdNetwork("DEFAULT");
            channel.setStatus(ChannelStatusType.AVAILABLE.name());

            result = fragment.channelsDataSource.updateChannelLocalization(
                host.channelDto.getId(), host.localizationDto.getLanguage(), language
            );
        }
        return result;
    }

    @Override
    protected void onPostExecute(ChannelCreateFragment fragment, ChannelLocalizationDto result) {
        super.onPostExecute(fragment, result);
        // A null result means an image upload or the service returned nothing, and the toast
        // covers both.
        if (result != null) {
            // Uses the constructor's fragment for copyImages, while the callback goes through the
            // fragment passed in.
            this.fragment.copyImages(channel, result);
            fragment.callbacks.onChannelLanguageEdited(channel);
        } else {
            Utils.showLongToast(
                this.fragment.getApplicationContext(),
                R.string.service_unavailable
            );
        }
    }

    @Override
    protected void onException(ChannelCreateFragment fragment, Exception e) {
        if (e instanceof CanalesException) {
            int code = ((CanalesException) e).getCode();
            switch (code) {
                // Codes 7001 and 7047 each turn off the default error display and show their own
                // alert. Any other code or exception type leaves the flag as it was.
                case 7001:
                    setShowError(false);
                    fragment.showDomainAlert(fragment.getString(R.string.channel_id_in_use));
                    break;

                case 7047:
                    setShowError(false);
                    fragment.showDomainAlert(fragment.getString(R.string.error_chan_name_invalid));
                    break;
            }
        }
        // The base handler runs for every exception, after the flag may have been cleared.
        super.onException(fragment, e);
    }
}
