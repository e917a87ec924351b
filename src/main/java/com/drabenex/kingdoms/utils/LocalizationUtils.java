/*
 * Puts a channel localization's cover or icon into an ImageView through Glide. Every loader here
 * passes its url to load, which shows the cover placeholder when the localization is missing or
 * the url is empty, so callers never need their own null check.
 */
package com.drabenex.kingdoms.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;

/**
 * Loads a channel localization's images into views and picks plural texts.
 */
public final class LocalizationUtils {

    private LocalizationUtils() {
    }

    public static void loadChannelCover(ImageView view, ChannelLocalizationDto localization) {
        load(view, localization != null ? localization.getCoverUrl() : null);
    }

    public static void loadIcon(ImageView view, ChannelLocalizationDto localization) {
        load(view, localization != null ? localization.getIconUrl() : null);
    }

    /**
     * The channel's icon, or its cover when it has no icon.
     */
    public static void loadImage(ImageView view, ChannelLocalizationDto localization) {
        String url = null;
        if (localization != null) {
            // An empty icon url falls to the cover, not only a null one; if both are empty, load
            // shows the placeholder.
            url = !TextUtils.isEmpty(localization.getIconUrl()) ? localization.getIconUrl() : localization.getCoverUrl();
        }
        load(view, url);
    }

    public static int selectPluralResource(int count, int singularResource, int pluralResource) {
        // Only exactly 1 is singular: 0 and negative counts take the plural resource.
        return count == 1 ? singularResource : pluralResource;
    }

    static void load(ImageView view, String url) {
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(R.drawable.channel_cover_placeholder);
        } else {
            Glide.with(view.getContext()).load(url).placeholder(R.drawable.channel_cover_placeholder).centerCrop().into(view);
        }
    }
}
