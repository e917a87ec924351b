/*
 * Concrete subclass of AdditionalInfoFragment that supplies the arguments, view binding and click
 * wiring. A builder wraps the channel, question, original question and localization into the
 * argument Bundle, and onCreate unwraps them into the parent's fields before the parent's own
 * onCreate runs. After the view is created, the notifier calls onViewChanged, which looks up each
 * view by id, attaches the four button listeners and then calls init, so init sees bound views and
 * injected arguments. onDestroyView drops the view references, and internalFindViewById returns
 * null whenever no root view is held.
 */
package com.drabenex.kingdoms.ui.factory.promotional;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.kingdoms.views.TextInputLayout;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.parceler.Parcels;

public final class AdditionalInfoFragment_ extends AdditionalInfoFragment implements
    HasViews,
    OnViewChangedListener {

  /**
   * Bundle keys shared by the builder setters and injectArguments; renaming one side alone would
   * leave the matching field unset without any error.
   */
  public static final String M_CHANNEL_ARG = "mChannel";
  public static final String M_QUESTION_ARG = "mQuestion";
  public static final String M_LOCALIZATION_DTO_ARG = "mLocalizationDto";
  public static final String M_ORIGINAL_QUESTION_ARG = "mOriginalQuestion";

  private View rootView;

  /**
   * Per-fragment notifier; onCreate installs it as the current static notifier only while
   * registering, then restores the previous one.
   */
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

  public static FragmentBuilder_ builder() {
    return new FragmentBuilder_();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap must come before initFromBundle: registerOnViewChangedListener registers with
    // whichever notifier is current, so this fragment lands on viewHelper.
    OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
    // Arguments are injected before super.onCreate, so the parent's fields are set before any of
    // its lifecycle code runs.
    initFromBundle(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousHelper);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A view from the parent takes precedence; the layout is inflated only when the parent returns
    // none, with attachToRoot false because the container attaches the view itself.
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.additional_info_fragment, container, false);
    }
    return rootView;
  }

  @Override
  public void onDestroyView() {
    // Clearing the references lets the destroyed view hierarchy be released while the fragment
    // instance lives on; init must not run again until onViewChanged rebinds them.
    super.onDestroyView();
    rootView = null;
    subtitleView = null;
    titleView = null;
    linkLabelView = null;
    linkTextLabelView = null;
    additionalInfoTextView = null;
    linkTextView = null;
    originalTextView = null;
    originalLinkTextView = null;
    originalLinkTextTextView = null;
    coverView = null;
    additionalInfoInput = null;
    linkInput = null;
    linkTextInput = null;
    previewLabelContainer = null;
    previewContainer = null;
    originalContainer = null;
    originalLinkContainer = null;
    originalLinkTextContainer = null;
    scrollView = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Triggers onViewChanged on the listener registered during onCreate, which is this fragment.
    viewHelper.notifyViewChanged(this);
  }

  /**
   * Lookups return null for ids absent from the layout; the four buttons are null-checked, while
   * init expects every other view to be present.
   */
  @Override
  public void onViewChanged(HasViews hasViews) {
    subtitleView = (TextView) hasViews.internalFindViewById(R.id.header_subtitle);
    titleView = (TextView) hasViews.internalFindViewById(R.id.header_title);
    linkLabelView = (TextView) hasViews.internalFindViewById(R.id.additional_info_link_label);
    linkTextLabelView = (TextView) hasViews.internalFindViewById(R.id.additional_info_link_text_label);
    additionalInfoTextView = (TextView) hasViews.internalFindViewById(R.id.additional_info_text);
    linkTextView = (TextView) hasViews.internalFindViewById(R.id.additional_info_link);
    originalTextView = (TextView) hasViews.internalFindViewById(R.id.additional_info_original_text);
    originalLinkTextView = (TextView) hasViews.internalFindViewById(R.id.additional_info_link_original_text);
    originalLinkTextTextView = (TextView) hasViews.internalFindViewById(R.id.additional_info_link_text_original_text);
    coverView = (ImageView) hasViews.internalFindViewById(R.id.channel_cover);
    additionalInfoInput = (TextInputLayout) hasViews.internalFindViewById(R.id.additional_info_input);
    linkInput = (TextInputLayout) hasViews.internalFindViewById(R.id.additional_info_link_input);
    linkTextInput = (TextInputLayout) hasViews.internalFindViewById(R.id.additional_info_link_text_input);
    previewLabelContainer = (ViewGroup) hasViews.internalFindViewById(R.id.preview_label_container);
    previewContainer = (ViewGroup) hasViews.internalFindViewById(R.id.preview_container);
    originalContainer = (ViewGroup) hasViews.internalFindViewById(R.id.additional_info_original_container);
    originalLinkContainer = (ViewGroup) hasViews.internalFindViewById(R.id.additional_info_link_original_container);
    originalLinkTextContainer = (ViewGroup) hasViews.internalFindViewById(R.id.additional_info_link_text_original_container);
    scrollView = (ScrollView) hasViews.internalFindViewById(R.id.scroll_view);
    View view_ = hasViews.internalFindViewById(R.id.preview_button);
    View view__ = hasViews.internalFindViewById(R.id.additional_info_copy_button);
    View view___ = hasViews.internalFindViewById(R.id.additional_info_link_copy_button);
    View view____ = hasViews.internalFindViewById(R.id.additional_info_link_text_copy_button);
    if (view_ != null) {
      view_.setOnClickListener(new PreviewClickListener());
    }
    if (view__ != null) {
      view__.setOnClickListener(new CopyClickListener());
    }
    if (view___ != null) {
      view___.setOnClickListener(new LinkCopyClickListener());
    }
    if (view____ != null) {
      view____.setOnClickListener(new LinkTextCopyClickListener());
    }
    // init runs last, after every view field and listener is in place.
    init();
  }

  private void initFromBundle(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectArguments();
  }

  private void injectArguments() {
    Bundle args = getArguments();
    // Without arguments, or for missing keys, the fields keep their prior values, which start as
    // null.
    if (args != null) {
      if (args.containsKey(M_CHANNEL_ARG)) {
        channel =  Parcels.unwrap(args.getParcelable(M_CHANNEL_ARG));
      }
      if (args.containsKey(M_QUESTION_ARG)) {
        question =  Parcels.unwrap(args.getParcelable(M_QUESTION_ARG));
      }
      if (args.containsKey(M_LOCALIZATION_DTO_ARG)) {
        localizationDto =  Parcels.unwrap(args.getParcelable(M_LOCALIZATION_DTO_ARG));
      }
      if (args.containsKey(M_ORIGINAL_QUESTION_ARG)) {
        originalQuestion =  Parcels.unwrap(args.getParcelable(M_ORIGINAL_QUESTION_ARG));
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

  public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, AdditionalInfoFragment> {

    @Override
    public AdditionalInfoFragment build() {
      AdditionalInfoFragment_ fragment_ = new AdditionalInfoFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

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

    public FragmentBuilder_ mOriginalQuestion(QuestionDTO mOriginalQuestion) {
      args.putParcelable(M_ORIGINAL_QUESTION_ARG, Parcels.wrap(mOriginalQuestion));
      return this;
    }
  }

  /**
   * Each listener forwards the click to the matching method of the enclosing fragment.
   */
  public class PreviewClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
      AdditionalInfoFragment_.this.previewButtonClick();
    }

  }

  public class CopyClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
      AdditionalInfoFragment_.this.additionalInfoCopyButtonClicked();
    }

  }

  public class LinkCopyClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
      AdditionalInfoFragment_.this.additionalInfoLinkCopyButtonClicked();
    }

  }

  public class LinkTextCopyClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
      AdditionalInfoFragment_.this.additionalInfoLinkTextCopyButtonClicked();
    }

  }
}
