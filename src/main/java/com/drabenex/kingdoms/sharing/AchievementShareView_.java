/*
 * Adds view binding and injection to AchievementShareView. build constructs the view, whose
 * constructor runs init_ to register the view with its own notifier and to fill credentialsManager
 * and facebookManager. build then calls onFinishInflate, which inflates share_achievement into
 * this view and fires the notifier. That reaches onViewChanged, which looks up the five child
 * views by id and then runs afterViews, so populateView sees bound views. An instance made with
 * new alone stays unbound until onFinishInflate is called.
 */
package com.drabenex.kingdoms.sharing;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.gamescommon.datasource.dto.AchievementDTO;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.view.AvatarView;
import com.drabenex.kingdoms.R;
import com.drabenex.tools.social.facebook.FacebookManager_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AchievementShareView_
		extends AchievementShareView
		implements
			HasViews,
			OnViewChangedListener {

	/**
	 * Guards against a second inflation, which would add the layout's children again and rerun
	 * populateView.
	 */
	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public AchievementShareView_(Context context, AchievementDTO achievement) {
		super(context, achievement);
		init_();
	}

	public static AchievementShareView build(Context context, AchievementDTO achievement) {
		AchievementShareView_ instance = new AchievementShareView_(context, achievement);
		instance.onFinishInflate();
		return instance;
	}

	public static AchievementShareView build(Context context, AchievementDTO achievement, IShareAvatarListener avatarListener) {
		AchievementShareView_ instance = new AchievementShareView_(context, achievement, avatarListener);
		instance.onFinishInflate();
		return instance;
	}

	public AchievementShareView_(Context context, AchievementDTO achievement, IShareAvatarListener avatarListener) {
		super(context, achievement, avatarListener);
		init_();
	}

	private void init_() {
		// replaceNotifier swaps the static current notifier, so registerOnViewChangedListener
		// attaches this view to its own notifier. The previous notifier is put back afterwards so
		// other views being set up keep theirs.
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
			RelativeLayout.inflate(getContext(), R.layout.share_achievement, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		// This cast is unchecked. A layout view of another type fails at the explicit casts in
		// onViewChanged.
		return (T) findViewById(id);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		titleView = (TextView) hasViews.internalFindViewById(R.id.title);
		descriptionView = (TextView) hasViews.internalFindViewById(R.id.description);
		nameView = (TextView) hasViews.internalFindViewById(R.id.name);
		iconView = (ImageView) hasViews.internalFindViewById(R.id.icon);
		avatarView = (AvatarView) hasViews.internalFindViewById(R.id.avatar);
		afterViews();
	}

}
