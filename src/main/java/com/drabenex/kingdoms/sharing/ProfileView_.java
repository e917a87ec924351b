/*
 * Concrete ProfileView that wires its dependencies and views through the AndroidAnnotations
 * notifier. The constructors run ShareView's initialize and then init, which sets currentUser and
 * socialSession. onFinishInflate then inflates share_profile_view once and fires the notifier, and
 * onViewChanged binds the views and calls refresh to start loading the avatar.
 */
package com.drabenex.kingdoms.sharing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.drabenex.gamescommon.view.AvatarView;
import com.drabenex.kingdoms.R;

public final class ProfileView_ extends ProfileView implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

	/**
	 * Guards against inflating the layout twice, since onFinishInflate can run both after XML
	 * inflation and from create.
	 */
	private boolean alreadyInflated = false;
	private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();

	public ProfileView_(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public ProfileView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ProfileView_(Context context, ProfileViewListener listener) {
		super(context, listener);
		init();
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated) {
			alreadyInflated = true;
			inflate(getContext(), R.layout.share_profile_view, this);
			onViewChangedNotifier.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init() {
		// The static notifier is swapped in only while this view registers itself and is then
		// restored, so registration reaches this instance's notifier and the shared slot is left
		// as it was.
		org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
		org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
		socialSession = com.drabenex.tools.social.manager.SocialSessionFactory.getInstance(getContext());
		currentUser = com.drabenex.gamescommon.login.datasource.UserDataSourceFactory.getInstance(getContext());
		org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	public static ProfileView create(Context context, ProfileViewListener listener) {
		ProfileView_ profileView = new ProfileView_(context, listener);
		// A view built in code gets no inflation callback, so create calls onFinishInflate itself
		// to inflate and bind.
		profileView.onFinishInflate();
		return profileView;
	}

	@Override
	public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
		avatarView = (AvatarView) hasViews.internalFindViewById(R.id.avatar);
		locationView = (TextView) hasViews.internalFindViewById(R.id.location);
		nameView = (TextView) hasViews.internalFindViewById(R.id.name);
		// refresh runs only after binding because loadAvatar uses avatarView, and its callback
		// uses nameView and locationView.
		refresh();
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T extends View> T internalFindViewById(int id) {
		return (T) this.findViewById(id);
	}
}
