/*
 * Inflates the followers layout into this view and assigns the three avatar fields through an
 * AndroidAnnotations notifier. Each constructor registers the view on its own notifier.
 * onFinishInflate inflates the layout once and fires the notifier, which runs onViewChanged.
 */
package com.drabenex.kingdoms.views;

import android.content.Context;
import android.util.AttributeSet;

import com.drabenex.gamescommon.view.AvatarView;
import com.drabenex.kingdoms.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FollowersView_ extends FollowersView implements HasViews, OnViewChangedListener {
	@Override
	public <T extends android.view.View> T internalFindViewById(int id) {
		return (T) findViewById(id);
	}


	private boolean inflated = false;
	private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

	public FollowersView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initInjection();
	}

	public FollowersView_(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initInjection();
	}

	public FollowersView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		initInjection();
	}

	public FollowersView_(Context context) {
		super(context);
		initInjection();
	}

	@Override
	public void onFinishInflate() {
		// Repeat calls skip inflation, so the avatar children are added only once.
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.followers_view, this);
			onViewChangedNotifier.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void initInjection() {
		// This view's notifier is current only during the registration, and the previous one is
		// restored right after.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// The field names match ids follower_1 to follower_3, and setFollowers fills them in that
		// order.
		secondFollower = (AvatarView) hasViews.internalFindViewById(R.id.follower_2);
		firstFollower = (AvatarView) hasViews.internalFindViewById(R.id.follower_1);
		thirdFollower = (AvatarView) hasViews.internalFindViewById(R.id.follower_3);
	}
}
