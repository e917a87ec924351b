/*
 * Row for a channel in search results. bind copies the channel's localized image and name, its
 * follower text, its certified mark and its followed state into the child views, and favourite
 * taps go to an outside listener. A subclass fills the child fields after inflation, so bind must
 * run after that.
 */
package com.drabenex.kingdoms.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.utils.ChannelImageLoader;

public class ChannelSearchListItemView extends RelativeLayout {

	protected ImageView favouriteImage;

	protected TextView channelName;
	
	protected TextView channelFollowers;

	protected ImageView channelImage;

	private OnClickListener favouriteClickListener;

	public ChannelSearchListItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ChannelSearchListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChannelSearchListItemView(Context context) {
		super(context);
	}

	public void bind(ChannelDto channel) {
		ChannelLocalizationDto loc = channel.getLocalization();
		ChannelImageLoader.loadChannelImage(channelImage, loc);
		channelName.setText(loc.getName());
		
		int followersNumber = channel.getFollowers();
		// The singular label is used only for exactly one follower: 1 gives the follower string,
		// while 0 or 2 give the plural one. The number in front is the normalized figure, not the
		// raw count.
		String followerText = channel.getNormalizedFollowers() + " " + ((followersNumber != 1) ? getContext().getString(R.string.followers) : getContext().getString(R.string.follower));
		channelFollowers.setText(followerText);
		if(channel.isCertified()){
			// The check icon goes in the right-hand drawable slot, with padding between it and the
			// name.
			channelName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_check_white, 0);
			channelName.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.distance_2dp));
		}else{
			// Clears all four drawables, so a view bound before to a certified channel does not
			// keep the check icon.
			channelName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}


		if (channel.isFollowing()) {
			favouriteImage.setImageResource(R.drawable.star_on);
		} else {
			favouriteImage.setImageResource(R.drawable.star_off);
		}
	}

	protected void performFavouriteClick() {
		if (favouriteClickListener != null) {
			favouriteClickListener.onClick(this);
		}
	}

	public void setFavouriteClickListener(OnClickListener l) {
		this.favouriteClickListener = l;

	}

}
