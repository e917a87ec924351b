/*
 * Screen for editing a question's additional info text, link and link text, with a live preview
 * and, when an original question is supplied, read-only copies of its values that can be copied
 * back into the inputs. The subclass binds the views and arguments and then calls init, which
 * fills the header, hides the link inputs for channels that may not edit them, pre-fills the
 * inputs and attaches the watchers. Save copies the inputs into the question, checks the link
 * fields and only then hands the question to onSave. The preview button copies the inputs without
 * checking them and hands the question to onPreview. The question is changed in place, so both
 * callbacks receive the fragment's own question object.
 */
package com.drabenex.kingdoms.ui.factory.promotional;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.kingdoms.utils.KingdomsUtils;
import com.drabenex.kingdoms.views.TextInputLayout;
import com.drabenex.tools.navigation.NavigationFragment;

public class AdditionalInfoFragment extends NavigationFragment<AdditionalInfoFragment.Callbacks> {

	/**
	 * Host-side hooks; both receive the fragment's own question object after the inputs have been
	 * written into it.
	 */
	public interface Callbacks {
		void onPreview(QuestionDTO question);

		void onSave(QuestionDTO modifiedQuestion);
	}

	protected ChannelDto channel;
	/**
	 * Edited in place by applyInputsToQuestion; when null, the inputs are not pre-filled and the
	 * callbacks receive null.
	 */
	protected QuestionDTO question;
	/**
	 * Read-only reference shown beside the inputs; null hides all three original-value containers.
	 */
	protected QuestionDTO originalQuestion;
	/**
	 * Optional; when null, the header name and cover come from the channel's default localization,
	 * so channel must then be set.
	 */
	protected ChannelLocalizationDto localizationDto;
	protected TextView subtitleView;
	protected TextView titleView;
	protected TextView linkLabelView;
	protected TextView linkTextLabelView;
	protected TextView additionalInfoTextView;
	protected TextView linkTextView;
	protected TextView originalTextView;
	protected TextView originalLinkTextView;
	protected TextView originalLinkTextTextView;
	protected ImageView coverView;
	protected TextInputLayout additionalInfoInput;
	protected TextInputLayout linkInput;
	protected TextInputLayout linkTextInput;
	protected ViewGroup previewLabelContainer;
	protected ViewGroup previewContainer;
	protected ViewGroup originalContainer;
	protected ViewGroup originalLinkContainer;
	protected ViewGroup originalLinkTextContainer;
	protected ScrollView scrollView;

	private ChannelLocalizationDto getLocalizationOrDefault() {
		return localizationDto != null ? localizationDto : channel.getDefaultLocalization();
	}

