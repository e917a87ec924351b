package com.drabenex.kingdoms.utils;

import android.widget.ImageView;

import com.drabenex.kingdoms.dto.ChannelLocalizationDto;

/**
 * Loads a channel's image (its icon, else its cover) into a list item.
 */
public final class ChannelImageLoader {

    private ChannelImageLoader() {
    }

    public static void loadChannelImage(ImageView view, ChannelLocalizationDto localization) {
        LocalizationUtils.loadImage(view, localization);
    }
}
