/*
 * Base for a small channel list row. A subclass fills the image, name and followers fields after
 * inflation, and taps on the favourite area are passed on to a listener set from outside.
 */
package com.drabenex.kingdoms.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ChannelListItemSmallView extends RelativeLayout {

	protected ImageView favouriteImage;

	protected TextView channelName;
	
	protected FollowersView followersView;

	protected TextView channelFollowers;

	protected ImageView channelImage;

	private OnClickListener favouriteClickListener;
	private String title = "";

	public ChannelListItemSmallView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChannelListItemSmallView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The subclass's click handler calls this; with no listener set, the tap is dropped.
	 */
	protected void performFavouriteClick() {
		if (favouriteClickListener != null) {
			favouriteClickListener.onClick(this);
		}
	}

	public void setFavouriteClickListener(OnClickListener l) {
		this.favouriteClickListener = l;
	}
}
