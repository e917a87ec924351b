/*
 * Game-over share card. populateView picks a result title, a chat-style message and share text
 * based on whether the user won and whether the game was rejected. It then fills in the crowns,
 * names, both avatars and the background. The share-text prefix it stores is what getShareText
 * later uses, so populateView must run first. Both avatar loads report to one
 * GameEndAvatarCallback tied to this view.
 */
package com.drabenex.kingdoms.sharing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabenex.gamescommon.view.AvatarView;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.GameDto;
import com.drabenex.kingdoms.dto.enums.GameStatus;
import com.drabenex.tools.widget.OutlineTextView;

/**
 * Suppresses the lint warning about missing standard view constructors, because the game-taking
 * constructors are used instead.
 */
@SuppressLint("ViewConstructor")
public class GameEndShareView extends BaseShareView {

	TextView userNameView;

	TextView opponentNameView;

	protected TextView resultTitleView;

	protected TextView resultMessageView;

	protected OutlineTextView ownCrownsView;

	protected OutlineTextView opponentCrownsView;

	AvatarView userAvatarView;

	AvatarView opponentAvatarView;

	ImageView backgroundView;

	private String shareTextPrefix;

	private GameDto game;
	private Drawable drawable;
	IShareGameEndListener listener;

	int pendingFlag = 0;
	
	public GameEndShareView(Context context, GameDto game, Drawable drawable) {
		super(context);
		this.game = game;
		this.drawable = drawable;
	}

	public GameEndShareView(Context context, GameDto game, Drawable drawable, IShareGameEndListener listener) {
		super(context);
		this.game = game;
		this.drawable = drawable;
		this.listener = listener;
	}

	@Override
	public String getShareText() {
		// Depends on shareTextPrefix from populateView. For a rejected game the prefix is empty
		// and the text is " " plus the URL and "dashboard".
		return shareTextPrefix + " " + getContext().getString(R.string.landing_url_new) + "dashboard";
	}

	public void afterViews() {
		populateView();
	}

	public void populateView() {

		String name = game.getOpponentName(getContext());
		String message;
		String title;
		String shareText;

		// There are four cases: won or lost, each split by REJECTED. Rejected games get the
		// game_over title and no share text.
		if (game.userWon()) {

			if (game.getGameStatus() != GameStatus.REJECTED) {
				shareText = getContext().getString(R.string.user_won_match);
				title = getContext().getString(R.string.you_won);
				message = String.format(getContext().getString(R.string.chat_win_01), name);
			} else {
				shareText = "";
				title = getContext().getString(R.string.game_over);
				message = String.format(getContext().getString(R.string.chat_user_reject), name);
			}

		} else {
			if (game.getGameStatus() != GameStatus.REJECTED) {
				shareText = getContext().getString(R.string.user_lost_match);
				title = getContext().getString(R.string.you_lost);
				message = String.format(getContext().getString(R.string.chat_lose_01), name);
			} else {
				shareText = "";
				title = getContext().getString(R.string.game_over);
				message = String.format(getContext().getString(R.string.chat_you_reject), name);
			}
		}

		// Empty share text gives an empty prefix. Otherwise the prefix is formatted with the
		// opponent DTO's name and app_name and followed by " - ". The opponent name shown on the
		// card comes from getOpponentName instead.
		shareTextPrefix = shareText.isEmpty() ? ""
				: String.format(shareText, game.getOpponent().getName(), getContext().getString(R.string.app_name)) + " - ";
		
		setCrownCounts(game.getUser().getCrowns() + "", game.getOpponent().getCrowns() + "");
		resultTitleView.setText(title);
		resultMessageView.setText(message);
		userNameView.setText(game.getUser().getName());
		opponentNameView.setText(name);
		
		// One callback instance serves both avatar loads.
		final GameEndAvatarCallback callback = new GameEndAvatarCallback(this);
		
		userAvatarView.displayIconImage(game.getUser(), callback);
		opponentAvatarView.displayIconImage(game.getOpponent(), callback);
		
		backgroundView.setImageDrawable(drawable);
	}

	private void setCrownCounts(String crownCount, String crownCountOpp) {
		ownCrownsView.setShadowLayer(1.0f, 2.0f, 4.0f,	getResources().getColor(R.color.black));
		// Counts are padded with a space on each side. The shadow has radius 1 and is offset 2
		// right and 4 down, in black.
		ownCrownsView.setText(" " + crownCount + " ");
		ownCrownsView.setTextColor(getResources().getColor(R.color.primary));
		opponentCrownsView.setShadowLayer(1.0f, 2.0f, 4.0f,	getResources().getColor(R.color.black));
		opponentCrownsView.setText(" " + crownCountOpp + " ");
		opponentCrownsView.setTextColor(getResources().getColor(R.color.gray_light));
	}

	public interface IShareGameEndListener {
		public void onAvatarLoaded(GameEndShareView view);
	}

}
