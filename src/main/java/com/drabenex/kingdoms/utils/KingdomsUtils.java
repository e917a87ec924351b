package com.drabenex.kingdoms.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.dto.ImageDto;
import com.drabenex.tools.nationality.Nationality;
import com.drabenex.tools.widget.dialog.AcceptCancelDialogFragment;
import com.drabenex.tools.widget.dialog.AcceptDialogFragment;

import java.util.Locale;

/**
 * Small helpers the kingdoms screens share: short counters, channel images, the unfollow dialogs
 * and a few view conversions.
 */
public final class KingdomsUtils {

    /**
     * The code of the unfollow confirmation; the screens read it back from the dialog's bundle.
     */
    private static final int UNFOLLOW_DIALOG = 13;

    private KingdomsUtils() {
    }

    /**
     * Counts shown short: below 1000 as they are, then in thousands ("1.2K") and millions
     * ("3.4M") with one decimal that is left out when it is 0.
     */
    public static String getNormalizedNumber(long number) {
        if (Math.abs(number) < 1000) {
            return String.valueOf(number);
        }
        if (Math.abs(number) < 1000000) {
            return shorten(number / 1000.0) + "K";
        }
        return shorten(number / 1000000.0) + "M";
    }

    private static String shorten(double value) {
        double truncated = Math.floor(value * 10) / 10;
        if (truncated == Math.floor(truncated)) {
            return String.valueOf((long) truncated);
        }
        return String.format(Locale.US, "%.1f", truncated);
    }

    public static void loadCoverChannel(ImageView imageView, ChannelLocalizationDto localization) {
        loadImage(imageView, localization != null ? localization.getCoverUrl() : "", null);
    }

    public static void loadCoverChannel(ImageView imageView, ChannelLocalizationDto localization, Point size) {
        loadImage(imageView, localization != null ? localization.getCoverUrl() : "", size);
    }

    /**
     * A cover without an image falls back to the given url.
     */
    public static void loadCoverChannel(ImageView imageView, ImageDto cover, String defaultUrl, Point size) {
        String url = cover != null ? cover.toString() : "";
        loadImage(imageView, TextUtils.isEmpty(url) ? defaultUrl : url, size);
    }

    public static void loadIconChannel(ImageView imageView, ChannelLocalizationDto localization) {
        loadImage(imageView, localization != null ? localization.getIconUrl() : "", null);
    }

    /**
     * An empty url shows the placeholder.
     */
    private static void loadImage(ImageView imageView, String url, Point size) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.channel_cover_placeholder);
            return;
        }
        if (size != null) {
            Glide.with(imageView.getContext()).load(url).placeholder(R.drawable.channel_cover_placeholder).override(size.x, size.y).centerCrop().into(imageView);
        } else {
            Glide.with(imageView.getContext()).load(url).placeholder(R.drawable.channel_cover_placeholder).centerCrop().into(imageView);
        }
    }

    /**
     * The url of an image resized to the width, for the image server's width parameter.
     */
    public static String getImageUrl(String url, int width) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "width=" + width;
    }

    public static AcceptCancelDialogFragment getUnfollowDialog(Context context) {
        return getUnfollowDialog(context, 0, 0);
    }

    public static AcceptCancelDialogFragment getUnfollowDialog(Context context, int position) {
        return getUnfollowDialog(context, 0, position);
    }

    /**
     * The bundle carries the dialog code 13, where the dialog was opened from (1: the dashboard's
     * featured channels) and the list position of the channel; onAccept and onCancel read them back.
     */
    public static AcceptCancelDialogFragment getUnfollowDialog(Context context, int from, int position) {
        Bundle args = new Bundle();
        args.putInt("dialog", UNFOLLOW_DIALOG);
        args.putInt("dialog_channel_position", position);
        args.putInt("dialog_from", from);
        return AcceptCancelDialogFragment.newFragment(context.getString(R.string.unfollow_channel_confirmation),
                context.getString(R.string.unfollow), context.getString(R.string.cancel_unfollow), args);
    }

    public static void showUnfollowErrorDialog(Context context, FragmentManager fragmentManager, SoundManager soundManager) {
        AcceptDialogFragment dialog = AcceptDialogFragment.newFragment(context.getString(R.string.unfollow_channel_error), context.getString(R.string.tc_ok));
        dialog.show(fragmentManager, "unfollow_error_dialog");
        soundManager.play(R.raw.sfx_popup);
    }

    public static int convertDpToPx(int dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static void tintImageViewGray(ImageView imageView) {
        imageView.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
    }

    public static void clearImageViewTint(ImageView imageView) {
        imageView.clearColorFilter();
    }

    /**
     * The language whose flag stands for the user's choice: Portuguese shows Portugal's flag only
     * to Portuguese users and Brazil's to the rest, English the United States' only to American
     * users and Great Britain's to the rest. Without a nationality, and for other languages, the
     * language stays as it is.
     */
    public static Language checkLanguageSpecialCases(Language language, Nationality nationality) {
        if (nationality == null) {
            return language;
        }
        if (language == Language.PT) {
            return nationality == Nationality.PT ? Language.PT : Language.PT_BR;
        }
        if (language == Language.EN) {
            return nationality == Nationality.US ? Language.EN : Language.EN_UK;
        }
        return language;
    }
}
