/*
 * Uploads a new channel icon or cover in the background. The file is uploaded first, and the hash
 * it gets back is written into the localization captured at construction. That localization is
 * then sent back to the server. On success the fragment reloads the channel so the new image
 * appears.
 */
package com.drabenex.kingdoms.ui.channel.profile;

import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.dto.ImageDto;
import com.drabenex.kingdoms.dto.enums.ImageType;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

import java.io.File;

/**
 * Uploads the owner's new channel icon or cover, sets it on the shown localization and reads the
 * channel again to show it.
 */
class UploadImageTask extends AuthDialogErrorManagedAsyncTask<ChannelProfileFragment, ChannelLocalizationDto> {
    final ChannelProfileFragment fragment;
    final File image;
    final ImageType type;
    /**
     * Channel and localization are taken from the fragment when the task is made. If the
     * fragment's fields are later reassigned, this task still uses the objects captured here.
     */
    final ChannelDto channel;
    final ChannelLocalizationDto localization;

    UploadImageTask(ChannelProfileFragment fragment, String loadingMessage, File image, ImageType type) {
        super(loadingMessage);
        this.fragment = fragment;
        this.image = image;
        this.type = type;
        this.channel = fragment.channel;
        this.localization = fragment.localization;
    }

    @Override
    public ChannelLocalizationDto doInBackground() throws Exception {
        ImageDto uploaded = fragment.dataSource.uploadPicture(image, type);
        // Any type other than CHANNEL_ICON sets the cover hash instead of the icon hash.
        if (type == ImageType.CHANNEL_ICON) {
            localization.setIconHash(uploaded.getImageHash());
        } else {
            localization.setImageHash(uploaded.getImageHash());
        }
        return fragment.dataSource.updateChannelLocalization(channel.getId(), localization.getLanguage(), localization);
    }

    @Override
    protected void onSuccess(ChannelProfileFragment fragment, ChannelLocalizationDto result) {
        fragment.requestChannel();
    }
}