	/**
	 * Requires the views and arguments to be bound first; the subclass calls it at the end of
	 * onViewChanged.
	 */
	public void init() {
		ChannelLocalizationDto localization = getLocalizationOrDefault();
		subtitleView.setText(localization.getName());
		KingdomsUtils.loadCoverChannel(coverView, localization);
		titleView.setText(R.string.add_question);
		// With the inputs still empty this hides the whole preview; it runs again after
		// pre-filling.
		updatePreviewVisibility();
		// Links can only be edited by the owner of a partner channel that is not a community one
		if (channel == null || !channel.isOwner() || !channel.isPartner() || channel.isCommunity()) {
			linkInput.setVisibility(View.GONE);
			linkLabelView.setVisibility(View.GONE);
			linkTextInput.setVisibility(View.GONE);
			linkTextLabelView.setVisibility(View.GONE);
		}
		// The inputs are filled before the watchers below are attached, so these setText calls do
		// not reach the watchers.
		if (question != null) {
			additionalInfoInput.getEditText().setText(question.getAdditionalInfo());
            linkInput.getEditText().setText(question.getAdditionalInfoLink());
            linkTextInput.getEditText().setText(question.getAdditionalInfoLinkText());
			updatePreviewVisibility();
		}
		additionalInfoInput.getEditText().addTextChangedListener(new QuestionTextWatcher(this));
		linkInput.getEditText().addTextChangedListener(new LinkTextWatcher(this));
		linkTextInput.getEditText().addTextChangedListener(new LinkTextTextWatcher(this));
		// Only the link input gets a focus listener, which checks the URL when focus leaves it.
		linkInput.getEditText().setOnFocusChangeListener(new LinkFocusChangeListener(this));
		if (originalQuestion == null) {
			originalContainer.setVisibility(View.GONE);
            originalLinkContainer.setVisibility(View.GONE);
            originalLinkTextContainer.setVisibility(View.GONE);
		} else {
			// Each original field has its own container, shown only when that field has text.
			if (TextUtils.isEmpty(originalQuestion.getAdditionalInfo())) {
				originalContainer.setVisibility(View.GONE);
			} else {
				originalContainer.setVisibility(View.VISIBLE);
				originalTextView.setText(originalQuestion.getAdditionalInfo());
			}
            if (TextUtils.isEmpty(originalQuestion.getAdditionalInfoLink())) {
                originalLinkContainer.setVisibility(View.GONE);
            } else {
                originalLinkContainer.setVisibility(View.VISIBLE);
                originalLinkTextView.setText(originalQuestion.getAdditionalInfoLink());
            }
            // The original link text is also hidden for community channels, matching the preview
            // rule in updatePreviewVisibility.
            if (TextUtils.isEmpty(originalQuestion.getAdditionalInfoLinkText()) || channel.isCommunity()) {
				originalLinkTextContainer.setVisibility(View.GONE);
			} else {
                originalLinkTextContainer.setVisibility(View.VISIBLE);
                originalLinkTextTextView.setText(originalQuestion.getAdditionalInfoLinkText());
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Enables onCreateOptionsMenu, which adds the save item handled below.
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.save_account, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns true even when validation fails, so the press is consumed; the question has
		// already been updated by then, and only onSave is skipped.
		if (item.getItemId() == R.id.save) {
			applyInputsToQuestion();
			if (validateLinks()){
				callbacks.onSave(question);
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Hides every preview element and then shows them again for each non-empty input; the link URL
	 * itself is never previewed, only the link text. Example: info empty, link text "Read more",
	 * non-community channel: the container and label are shown, additionalInfoTextView stays gone
	 * and linkTextView shows "Read more".
	 */
	final void updatePreviewVisibility() {
		previewContainer.setVisibility(View.GONE);
		previewLabelContainer.setVisibility(View.GONE);
		additionalInfoTextView.setVisibility(View.GONE);
        linkTextView.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(additionalInfoInput.getText())) {
			previewContainer.setVisibility(View.VISIBLE);
			previewLabelContainer.setVisibility(View.VISIBLE);
			additionalInfoTextView.setVisibility(View.VISIBLE);
			additionalInfoTextView.setText(additionalInfoInput.getText());
		}
		if (!TextUtils.isEmpty(linkTextInput.getText())
				&& !channel.isCommunity()) {
			previewContainer.setVisibility(View.VISIBLE);
			previewLabelContainer.setVisibility(View.VISIBLE);
            linkTextView.setVisibility(View.VISIBLE);
            linkTextView.setText(linkTextInput.getText());
		}
	}

	/**
	 * Does nothing when there is no question, so the callbacks then receive null.
	 */
	private void applyInputsToQuestion() {
		if (question != null) {
			question.setAdditionalInfo(additionalInfoInput.getText());
            question.setAdditionalInfoLink(linkInput.getText());
            question.setAdditionalInfoLinkText(linkTextInput.getText());
		}
	}

	// The link must be a web address, and link and link text must be given together
	private boolean validateLinks(){
        // isLinkTextEmpty reflects the link input and isLinkEmpty the link text input, and the
        // checks below use them in that sense.
        boolean isLinkTextEmpty = TextUtils.isEmpty(linkInput.getText());
        boolean isLinkEmpty = TextUtils.isEmpty(linkTextInput.getText());
        boolean result = true;
		String link = linkInput.getEditText().getText().toString().trim();
		if (!isLinkTextEmpty && !Patterns.WEB_URL.matcher(link).matches() ||
                Patterns.EMAIL_ADDRESS.matcher(link).matches()) {
			linkInput.getEditText().setError(getString(R.string.web_must_be_url));
			linkInput.getEditText().requestFocus();
			result = false;
		}
        // When exactly one of the two fields is filled, a "required" error goes on the empty one;
        // several errors can be set in one pass, and the last requestFocus decides which field
        // ends up focused.
        if (isLinkTextEmpty && !isLinkEmpty){
            linkInput.getEditText().setError(getString(R.string.link_req));
            linkInput.getEditText().requestFocus();
            result = false;
        } else if (!isLinkTextEmpty && isLinkEmpty){
            linkTextInput.getEditText().setError(getString(R.string.link_text_req));
            linkTextInput.getEditText().requestFocus();
            result = false;
        }
        return result;
	}

	/**
	 * Stores all four values as wrapped parcelables under the keys that AdditionalInfoFragment_
	 * reads back in onCreate; the returned instance is that subclass.
	 */
	public static AdditionalInfoFragment getNewFragment(ChannelDto channel, QuestionDTO question,
			QuestionDTO originalQuestion, ChannelLocalizationDto localizationDto) {
		return AdditionalInfoFragment_.builder().mChannel(channel).mQuestion(question)
				.mOriginalQuestion(originalQuestion).mLocalizationDto(localizationDto).build();
	}

	/**
	 * In each copy button handler, setText notifies the text watchers attached in init.
	 */
	public void additionalInfoCopyButtonClicked() {
		additionalInfoInput.getEditText().setText(originalTextView.getText());
	}

    public void additionalInfoLinkCopyButtonClicked() {
        linkInput.getEditText().setText(originalLinkTextView.getText());
    }

    public void additionalInfoLinkTextCopyButtonClicked() {
        linkTextInput.getEditText().setText(originalLinkTextTextView.getText());
    }

	/**
	 * Unlike save, preview writes the inputs into the question without running validateLinks.
	 */
	public void previewButtonClick() {
		applyInputsToQuestion();
		// The keyboard is hidden only when the fragment is attached and some view holds focus.
		if (getActivity() != null) {
			View currentFocus = getActivity().getCurrentFocus();
			if (currentFocus != null) {
				InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
						Activity.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
			}
		}
		callbacks.onPreview(question);
	}

	@Override
	public Callbacks getDummyCallbacks() {
		return new AdditionalInfoDummyCallbacks(this);
	}

}
