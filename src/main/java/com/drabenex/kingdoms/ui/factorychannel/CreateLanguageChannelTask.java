/*
 * Runs in the background to upload a new localization's images through the fragment and then ask
 * the fragment's channel data source to create that language channel. The value returned by
 * doInBackground reaches onSuccess, which merges it into the held ChannelDto and then notifies the
 * fragment's callbacks. Both steps use the fragment's shared state: uploadImages, copyImages,
 * channelsDataSource, channelDto and callbacks.
 */
package com.drabenex.kingdoms.ui.factorychannel;

import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.dto.enums.ChannelStatusType;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

class CreateLanguageChannelTask extends AuthDialogErrorManagedAsyncTask<ChannelCreateFragment, ChannelLocalizationDto> {

    final ChannelDto channelDto;
    final ChannelCreateFragment fragment;

    CreateLanguageChannelTask(ChannelCreateFragment fragment, String msgSincronizacionDatos, ChannelDto channelDto) {
        // The message string goes to the base task and is not used anywhere else in this class.
        super(msgSincronizacionDatos);
        this.fragment = fragment;
        this.channelDto = channelDto;
    }

    @Override
    protected void onSuccess(ChannelCreateFragment managedObject, ChannelLocalizationDto localization) {
        // The base class handling runs first, before this task touches the channel or the
        // callbacks.
        super.onSuccess(managedObject, localization);
        // The returned icon and cover are copied onto the channel before the default language is
        // updated.
        fragment.copyImages(channelDto, localization);
        // Only a localization flagged as default changes the channel's default language, so adding
        // a secondary language leaves it as it was.
        if (localization.isDefaultLanguage()) {
            channelDto.setDefaultLanguage(localization.getLanguage());
        }
        // Callbacks receive the language as its toString form rather than the Language value.
        fragment.callbacks.onChannelLanguageCreated(channelDto, localization.getLanguage().toString());
    }

    @Override
    public ChannelLocalizationDto doInBackground() throws Exception {
        ChannelLocalizationDto localization = channelDto.getLocalization();
        // If an upload returns no image, the data source is never called and null is returned.
        if (fragment.uploadImages(localization)) {
            // These two fields are set on the local channel object only after the uploads succeed.
            channelDto.setAdNetwork("DEFAULT");
            channelDto.setStatus(ChannelStatusType.AVAILABLE.name());
            return fragment.channelsDataSource.createLanguageChannel(fragment.channelDto.getId(), localization);
        }
        return null;
    }
}
