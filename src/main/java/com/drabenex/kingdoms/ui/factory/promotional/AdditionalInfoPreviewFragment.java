/*
 * Read-only preview of how a question and its additional info will look, reusing the game's
 * QuestionView with the channel's header and cover. The subclass injects the channel, question,
 * optional localization and image path, binds the views and calls init, which renders everything
 * once. The close button, toolbar arrow, home menu item and back press each call onPreviewClose;
 * only the home item also plays a sound.
 */
package com.drabenex.kingdoms.ui.factory.promotional;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.kingdoms.ui.game.question.GameStatusManager;
import com.drabenex.kingdoms.utils.KingdomsUtils;
import com.drabenex.tools.navigation.BaseFragmentActivity;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.triviacommon.question.QuestionView;

public class AdditionalInfoPreviewFragment extends
		NavigationFragment<AdditionalInfoPreviewFragment.Callbacks> implements
		BaseFragmentActivity.BackPressedCallbacks {

	public interface Callbacks {
		void onPreviewClose();
	}

	protected SoundManager soundManager;
	protected GameStatusManager gameStatusManager;
	protected ChannelDto channel;
	protected QuestionDTO question;
	/**
	 * Optional; when null, the channel's default localization is used, so channel must be set.
	 */
	protected ChannelLocalizationDto localizationDto;
	/**
	 * Local image path, shown only when non-empty.
	 */
	protected String selectedImagePath;
	protected QuestionView questionView;
	protected TextView additionalInfoTextView;
	protected TextView linkTextView;
	protected ImageView coverView;
	protected Toolbar toolbar;
	protected TextView headerTitleView;

	private ChannelLocalizationDto getLocalizationOrDefault() {
		return localizationDto != null ? localizationDto : channel
				.getDefaultLocalization();
	}

	public void init() {
		ChannelLocalizationDto localization = getLocalizationOrDefault();
		KingdomsUtils.loadCoverChannel(coverView, localization);
		headerTitleView.setText(localization.getName());
		// A question argument is required, because init reads it unconditionally.
		questionView.setQuestion(question.getText());
		if (!TextUtils.isEmpty(selectedImagePath)){
			questionView.setQuestionImage(selectedImagePath);
		}
		// Posting defers the scaling until after layout, when the question text view has a
		// measured height; read any earlier, that height could still be zero.
		if (question.isImageQuestion()) {
			questionView.post(new Runnable() {
				@Override
				public void run() {
					questionView.scaleQuestionImageToHeight(questionView
							.getQuestionTextView().getHeight());
				}
			});
		} else {
			// Non-image questions drop the image even if a selected path was applied above.
			questionView.removeQuestionImage();
		}
		if (TextUtils.isEmpty(question.getAdditionalInfo())) {
			additionalInfoTextView.setVisibility(View.GONE);
		} else {
			additionalInfoTextView.setVisibility(View.VISIBLE);
			additionalInfoTextView.setText(question.getAdditionalInfo());
		}

		// Same rule as the editor's preview: the link text is hidden when empty or for community
		// channels.
		if (TextUtils.isEmpty(question.getAdditionalInfoLinkText())
				|| channel.isCommunity()) {
			linkTextView.setVisibility(View.GONE);
		} else {
			linkTextView.setVisibility(View.VISIBLE);
			linkTextView.setText(question.getAdditionalInfoLinkText());
		}
		toolbar.setNavigationIcon(ContextCompat.getDrawable(getActivity(), R.drawable.abc_ic_ab_back_material));
		toolbar.setNavigationOnClickListener(v -> callbacks.onPreviewClose());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	/**
	 * setHasOptionsMenu(true) in onCreate is what routes the home item here.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home){
			soundManager.play(R.raw.sfx_back);
			callbacks.onPreviewClose();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void closeButtonClicked() {
		callbacks.onPreviewClose();
	}

	public static AdditionalInfoPreviewFragment getNewFragment(
			ChannelDto channel, ChannelLocalizationDto localizationDto,
			QuestionDTO question, String selectedImagePath) {
		return AdditionalInfoPreviewFragment_.builder().mChannel(channel)
				.mQuestion(question).mLocalizationDto(localizationDto)
				.mSelectedImagePath(selectedImagePath).build();
	}

	@Override
	public Callbacks getDummyCallbacks() {
		return new PreviewDummyCallbacks(this);
	}

	/**
	 * Adds no items to the menu.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
	}

	/**
	 * Returns true after closing, reporting the back press as handled.
	 */
	@Override
	public boolean onBackPressedCallback() {
		callbacks.onPreviewClose();
		return true;
	}
}
