/*
 * Channel share card. It shows a background drawable, the channel name in the chosen language
 * (falling back to the default localization), the app logo, and up to MAX_FRIENDS_SHOWN avatars of
 * friends following, with an "and N more" label for the rest. Both populateView and getShareText
 * switch the Resources configuration to the given language for their lookups, then restore the
 * saved locale at the end. With a null language the current locale is kept.
 */
package com.drabenex.kingdoms.sharing;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.view.AvatarView;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelDto;

import java.util.Locale;

public class ChannelShareView extends BaseShareView {

	private ChannelDto channel;
	private Drawable drawable;
	private Language language;

	protected ImageView backgroundImage;

	protected TextView channelNameView;

	protected TextView friendsFollowingView;

	protected TextView andMoreView;

	protected ImageView appNameImage;
	
	protected LinearLayout friendsFollowingContainer;
	
	/**
	 * Static and not final. The and-more count is the list size minus this value.
	 */
	private static int MAX_FRIENDS_SHOWN = 5;

	public ChannelShareView(Context context, ChannelDto channel,
			Drawable drawable) {
		// Passes a null language, so lookups use the current locale.
		this(context, channel, drawable, null);
	}
	
	public ChannelShareView(Context context, ChannelDto channel,
			Drawable drawable, Language language) {

		super(context);
		this.channel = channel;
		this.drawable = drawable;
		this.language = language;
	}

	public void afterViews(){
		populateView();
	}
	
	@Override
	public String getShareText() {
		String message;
		Resources res = getResources();
		// The locale change is made on the Resources configuration itself, so any lookup through
		// it sees the new locale until it is restored below.
		java.util.Locale previousLocale = res.getConfiguration().locale;
		if (language != null) {
			// language.name() is passed as the Locale language argument.
			res.getConfiguration().locale = new Locale(language.name());
			res.updateConfiguration(res.getConfiguration(),
					res.getDisplayMetrics());
		}
		// Owners get user_share_own_chan and everyone else gets user_share_channel. Both add " -
		// ", the landing URL and "channel/" plus the domain; for example, domain "abc" ends with
		// "channel/abc".
		if (channel != null && channel.isOwner()) {
			message = String.format(getContext().getString(R.string.user_share_own_chan), 
					(channel.getLocalization(language) != null ? channel.getLocalization(language)
							: channel.getLocalization()).getName()) + " - "	+ getContext().getString(R.string.landing_url_new)
					+ "channel/" + channel.getDomain();
		} else {
			message = String.format(getContext().getString(R.string.user_share_channel), 
					(channel.getLocalization(language) != null ? channel.getLocalization(language)
							: channel.getLocalization()).getName()) + " - "	+ getContext().getString(R.string.landing_url_new)
					+ "channel/" + channel.getDomain();
		}
		res.getConfiguration().locale = previousLocale;
		res.updateConfiguration(res.getConfiguration(),
				res.getDisplayMetrics());
		
		return message;
	}

	@Override
	public void populateView() {

		Resources res = getResources();
		java.util.Locale previousLocale = res.getConfiguration().locale;
		if (language != null) {
			res.getConfiguration().locale = new Locale(language.name());
			res.updateConfiguration(res.getConfiguration(),
					res.getDisplayMetrics());
		}

		backgroundImage.setImageDrawable(drawable);
		
		// fall back to the default localization when the selected language has none
		channelNameView.setText((channel.getLocalization(language) != null ? channel.getLocalization(language)
				: channel.getLocalization()).getName());		
		// The logo and label are fetched while the switched locale is active, so localized
		// resources are picked.
		appNameImage.setImageDrawable(res.getDrawable(R.drawable.login_logo_title));
		friendsFollowingView
				.setText(res
						.getString(R.string.friend_following_plural));

		// A null list counts as empty and takes the hiding branch below.
		int friendsFollowingSize = channel.getFriendsFollowing() != null ? channel
				.getFriendsFollowing().size() : 0;

		if (friendsFollowingSize > 0) {

			// For example, with 8 friends the label gets "3" and 5 cells are added; with 3 friends
			// the label is hidden and 3 cells are added.
			if (friendsFollowingSize <= MAX_FRIENDS_SHOWN) {

				// INVISIBLE keeps the label's space in the layout, unlike GONE in the empty
				// branch.
				andMoreView.setVisibility(View.INVISIBLE);

			} else {

				andMoreView.setText(String.format(
						res.getString(R.string.player_and_more),
						String.valueOf(friendsFollowingSize - MAX_FRIENDS_SHOWN)));

			}
			
			final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
			
			int friendsShown = 0;
			
			while (friendsShown < MAX_FRIENDS_SHOWN && friendsShown < friendsFollowingSize) {

				final UserDTO friend = channel.getFriendsFollowing().get(friendsShown);
				
				// The cell is inflated with no parent, so its root layout params from XML are not
				// applied; layoutParams is given in addView instead.
				RelativeLayout friendFollowingGrid = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.channel_profile_share_friend_following, null);
				final TextView friendTextView = (TextView) friendFollowingGrid.findViewById(R.id.friend_following_avatar_text);
				friendTextView.setText(friend.getName());
				final AvatarView avatarView = (AvatarView) friendFollowingGrid.findViewById(R.id.friend_following_avatar);
				avatarView.displayIconImage(friend);
				friendsFollowingContainer.addView(friendFollowingGrid, layoutParams);

				friendsShown++;
			}
			
			// The weight sum equals the number of cells, and each cell has zero width and weight
			// 1, so 3 cells take a third of the width each.
			friendsFollowingContainer.setWeightSum(friendsShown);
			
		}  else {
			
			friendsFollowingContainer.setVisibility(View.GONE);
			friendsFollowingView.setVisibility(View.GONE);
			andMoreView.setVisibility(View.GONE);
		}

		res.getConfiguration().locale = previousLocale;
		res.updateConfiguration(res.getConfiguration(),
				res.getDisplayMetrics());
	}

}
