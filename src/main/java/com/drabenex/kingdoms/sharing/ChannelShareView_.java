/*
 * Adds view binding and injection to ChannelShareView. The constructors run init_, which registers
 * this view with its own notifier and assigns credentialsManager and facebookManager. build then
 * calls onFinishInflate, which inflates channel_profile_share_fragment into this view once and
 * fires the notifier. The notifier's onViewChanged binds the six child views and calls afterViews
 * to populate them. An instance made with new stays unbound until onFinishInflate runs.
 */
package com.drabenex.kingdoms.sharing;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.tools.social.facebook.FacebookManager_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChannelShareView_
		extends ChannelShareView
		implements
			HasViews,
			OnViewChangedListener {

	/**
	 * Keeps a repeated onFinishInflate from adding the layout twice and populating again.
	 */
	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public ChannelShareView_(Context context, ChannelDto channel, Drawable drawable) {
		super(context, channel, drawable);
		init_();
	}

	public static ChannelShareView build(Context context, ChannelDto channel, Drawable drawable) {
		ChannelShareView_ instance = new ChannelShareView_(context, channel, drawable);
		instance.onFinishInflate();
		return instance;
	}

	/**
	 * Language variant. The three-argument build passes a null language, which keeps the current
	 * locale.
	 */
	public static ChannelShareView build(Context context, ChannelDto channel, Drawable drawable, Language language) {
		ChannelShareView_ instance = new ChannelShareView_(context, channel, drawable, language);
		instance.onFinishInflate();
		return instance;
	}

	public ChannelShareView_(Context context, ChannelDto channel, Drawable drawable, Language language) {
		super(context, channel, drawable, language);
		init_();
	}

	private void init_() {
		// Registration goes to this view's notifier while it is current. The saved notifier is
		// restored so setup elsewhere is not affected.
		OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		credentialsManager = CredentialsManager_.getInstance_(getContext());
		facebookManager = FacebookManager_.getInstance_(getContext());
		OnViewChangedNotifier.replaceNotifier(previousNotifier_);
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			RelativeLayout.inflate(getContext(), R.layout.channel_profile_share_fragment, this);
			// Runs onViewChanged on this view once the children exist.
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		return (T) findViewById(id);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		appNameImage = (ImageView) hasViews.internalFindViewById(R.id.app_name);
		backgroundImage = (ImageView) hasViews.internalFindViewById(R.id.background);
		channelNameView = (TextView) hasViews.internalFindViewById(R.id.channel_name);
		friendsFollowingView = (TextView) hasViews.internalFindViewById(R.id.friends_following);
		andMoreView = (TextView) hasViews.internalFindViewById(R.id.and_x_more);
		friendsFollowingContainer = (LinearLayout) hasViews.internalFindViewById(R.id.friends_following_container);
		// Called last because populateView uses every field bound above.
		afterViews();
	}

}
