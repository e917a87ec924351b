/*
 * Fills a channel card through update and reports taps on the heart to a single stored
 * OnClickListener. The view fields start null and are set by a subclass that binds the layout,
 * ChannelListItemView_. update and onFavouriteClicked dereference them, so both need that binding
 * first.
 */
package com.drabenex.kingdoms.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.ui.dashboard.channels.ChannelListItemChannel;

/**
 * Card for one channel of a channels list: image, name, followers and the follow heart, whose tap
 * goes to the click listener. In compact mode the image is the medium height, else the big one.
 */
public class ChannelListItemView extends CardView {

    protected ImageView channelImage;
    protected ViewGroup dataContainer;
    protected ChannelNameView channelName;
    protected ImageView favouriteImage;
    protected TextView followersText;

    /**
     * Holds one listener; a later setClickListener call replaces it, and null turns heart taps
     * off.
     */
    private OnClickListener clickListener;

    public ChannelListItemView(Context context) {
        super(context);
    }

    public ChannelListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    protected void onFavouriteClicked() {
        if (clickListener != null) {
            // The listener is handed favouriteImage as the clicked view, not the card, so a
            // listener shared with other views can tell heart taps apart.
            clickListener.onClick(favouriteImage);
        }
    }

    public void update(ChannelListItemChannel item, boolean compactMode) {
        ChannelDto channel = item.getChannelDto();
        ChannelLocalizationDto localization = channel.getLocalization();
        // Image and name both come from the same ChannelLocalizationDto.
        com.drabenex.kingdoms.utils.LocalizationUtils.loadImage(channelImage, localization);
        channelName.setText(localization.getName());
        channelName.setChannelDecorators(channel);
        // The wording is chosen from getFollowers(), while the number printed into it comes from
        // getNormalizedFollowers(). These are two separate getters.
        followersText.setText(String.format(
                getResources().getString(com.drabenex.kingdoms.utils.LocalizationUtils.selectPluralResource(channel.getFollowers(), R.string.x_follower, R.string.x_follower_plural)),
                channel.getNormalizedFollowers()));
        // Set on every update, so a reused card never keeps another channel's follow state.
        favouriteImage.setImageResource(channel.isFollowing() ? R.drawable.search_heart_follow : R.drawable.search_heart_unfollow);
        // Changes the height on the existing LayoutParams object in place. getDimension returns
        // pixels as a float, and the cast drops the fraction.
        channelImage.getLayoutParams().height = (int) getResources().getDimension(compactMode
                ? R.dimen.channels_list_item_height_medium : R.dimen.channels_list_item_height_big);
    }
}
