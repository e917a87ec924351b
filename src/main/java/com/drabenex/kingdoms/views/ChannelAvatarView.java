/*
 * Builds its two children in code: a center-cropped icon that starts on the cover placeholder, and
 * an edit mark pinned to the bottom end corner that stays hidden until setEditable(true). A
 * localization's icon url or an icon image's toString goes through load, which falls back to the
 * placeholder when it is empty. A File goes straight to Glide.
 */
package com.drabenex.kingdoms.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelIconImageDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;

import java.io.File;

/**
 * A channel's icon, from the channel's localization, its icon image or a picked file. While
 * editable, an edit mark shows over the corner.
 */
public class ChannelAvatarView extends FrameLayout {

    private final ImageView iconImage;
    private final ImageView editMark;

    public ChannelAvatarView(Context context) {
        this(context, null);
    }

    public ChannelAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iconImage = new ImageView(context);
        iconImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iconImage.setImageResource(R.drawable.channel_cover_placeholder);
        // The icon is added first, so the edit mark added after it draws on top.
        addView(iconImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        editMark = new ImageView(context);
        editMark.setImageResource(android.R.drawable.ic_menu_edit);
        editMark.setVisibility(GONE);
        addView(editMark, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public void loadImageAvatar(ChannelLocalizationDto localization) {
        load(localization == null ? null : localization.getIconUrl());
    }

    public void loadImageAvatar(ChannelIconImageDto icon) {
        // An icon without an image hash counts as missing and shows the placeholder instead of
        // loading its toString.
        load(icon == null || icon.getImageHash() == null ? null : icon.toString());
    }

    public void loadImageAvatar(File iconFile) {
        // Unlike url loads, a file skips the empty check in load and is handed to Glide directly.
        Glide.with(getContext()).load(iconFile).placeholder(R.drawable.channel_cover_placeholder).centerCrop().into(iconImage);
    }

    public void setChannelLocalization(ChannelLocalizationDto localization) {
        // Same as loadImageAvatar with a localization.
        loadImageAvatar(localization);
    }

    public void setEditable(boolean editable) {
        editMark.setVisibility(editable ? VISIBLE : GONE);
    }

    private void load(String url) {
        if (TextUtils.isEmpty(url)) {
            iconImage.setImageResource(R.drawable.channel_cover_placeholder);
        } else {
            Glide.with(getContext()).load(url).placeholder(R.drawable.channel_cover_placeholder).centerCrop().into(iconImage);
        }
    }
}
