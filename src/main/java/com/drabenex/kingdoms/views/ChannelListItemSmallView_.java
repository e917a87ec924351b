/*
 * Inflates the small channel row layout into this view and fills the parent's view fields through
 * an AndroidAnnotations notifier. Each constructor registers the view on its own notifier.
 * onFinishInflate then inflates the layout once and fires that notifier, which runs onViewChanged
 * to look up the children and send favourite-container taps to performFavouriteClick.
 */
package com.drabenex.kingdoms.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabenex.kingdoms.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChannelListItemSmallView_ extends ChannelListItemSmallView implements HasViews, OnViewChangedListener {
	@Override
	public <T extends android.view.View> T internalFindViewById(int id) {
		// The cast is unchecked, so T comes from the caller's expected type. A view of a different
		// class fails with a ClassCastException at the caller's assignment.
		return (T) findViewById(id);
	}


	private boolean inflated = false;

	private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

	public ChannelListItemSmallView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		initInjection();
	}

	public ChannelListItemSmallView_(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initInjection();
	}

	@Override
	public void onFinishInflate() {
		// Later calls skip inflation, so the layout's children are added only once.
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.channel_list_item_small_view, this);
			onViewChangedNotifier.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void initInjection() {
		// Makes this view's notifier current only for the registration, then puts back whichever
		// notifier was current before.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		favouriteImage = (ImageView) hasViews.internalFindViewById(R.id.favourite_image);
		channelName = (TextView) hasViews.internalFindViewById(R.id.channel_name);
		followersView = (FollowersView) hasViews.internalFindViewById(R.id.followers_view);
		channelFollowers = (TextView) hasViews.internalFindViewById(R.id.channel_followers);
		channelImage = (ImageView) hasViews.internalFindViewById(R.id.channel_image);
		View view_container_favourite_image = hasViews.internalFindViewById(R.id.container_favourite_image);
		// If the layout has no view with this id, the row gets no favourite click handler.
		if (view_container_favourite_image != null) {
			view_container_favourite_image.setOnClickListener(new android.view.View.OnClickListener() {

				@Override
				public void onClick(View view) {
					performFavouriteClick();
				}
			});
		}
	}
}
