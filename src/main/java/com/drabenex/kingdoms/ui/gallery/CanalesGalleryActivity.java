/*
 * Gallery screen for one channel: getIntent builds the launch intent with the channel localization
 * and fixed camera flags, and createFragment hands that localization to a CanalesGalleryFragment
 * set up for camera use.
 */
package com.drabenex.kingdoms.ui.gallery;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.triviacommon.gallery.GalleryActivity;

public class CanalesGalleryActivity extends GalleryActivity {

    protected ChannelLocalizationDto channelLocalization;

    protected Language language;

    @Override
    protected Fragment createFragment() {
        // This relies on channelLocalization already being set; CanalesGalleryActivity_ loads it
        // from the extras before calling super.onCreate.
        return CanalesGalleryFragment.newInstanceCameraGallery(false, false, channelLocalization);
    }
    
    public static Intent getIntent(final Context context, final ChannelLocalizationDto channelLocalization) {

        // The intent is built through CanalesGalleryActivity_ so that the channel is stored under
        // the key its loadExtras reads back; the three boolean flags are added afterwards as plain
        // extras.
        Intent intent = CanalesGalleryActivity_.intent(context).mChannelLocalization(channelLocalization).get();
        intent.putExtra("show_camera", true);
        intent.putExtra("select_background", false);
        intent.putExtra("can_record_video", false);

        return intent;
    }
}
