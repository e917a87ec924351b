/*
 * Share card for an unlocked achievement. It keeps the achievement and an optional listener, and
 * builds the share text from the achievement title and the user id held by credentialsManager.
 * Populating it starts the avatar load and tells the listener when that load ends, whatever the
 * outcome. These constructors do not bind the views, so they must be assigned before populateView
 * runs.
 */
package com.drabenex.kingdoms.sharing;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabenex.gamescommon.datasource.dto.AchievementDTO;
import com.drabenex.gamescommon.view.AvatarView;
import com.drabenex.kingdoms.R;

public class AchievementShareView extends BaseShareView {

	TextView titleView;

	TextView descriptionView;

	TextView nameView;

	ImageView iconView;

	AvatarView avatarView;

	AchievementDTO achievement;

	IShareAvatarListener avatarListener;
	
	public AchievementShareView(Context context, AchievementDTO achievement) {
		super(context);
		this.achievement = achievement;
	}

	public AchievementShareView(Context context, AchievementDTO achievement, IShareAvatarListener avatarListener) {
		super(context);
		this.achievement = achievement;
		this.avatarListener = avatarListener;
	}
	
	public void afterViews() {
		populateView();
	}

	@Override
	public String getShareText() {
		// credentialsManager is inherited and must be assigned before this runs. The result is the
		// formatted badge message, then " - ", the landing URL, and
		// "profile/<userId>?view=performance".
		return String.format(getContext().getString(R.string.user_unlocked_badge), achievement.getTitle()) 
				+ " - " + getContext().getString(R.string.landing_url_new) + "profile/" + credentialsManager.getUserId() + "?view=performance";
	}
	
	@Override
	public void populateView() {
		// Both callbacks do the same thing, so the listener is notified whichever outcome
		// displayIconImage reports.
		avatarView.displayIconImage(() -> {
			
			if (avatarListener != null) {
				avatarListener.onAvatarLoaded(AchievementShareView.this);
			}	
			
		}, () -> {
			
			if (avatarListener != null) {
				avatarListener.onAvatarLoaded(AchievementShareView.this);
			}	
			
		});

	}

	public void setAvatarListener(IShareAvatarListener avatarListener){
		this.avatarListener = avatarListener;
	}
	
	public interface IShareAvatarListener {
		void onAvatarLoaded(AchievementShareView shareView);
	}
		
	
}
