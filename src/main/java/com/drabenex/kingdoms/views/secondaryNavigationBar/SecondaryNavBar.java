/*
 * Navigation bar showing lives, coins and a shop button, forwarding taps to a navigator of type T.
 * Unlimited lives show the endless icon and the full text. Limited lives show the count, plus the
 * full text at or above max. startLivesCounter runs a countdown to the next life and, when it
 * ends, re-reads lives and starts again while still below max. noShopActions turns off taps on the
 * lives and coins areas, and setMortal keeps them off.
 */
package com.drabenex.kingdoms.views.secondaryNavigationBar;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.LivesDTO;
import com.drabenex.kingdoms.services.GameServices;
import com.drabenex.tools.widgetv2.CustomImageButton;
import com.drabenex.kingdoms.utils.TimeFormatter;

public class SecondaryNavBar<T extends OnSecondaryNavBarOptionSelected> extends RelativeLayout {

	protected TextView livesCount, livesRemainingTime, coinsTextView;

	protected View mainLayout;

	protected ImageView livesImage;

	protected CustomImageButton shopButton;

	protected View livesLayout, coinsLayout;

	protected T navigator;

	protected GameServices gameServices;
	private CountDownTimer livesTimer;

	private int currentLives;

	private int crystals;

	private boolean shopActionsDisabled;

	public SecondaryNavBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SecondaryNavBar(Context context) {
		super(context);
	}

	public void setOnOptionSelected(T listener) {
		this.navigator = listener;
	}

	/**
	 * The shop button takes the same navigator path as the coins area. setOnOptionSelected must
	 * run before any tap, since navigator is used without a check.
	 */
	protected void onShopClick() {
		navigator.onCoinsSelected();
	}

	public void onLivesClicked() {
		navigator.onLivesSelected();
	}

	public void onCoinsClicked() {
		navigator.onCoinsSelected();
	}

	public void setLives(LivesDTO lives) {
		if (lives.isUnlimited()) {
			setUnlimitedLives();
		} else {
			setMortal(lives);
		}
	}

	public void setCoins(int amount) {
		coinsTextView.setText(amount + "");
	}

	/**
	 * The bar has no crystals area; the amount is only kept.
	 */
	public void setCrystals(int amount) {
		this.crystals = amount;
	}

	/**
	 * Unlike setLives(LivesDTO), this only updates the number. The icon, the click state and the
	 * remaining-time text stay as they were.
	 */
	public void setLives(int lives) {
		this.currentLives = lives;
		livesCount.setVisibility(View.VISIBLE);
		livesCount.setText(String.valueOf(lives));
	}

	/**
	 * Shows the endless icon while lives are unlimited, the plain one otherwise.
	 */
	public void updateLivesIcon() {
		livesImage.setImageResource(gameServices.getLives().isUnlimited() ? R.drawable.endless_lives_icon : R.drawable.lives_icon);
	}

	/**
	 * Used where the bar stands in the shop itself: its areas stop taking taps.
	 */
	public void noShopActions() {
		shopActionsDisabled = true;
		livesLayout.setClickable(false);
		coinsLayout.setClickable(false);
	}

	public void startLivesCounter() {
		LivesDTO lives = gameServices.getLives();
		// The value is treated as seconds and multiplied by 1000 for the timer: for example 90
		// becomes a 90000 ms countdown, ticking every 250 ms.
		int incrementTime = lives.getNextIncrement();
		setLives(lives);

		// Update timer for next increment
		if (incrementTime > 0) {
			// Cancels the running countdown first, so the old timer stops writing the remaining
			// time.
			stopLivesCountDownTimer();
			livesTimer = new CountDownTimer(incrementTime * 1000, 250) {

				@Override
				public void onTick(long millis) {
					String formattedTime = TimeFormatter.format(millis);
					livesRemainingTime.setText(formattedTime);
				}

				@Override
				public void onFinish() {
					LivesDTO freshInfo = gameServices.getLives();
					setLives(freshInfo);
					// Update timer if it is needed
					if (freshInfo.getQuantity() < freshInfo.getMax()) {
						// The restart reads lives from gameServices again, so each countdown uses
						// the next increment the service reports.
						startLivesCounter();
					}
				}
			};
			livesTimer.start();
		}

	}

	public void setFullLivesText() {
		stopLivesCountDownTimer();
		livesRemainingTime.setText(getResources().getString(R.string.full));
	}

	public void setShopButtonVisibility(int visibility) {
		shopButton.setVisibility(visibility);
	}

	public int getLayoutHeight() {
		// Measures with no size limits, so the height is the layout's natural one and can be read
		// before the bar is laid out.
		mainLayout.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		return mainLayout.getMeasuredHeight();
	}

	public void setUnlimitedLives() {
		livesImage.setImageResource(R.drawable.endless_lives_icon);
		setFullLivesText();
		livesCount.setVisibility(View.GONE);
		// The lives area stops taking taps while lives are unlimited. setMortal turns it back on
		// unless shop actions are disabled.
		livesLayout.setClickable(false);
	}

	private void setMortal(LivesDTO lives) {
		livesImage.setImageResource(R.drawable.lives_icon);
		livesLayout.setClickable(!shopActionsDisabled);
		// currentLives always follows the quantity; at or above max the "full" text is shown.
		this.currentLives = lives.getQuantity();
		if (lives.getQuantity() >= lives.getMax()) {
			setFullLivesText();
		}
		// Below max, the remaining-time text is left to the countdown: 3 of 5 shows "3" and
		// whatever the timer last wrote.
		livesCount.setVisibility(View.VISIBLE);
		livesCount.setText(String.valueOf(lives.getQuantity()));
	}

	public void stopLivesCountDownTimer() {
		if (livesTimer != null) {
			livesTimer.cancel();
		}
	}

	public void disableCoinsClick() {
		coinsLayout.setClickable(false);
	}

	/**
	 * Returns the count last stored by setLives(int) or setMortal. Switching to unlimited lives
	 * leaves it unchanged.
	 */
	public int getNumberOfLives() {
		return currentLives;
	}

	/**
	 * Reads gameServices on each call rather than the bar's own state, so it can differ from what
	 * is shown.
	 */
	public LivesDTO getLivesDto() {
		return gameServices.getLives();
	}
}
