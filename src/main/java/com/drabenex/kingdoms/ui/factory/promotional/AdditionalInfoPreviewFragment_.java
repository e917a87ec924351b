/*
 * Concrete subclass of AdditionalInfoPreviewFragment that injects its arguments and two managers,
 * binds its views and calls init. onCreate installs the fragment's own notifier and registers
 * itself. It then unwraps the channel, question and localization, reads the image path as a plain
 * string and fetches SoundManager and GameStatusManager instances for the activity, all before the
 * parent's onCreate. onViewCreated leads to onViewChanged, which finds the views, wires the close
 * button and renders through init; onDestroyView clears the view references.
 */
package com.drabenex.kingdoms.ui.factory.promotional;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.drabenex.gamescommon.sounds.SoundManager_;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.kingdoms.ui.game.question.GameStatusManager_;
import com.drabenex.triviacommon.question.QuestionView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.parceler.Parcels;

public final class AdditionalInfoPreviewFragment_ extends AdditionalInfoPreviewFragment implements
    HasViews,
    OnViewChangedListener {

  public static final String M_CHANNEL_ARG = "mChannel";
  public static final String M_QUESTION_ARG = "mQuestion";
  public static final String M_LOCALIZATION_DTO_ARG = "mLocalizationDto";
  /**
   * Unlike the other keys, this value is a plain string rather than a wrapped parcelable.
   */
  public static final String M_SELECTED_IMAGE_PATH_ARG = "mSelectedImagePath";

  private View rootView;

  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

  public static FragmentBuilder_ builder() {
    return new FragmentBuilder_();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The notifier swap brackets initFromBundle, so registration goes to viewHelper; the previous
    // notifier is restored afterwards.
    OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
    initFromBundle(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousHelper);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    // Falls back to inflating the preview layout when the parent returns no view.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.question_info_preview_fragment, container, false);
    }
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // References are cleared so the old hierarchy can be released; onViewChanged rebinds them for
    // the next view.
    rootView = null;
    questionView = null;
    additionalInfoTextView = null;
    linkTextView = null;
    coverView = null;
    toolbar = null;
    headerTitleView = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    viewHelper.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    questionView = (QuestionView) hasViews.internalFindViewById(R.id.question_view);
    additionalInfoTextView = (TextView) hasViews.internalFindViewById(R.id.additional_info_text);
    linkTextView = (TextView) hasViews.internalFindViewById(R.id.additional_info_link);
    coverView = (ImageView) hasViews.internalFindViewById(R.id.channel_cover);
    // The toolbar's navigation click is set in init, not here.
    toolbar = (Toolbar) hasViews.internalFindViewById(R.id.popup_toolbar);
    headerTitleView = (TextView) hasViews.internalFindViewById(R.id.header_title);
    View view_ = hasViews.internalFindViewById(R.id.button_close);
    if (view_ != null) {
      view_.setOnClickListener(new CloseClickListener());
    }
    init();
  }

  private void initFromBundle(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectArguments();
    // getActivity works here because onCreate runs while the fragment is attached; soundManager is
    // needed later for the home item's sound.
    soundManager =  SoundManager_.getInstance_(getActivity());
    gameStatusManager =  GameStatusManager_.getInstance_(getActivity());
  }

  private void injectArguments() {
    Bundle args = getArguments();
    if (args != null) {
      // Missing keys leave the fields null; init then fails on a missing question and, without a
      // localization, needs the channel.
      if (args.containsKey(M_CHANNEL_ARG)) {
        channel =  Parcels.unwrap(args.getParcelable(M_CHANNEL_ARG));
      }
      if (args.containsKey(M_QUESTION_ARG)) {
        question =  Parcels.unwrap(args.getParcelable(M_QUESTION_ARG));
      }
      if (args.containsKey(M_LOCALIZATION_DTO_ARG)) {
        localizationDto =  Parcels.unwrap(args.getParcelable(M_LOCALIZATION_DTO_ARG));
      }
      if (args.containsKey(M_SELECTED_IMAGE_PATH_ARG)) {
        selectedImagePath = args.getString(M_SELECTED_IMAGE_PATH_ARG);
      }
    }
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    if (rootView == null) {
      return null;
    }
    return (T) rootView.findViewById(id);
  }

  public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, AdditionalInfoPreviewFragment> {

    public FragmentBuilder_ mChannel(ChannelDto mChannel) {
      args.putParcelable(M_CHANNEL_ARG, Parcels.wrap(mChannel));
      return this;
    }

    public FragmentBuilder_ mQuestion(QuestionDTO mQuestion) {
      args.putParcelable(M_QUESTION_ARG, Parcels.wrap(mQuestion));
      return this;
    }

    public FragmentBuilder_ mLocalizationDto(ChannelLocalizationDto mLocalizationDto) {
      args.putParcelable(M_LOCALIZATION_DTO_ARG, Parcels.wrap(mLocalizationDto));
      return this;
    }

    /**
     * Stored without wrapping; a null path leaves the key present with a null value, which init
     * treats as empty.
     */
    public FragmentBuilder_ mSelectedImagePath(String mSelectedImagePath) {
      args.putString(M_SELECTED_IMAGE_PATH_ARG, mSelectedImagePath);
      return this;
    }

    @Override
    public AdditionalInfoPreviewFragment build() {
      AdditionalInfoPreviewFragment_ fragment_ = new AdditionalInfoPreviewFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }
  }

  public class CloseClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
      AdditionalInfoPreviewFragment_.this.closeButtonClicked();
    }

  }
}
