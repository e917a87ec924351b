/*
 * Shows one game mode ahead of its question: a character name, title and description taken from
 * the mode's asset, plus a popup that is either a looping animation with a sound replayed each
 * loop or a static image. The subclass fills in the arguments and services, binds the views and
 * then calls init, which sets the texts and calls showPopupAnimation. The looping sound runs on a
 * one-thread scheduled executor. stopAnimation cancels that executor's future when the fragment
 * pauses or when play is pressed, and in the play case the question is then passed to the
 * callbacks.
 */
package com.drabenex.kingdoms.ui.game.mode;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.gamescommon.animations.IAnimatedView;
import com.drabenex.gamescommon.animations.v1.AnimatedView;
import com.drabenex.gamescommon.resources.ResourceManager;
import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.animations.AnimationsLoader;
import com.drabenex.kingdoms.animations.ILocalAnimation;
import com.drabenex.kingdoms.animations.LocalAnimation;
import com.drabenex.kingdoms.dto.GameDto;
import com.drabenex.kingdoms.dto.QuestionValuesDto;
import com.drabenex.kingdoms.dto.enums.CharacterAsset;
import com.drabenex.kingdoms.dto.enums.GameModeType;
import com.drabenex.tools.navigation.NavigationFragment;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class GameModeDetailFragment extends NavigationFragment<GameModeDetailFragment.Callbacks> {

	protected SoundManager soundManager;
	protected AnimationsLoader animationsLoader;	
	protected QuestionValuesDto valuesDto;
	protected GameDto gameDto;
	protected TextView characterView;
	protected TextView titleView;
	protected TextView descriptionView;
	protected RelativeLayout imageContainer;
	ResourceManager resourceManager;
	
	protected String characterName;
	protected String titleText;
	private AnimatedView animatedView;
	/**
	 * Id returned by the latest popup sound play. PopupSoundTask writes it from the executor
	 * thread, and stopAnimation stops it.
	 */
	int soundId;
	private ILocalAnimation popupAnimation;
	private Runnable soundTask;
	float animationScale;
	/**
	 * Single thread that replays the popup sound, created together with the fragment.
	 */
	private ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);
	/**
	 * Handle for the repeating sound task, null until startAnimation schedules it, which is why
	 * stopAnimation checks it.
	 */
	private ScheduledFuture<?> soundFuture;
	
	/**
	 * Stores both DTOs as fragment arguments, so onCreate reads them back even when the fragment
	 * is recreated.
	 */
	public static GameModeDetailFragment newFragment(QuestionValuesDto dto, GameDto game){
		return GameModeDetailFragment_.builder().mValuesDto(dto).mGameDto(game).build();
	}

	/**
	 * Runs after the views are bound, and valuesDto must already be read from the arguments. The
	 * character view's top margin is the toolbar height in pixels less 60, so a 168 px toolbar
	 * gives 108.
	 */
	protected void init(){
        int toolbarSize = (int) getResources().getDimension(R.dimen.toolbar_size);

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) characterView.getLayoutParams();
		params.setMargins(0, toolbarSize - 60, 0, 0);
		characterView.setLayoutParams(params);
		characterView.requestLayout();
		
		// Every asset lookup in this fragment passes the same seed from getRandomSeed.
		characterName = getActivity().getResources().getString(valuesDto.getGameModeType().getRandomAsset(getRandomSeed()).getCharacterId());
		titleText = getActivity().getResources().getString(valuesDto.getGameModeType().getRandomAsset(getRandomSeed()).getTitleId());
		characterView.setText(characterName.toUpperCase());
		characterView.setTextColor(getActivity().getResources().getColor(valuesDto.getGameModeType().getRandomAsset(getRandomSeed()).getColorResId()));
		titleView.setText(titleText.toUpperCase());
		descriptionView.setText(valuesDto.getGameModeType().getRandomAsset(getRandomSeed()).getDescriptionId());
		showPopupAnimation();
	}

    private LocalAnimation getRandomPopupAnimation() {
        return valuesDto.getGameModeType().getRandomAsset(getRandomSeed()).getPopupAnimation();
    }

    // Guide and simple modes also vary the character per tile, not only per game
    private long getRandomSeed() {
        // Example: game id 40 at tile 3 gives seed 43 in GUIDE or SIMPLE mode and 40 in every
        // other mode.
        long seed = valuesDto.getGameId();
        if(valuesDto.getGameModeType() == GameModeType.GUIDE || valuesDto.getGameModeType() == GameModeType.SIMPLE){
            seed += valuesDto.getTileIndicator();
        }
        return seed;
	}

    /**
     * The animation is used only if the asset has one, the loader allows it and the loader returns
     * a view. Otherwise control falls through to the static image with a single category sound.
     */
    private void showPopupAnimation() {
        popupAnimation = getRandomPopupAnimation();
        if (popupAnimation != null && animationsLoader.shouldShowAnimation(popupAnimation)) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            // HDPI screens draw the animation at 0.8 scale, and every other density draws it at
            // full size.
            if (resourceManager.getScreenDensity() == ResourceManager.ScreenDensity.HDPI) {
                animationScale = 0.8f;
            } else {
                animationScale = 1.0f;
            }
            animatedView = animationsLoader.getAnimatedView(popupAnimation, animationScale);
            if (animatedView != null) {
                // INFINITE keeps the animation looping, matching the sound that startAnimation
                // repeats once per loop.
                animatedView.setAnimatedViewType(IAnimatedView.AnimatedViewType.INFINITE);
                startAnimation();
                return;
            }
        }

        // No animation available: fall back to the static popup image
        showPopupImage(imageContainer);
        soundManager.play(R.raw.sfx_category);
    }

	/**
	 * Swaps the container's content for the animated view, starts it, then schedules
	 * PopupSoundTask. A total duration of zero or less makes scheduleAtFixedRate throw
	 * IllegalArgumentException.
	 */
	private void startAnimation() {
		if (animatedView == null) {
			return;
		}
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	    params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
		// Clearing first keeps only one popup view in the container.
		imageContainer.removeAllViews();
		imageContainer.addView(animatedView, params);
		animatedView.start();
		
		CharacterAsset randomAsset = valuesDto.getGameModeType().getRandomAsset(getRandomSeed());

		soundTask = new PopupSoundTask(this, randomAsset);

		// Replay the popup sound once per animation loop
		soundFuture = executor.scheduleAtFixedRate(soundTask, randomAsset.getSoundDelay(), animatedView.getTotalDuration(), TimeUnit.MILLISECONDS);
	}
	
	/**
	 * Stops the last sound started by PopupSoundTask and cancels the repeating task, interrupting
	 * it if it is running. soundFuture stays null when no animation was started.
	 */
	private void stopAnimation() {
		soundManager.stop(soundId);
		if (null != soundFuture){
			soundFuture.cancel(true);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		popupAnimation = null;
		soundTask = null;
	}

	/**
	 * Leaving the screen halts both the sound schedule and the animation.
	 */
	@Override
	public void onPause() {
		super.onPause();
		stopAnimation();
		if (animatedView != null) {
			animatedView.stop();
		}
	}
	
	/**
	 * The sound is stopped before the callbacks take over, so its schedule does not keep firing
	 * after the question is opened.
	 */
	public void playNowButtonClicked(){
		stopAnimation();
		callbacks.onGoToQuestion(valuesDto);
	}
	
	/**
	 * Returns a DummyCallbacks, whose onGoToQuestion does nothing.
	 */
	@Override
	public Callbacks getDummyCallbacks() {
		return new DummyCallbacks(this);
	}

	public interface Callbacks{
		void onGoToQuestion(QuestionValuesDto dto);
	}
	
	/**
	 * Shows the asset's popup image centred and scaled to fit inside the container. If this runs
	 * out of memory, the error is swallowed and a garbage collection is requested.
	 */
	private void showPopupImage(RelativeLayout container){
		try {
			int popupImageResId = valuesDto.getGameModeType().getRandomAsset(getRandomSeed()).getPopupImage();
			ImageView view = new ImageView(getActivity());
			view.setImageResource(popupImageResId);
			view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
			container.removeAllViews();
			container.addView(view, params);
		} catch (OutOfMemoryError e) {
			System.gc();
		}
	}
 
}
