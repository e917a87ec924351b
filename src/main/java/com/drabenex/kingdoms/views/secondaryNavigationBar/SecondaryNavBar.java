package com.drabenex.kingdoms.views;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.controllers.LivesController;
import com.drabenex.kingdoms.dto.LivesDTO;
import com.drabenex.kingdoms.utils.TimeFormatter;
import com.drabenex.tools.widgetv2.CustomImageButton;

public class SecondaryNavBar extends RelativeLayout {

	protected TextView livesCountText, livesTimeText, coinsText;

	protected View mainLayout;

	protected ImageView livesImage;

	protected CustomImageButton shopButton;

	protected View livesLayout, coinsLayout;

	private SecondaryNavBarListener optionListener;

	protected LivesController livesController;
	private CountDownTimer livesTimer;

	private int currentLives;

	public SecondaryNavBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SecondaryNavBar(Context context) {
		super(context);
	}

	public void setOnOptionSelected(SecondaryNavBarListener listener) {
		this.optionListener = listener;
	}

	protected void onShopClick() {
		optionListener.onShopSelected();
	}

	public void onLivesClick() {
		optionListener.onLivesSelected();
	}

	/**
	 * Tapping the coins goes to the same shop callback as the shop button.
	 */
	public void onCoinsClick() {
		optionListener.onShopSelected();
	}

	public void setLives(LivesDTO lives) {
		if (lives.isUnlimited()) {
			showEndlessLives();
		} else {
			setMortal(lives);
		}
	}

	public void setCoins(int amount) {
		coinsText.setText(amount + "");
	}

	/**
	 * Re-reads lives and updates the display. If an increment is pending, starts a countdown that
	 * replaces any running one.
	 */
	public void refreshLives() {
		LivesDTO lives = livesController.getLives();
		int incrementTime = lives.getNextIncrement();
		setLives(lives);

		// Update timer for next increment
		if (incrementTime > 0) {
			cancelLivesTimer();
			// getNextIncrement is in seconds, for example 90 becomes 90000 ms. The text refreshes
			// every 250 ms.
			livesTimer = new CountDownTimer(incrementTime * 1000, 250) {

				@Override
				public void onTick(long millis) {
					String formattedTime = TimeFormatter.format(millis);
					livesTimeText.setText(formattedTime);
				}

				@Override
				public void onFinish() {
					// Re-read on finish. The countdown restarts only while below max, so the chain
					// stops once lives are full.
					LivesDTO freshInfo = livesController.getLives();
					setLives(freshInfo);
					// Update timer if it is needed
					if (freshInfo.getQuantity() < freshInfo.getMax()) {
						refreshLives();
					}
				}
			};
			livesTimer.start();
		}

	}

	/**
	 * Full or unlimited lives show the "full" text instead of a countdown and stop the timer.
	 */
	private void showFullLives() {
		cancelLivesTimer();
		livesTimeText.setText(getResources().getString(R.string.full));
	}

	public void setShopButtonVisibility(int visibility) {
		shopButton.setVisibility(visibility);
	}

	public int getLayoutHeight() {
		// Measures with no constraints, so the natural height is available even before layout.
		mainLayout.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		return mainLayout.getMeasuredHeight();
	}

	private void showEndlessLives() {
		livesImage.setImageResource(R.drawable.endless_lives_icon);
		showFullLives();
		livesCountText.setVisibility(View.GONE);
		// The lives area stops taking taps while lives are unlimited. setMortal does not turn it
		// back on.
		livesLayout.setClickable(false);
	}

	private void setMortal(LivesDTO lives) {
		livesImage.setImageResource(R.drawable.lives_icon);
		// currentLives is updated only below max. At or above max it keeps its earlier value.
		if (lives.getQuantity() >= lives.getMax()) {
			showFullLives();
		} else {
			this.currentLives = lives.getQuantity();
		}
		livesCountText.setVisibility(View.VISIBLE);
		livesCountText.setText(String.valueOf(lives.getQuantity()));
	}

	private void cancelLivesTimer() {
		if (livesTimer != null) {
			livesTimer.cancel();
		}
	}

	public void disableCoinsClick() {
		coinsLayout.setClickable(false);
	}

	public int getNumberOfLives() {
		return currentLives;
	}

	public LivesDTO getLivesDto() {
		return livesController.getLives();
	}
}
