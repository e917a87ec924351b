package com.drabenex.kingdoms.ui.factorychannel;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.errorhandler.CanalesException;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;
import com.drabenex.utils.Utils;

/**
 * Creates a channel from its localization once the fragment has uploaded its picked images. An
 * upload that returns no image leads to the service-unavailable toast.
 */
class CreateChannelTask extends AuthDialogErrorManagedAsyncTask<ChannelCreateFragment, ChannelDto> {
    final ChannelCreateFragment fragment;
    final ChannelDto channel;

    CreateChannelTask(ChannelCreateFragment fragment, String tag, ChannelDto channel) {
        super(tag);
        this.fragment = fragment;
        this.channel = channel;
    }

    @Override
    public ChannelDto doInBackground() throws Exception {
        // Stays null when an image upload returns no image, so no request is sent.
        ChannelDto result = null;
        ChannelLocalizationDto language = channel.getLocalization();
        if (fragment.uploadImages(language)) {
            result = fragment.channelsDataSource.createChannel(language);
        }
        return result;
    }

    @Override
    protected void onException(ChannelCreateFragment fragment, Exception e) {
        // Codes 7001 and 7047 turn off the generic error and show an inline message instead. Other
        // codes and exception types keep the default handling, and the superclass runs in every
        // case.
        if (e instanceof CanalesException) {
            int code = ((CanalesException) e).getCode();
            switch (code) {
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
        super.onException(fragment, e);
    }

    @Override
    protected void onPostExecute(ChannelCreateFragment fragment, ChannelDto result) {
        super.onPostExecute(fragment, result);
        // A null result arrives here both from a failed upload and from a null response.
        if (result != null) {
            fragment.callbacks.onChannelCreated(result);
        }
        else {
            Utils.showLongToast(
                this.fragment.getApplicationContext(),
                R.string.service_unavailable
            );
        }
    }
}
