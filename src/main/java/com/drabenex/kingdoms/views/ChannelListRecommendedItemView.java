/*
 * Shows one recommended channel as a rounded card. bind fills the image, name, decorators,
 * follower count and heart icon from a ChannelDto, and sizes the image for the requested slot.
 * ChannelListRecommendedItemView_ assigns the child view fields after inflation and routes heart
 * clicks to onFavouriteClicked. That method passes the click on to the registered listener, and
 * the following flag set in bind decides whether it plays the follow sound.
 */
package com.drabenex.kingdoms.views;

import android.content.Context;
import androidx.cardview.widget.CardView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabenex.gamescommon.sound.SoundPlayer;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.ui.dashboard.channels.ChannelsDashboard;
import com.drabenex.utils.DeviceUtils;

public class ChannelListRecommendedItemView extends CardView {
    protected int deviceType = 0;
    protected ImageView channelImage;
    protected ViewGroup dataContainer;
    protected ChannelNameView channelName;
    protected ImageView favouriteImage;
    protected TextView followersText;
    protected SoundPlayer soundPlayer;
    private ChannelItemListener listener;
    /**
     * Follow state from the last bind; a click does not change it, only the next bind does.
     */
    private boolean following;

    public ChannelListRecommendedItemView(Context context) {
        super(context);
        setupCard();
    }

    public ChannelListRecommendedItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupCard();
    }

    public ChannelListRecommendedItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupCard();
    }

    /**
     * Called from every constructor, so the corner radius and device type are set however the card
     * is created.
     */
    private void setupCard() {
        setPreventCornerOverlap(false);
        setRadius(getResources().getDimension(R.dimen.channel_list_item_corner_radius));
        deviceType = DeviceUtils.getDeviceType(getContext());
    }

    public void bind(ChannelDto channel, ChannelsDashboard.ChannelItemSize size) {
        ChannelLocalizationDto localization = channel.getLocalization();
        com.drabenex.kingdoms.utils.LocalizationUtils.loadImage(channelImage, localization);
        channelName.setText(localization.getName());
        int followers = channel.getFollowers();
        // The raw count picks the singular or plural string resource, while the number formatted
        // into it is the normalized follower value.
        followersText.setText(String.format(
                getResources().getString(com.drabenex.kingdoms.utils.LocalizationUtils.selectPluralResource(followers, R.string.x_follower, R.string.x_follower_plural)),
                channel.getNormalizedFollowers()));

        channelName.setChannelDecorators(channel);

        if (channel.isFollowing()) {
            favouriteImage.setImageResource(R.drawable.search_heart_follow);
            following = true;
        } else {
            favouriteImage.setImageResource(R.drawable.search_heart_unfollow);
            following = false;
        }

        // Only the two listed sizes change the image height; any other value leaves the current
        // layout height as it is.
        switch (size) {
            case CHANNEL_HALF:
                channelImage.getLayoutParams().height = (int) getResources().getDimension(R.dimen.channels_list_item_height_medium);
                break;
            case CHANNEL_FULL:
                channelImage.getLayoutParams().height = (int) getResources().getDimension(R.dimen.channels_list_item_height_big);
                break;
        }
    }

    protected void onFavouriteClicked() {
        if (listener != null) {
            listener.onFavouriteClicked();

            // Plays the follow sound only when the card was showing the unfollowed state and a
            // listener exists to handle the click.
            if (!following) {
                soundPlayer.play(R.raw.sfx_follow);
            }
        }
    }

    public void setChannelItemListener(ChannelItemListener listener) {
        this.listener = listener;
    }

    public interface ChannelItemListener {
        void onFavouriteClicked();
    }
}
