/*
 * Gallery fragment whose header shows a channel: the static factory packs the camera flags and the
 * channel into the arguments, and onViewCreated unpacks the channel, hands the toolbar to the
 * hosting activity and fills the title, subtitle and cover. The channel is read from the arguments
 * only in onViewCreated, so it stays null until the view exists.
 */
package com.drabenex.kingdoms.ui.gallery;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.utils.KingdomsUtils;
import com.drabenex.triviacommon.gallery.GalleryFragment;
import com.drabenex.tools.navigation.BaseFragmentActivity;

public class CanalesGalleryFragment extends GalleryFragment {

    /**
     * Only loadChannel sets this; if the arguments lack the channel key it stays null, and
     * onViewCreated then throws at getName.
     */
    private ChannelLocalizationDto channel;

    protected TextView titleView;
    protected TextView subtitleView;
    protected ImageView coverView;
    
    /**
     * The channel is stored as a Serializable here, unlike the Parcels wrapping used for the
     * activity extras, so loadChannel must read it back with getSerializable.
     */
    private static Bundle createArguments(boolean showCamera, boolean selectBackground, boolean isVideoCameraTag, ChannelLocalizationDto channelLocalizationDto) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("show_camera", showCamera);
        bundle.putBoolean("select_background", selectBackground);
        bundle.putBoolean("is_video_camera_tag", isVideoCameraTag);
        bundle.putSerializable("channel", channelLocalizationDto);
        return bundle;
    }

    private void loadChannel() {
        Bundle bundle = this.getArguments();
        if (bundle != null){
            if(bundle.containsKey("channel")){
                channel = (ChannelLocalizationDto) bundle.getSerializable("channel");
            }
        }
    }

    public static CanalesGalleryFragment newInstanceCameraGallery(boolean selectBackground, boolean isVideoCameraTag, ChannelLocalizationDto channelLocalizationDto) {
        CanalesGalleryFragment fragment = new CanalesGalleryFragment();
        // This factory always passes true for showCamera; only the other two flags vary.
        fragment.setArguments(createArguments(true, selectBackground, isVideoCameraTag, channelLocalizationDto));
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        if (toolbar != null) {
            // The cast assumes the host is a BaseFragmentActivity; any other host throws a
            // ClassCastException when the layout contains a toolbar.
            BaseFragmentActivity activity = (BaseFragmentActivity) getActivity();
            activity.setToolbar(toolbar);
        }
        
        // This must run before the header is filled, because the subtitle and cover both read
        // channel.
        loadChannel();
        
        subtitleView = (TextView) view.findViewById(R.id.header_subtitle);
        titleView = (TextView) view.findViewById(R.id.header_title);
        coverView = (ImageView) view.findViewById(R.id.channel_cover);

        // The title is a fixed string resource, while the subtitle and cover come from the
        // channel.
        titleView.setText(R.string.add_question_plural);
        subtitleView.setText(channel.getName());

        KingdomsUtils.loadCoverChannel(coverView, channel);
    }

}
