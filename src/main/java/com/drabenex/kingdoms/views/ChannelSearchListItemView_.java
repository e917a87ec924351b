/*
 * Inflates the channel search row layout into this view, fills the parent's view fields and sends
 * taps on the favourite image to performFavouriteClick. Each constructor registers the view on its
 * own AndroidAnnotations notifier. onFinishInflate inflates once and fires the notifier, which
 * runs onViewChanged. Views built from XML get onFinishInflate from the framework, while create
 * builds a view in code and calls it directly.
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

public final class ChannelSearchListItemView_ extends ChannelSearchListItemView implements HasViews, OnViewChangedListener {
	@Override
	public <T extends android.view.View> T internalFindViewById(int id) {
		return (T) findViewById(id);
	}


	private boolean inflated = false;

	private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

	public ChannelSearchListItemView_(Context context) {
		super(context);
		initInjection();
	}

	public ChannelSearchListItemView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		initInjection();
	}

	public ChannelSearchListItemView_(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initInjection();
	}

	@Override
	public void onFinishInflate() {
		// Any later call skips inflation and runs only the superclass step, so the children are
		// never added twice.
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.channel_search_list_item_view, this);
			onViewChangedNotifier.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void initInjection() {
		// Registers this view on its own notifier by making that notifier current just for the
		// call, then restores the previous one.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	public static ChannelSearchListItemView create(Context context) {
		ChannelSearchListItemView_ instance = new ChannelSearchListItemView_(context);
		// A view constructed in code gets no onFinishInflate from the framework, so it is called
		// here. Without it the child fields stay null and bind would fail.
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		favouriteImage = (ImageView) hasViews.internalFindViewById(R.id.favourite_image);
		channelImage = (ImageView) hasViews.internalFindViewById(R.id.channel_image);
		channelFollowers = (TextView) hasViews.internalFindViewById(R.id.channel_followers);
		channelName = (TextView) hasViews.internalFindViewById(R.id.channel_name);
		if (favouriteImage != null) {
			favouriteImage.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					performFavouriteClick();
				}
			});
		}
	}
}
