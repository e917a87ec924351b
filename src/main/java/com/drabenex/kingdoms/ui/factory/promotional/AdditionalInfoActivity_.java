/*
 * Extends the activity with dependency wiring. Before the base creation runs, it gets the sound
 * manager and reads the channel, question, original question, localization and image path from the
 * intent extras. Its IntentBuilder_ writes those same extras and starts the activity from an
 * activity, a platform fragment or a support fragment. Each setContentView notifies view listeners
 * once the layout is in place.
 */
package com.drabenex.kingdoms.ui.factory.promotional;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.drabenex.gamescommon.sounds.SoundManager_;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.dto.QuestionDTO;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;
import org.parceler.Parcels;

public final class AdditionalInfoActivity_ extends AdditionalInfoActivity
  implements HasViews
{
  /**
   * The extra keys are shared by the builder and readExtras; readExtras repeats them as literals,
   * so a renamed key must change in both places.
   */
  public static final String M_CHANNEL_EXTRA = "mChannel";
  public static final String M_CHANNEL_LOCALIZATION_DTO_EXTRA = "mChannelLocalizationDto";
  public static final String M_ORIGINAL_QUESTION_EXTRA = "mOriginalQuestion";
  public static final String M_QUESTION_EXTRA = "mQuestion";
  public static final String M_SELECTED_IMAGE_PATH_EXTRA = "mSelectedImagePath";
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

  /**
   * Runs before super.onCreate, so the sound manager and extra fields are set before any
   * base-class creation code reads them.
   */
  private void injectDependencies(Bundle paramBundle)
  {
    this.soundManager = SoundManager_.getInstance_(this);
    readExtras();
  }

  private void readExtras()
  {
    // An intent with no extras leaves every field as it was. Each key is checked on its own, so an
    // absent extra keeps the old value, which is null on the first read.
    Bundle localBundle = getIntent().getExtras();
    if (localBundle != null)
    {
      // Parcels.unwrap reverses the Parcels.wrap that the builder applied, which lets plain DTOs
      // travel in a Bundle.
      if (localBundle.containsKey("mChannel"))
        this.channel = ((ChannelDto)Parcels.unwrap(localBundle.getParcelable("mChannel")));
      if (localBundle.containsKey("mQuestion"))
        this.question = ((QuestionDTO)Parcels.unwrap(localBundle.getParcelable("mQuestion")));
      if (localBundle.containsKey("mOriginalQuestion"))
        this.originalQuestion = ((QuestionDTO)Parcels.unwrap(localBundle.getParcelable("mOriginalQuestion")));
      if (localBundle.containsKey("mChannelLocalizationDto"))
        this.channelLocalization = ((ChannelLocalizationDto)Parcels.unwrap(localBundle.getParcelable("mChannelLocalizationDto")));
      // The image path is a plain String, so it is stored without Parcels wrapping.
      if (localBundle.containsKey("mSelectedImagePath"))
        this.selectedImagePath = localBundle.getString("mSelectedImagePath");
    }
  }

  /**
   * The three factories pick the builder constructor, and that choice decides which object
   * startForResult uses to start the activity.
   */
  public static IntentBuilder_ intent(Context paramContext)
  {
    return new IntentBuilder_(paramContext);
  }

  public static IntentBuilder_ intent(Fragment paramFragment)
  {
    return new IntentBuilder_(paramFragment);
  }

  public static IntentBuilder_ intent(androidx.fragment.app.Fragment paramFragment)
  {
    return new IntentBuilder_(paramFragment);
  }

  /**
   * Lets view-injection code look up views on this activity.
   */
  public <T extends View> T internalFindViewById(int paramInt)
  {
    return findViewById(paramInt);
  }

  public void onCreate(Bundle paramBundle)
  {
    // Install this activity's view notifier during injection and creation, then restore the previous one
    OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
    // The notifier swap below brackets these calls, so views bound during creation report to this
    // activity's notifier.
    injectDependencies(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(previousViewHelper);
  }

  /**
   * Notifies after the layout is set, so listeners find the inflated views; each of the three
   * overloads does the same.
   */
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    this.viewHelper.notifyViewChanged(this);
  }

  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.viewHelper.notifyViewChanged(this);
  }

  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.viewHelper.notifyViewChanged(this);
  }

  /**
   * Re-reads the extras so the fields follow a replacing intent; keys missing from the new intent
   * keep their earlier values.
   */
  public void setIntent(Intent paramIntent)
  {
    super.setIntent(paramIntent);
    readExtras();
  }

  /**
   * Builds the launch intent; the remembered fragment, if there is one, is the object that
   * receives the result.
   */
  public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
  {
    private Fragment fragment;
    private androidx.fragment.app.Fragment supportFragment;

    public IntentBuilder_(Context paramContext)
    {
      super(paramContext, AdditionalInfoActivity_.class);
    }

    public IntentBuilder_(Fragment paramFragment)
    {
      // The context comes from the fragment's activity, so the fragment should be attached when
      // the builder is made.
      super(paramFragment.getActivity(), AdditionalInfoActivity_.class);
      this.fragment = paramFragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment paramFragment)
    {
      super(paramFragment.getActivity(), AdditionalInfoActivity_.class);
      this.supportFragment = paramFragment;
    }

    public IntentBuilder_ mChannel(ChannelDto paramChannelDto)
    {
      // Wrapped with Parcels so the DTO can go into the intent as a Parcelable.
      super.extra("mChannel", Parcels.wrap(paramChannelDto));
      return (IntentBuilder_)this;
    }

    public IntentBuilder_ mChannelLocalizationDto(ChannelLocalizationDto paramChannelLocalizationDto)
    {
      super.extra("mChannelLocalizationDto", Parcels.wrap(paramChannelLocalizationDto));
      return (IntentBuilder_)this;
    }

    public IntentBuilder_ mOriginalQuestion(QuestionDTO paramQuestionDTO)
    {
      super.extra("mOriginalQuestion", Parcels.wrap(paramQuestionDTO));
      return (IntentBuilder_)this;
    }

    public IntentBuilder_ mQuestion(QuestionDTO paramQuestionDTO)
    {
      super.extra("mQuestion", Parcels.wrap(paramQuestionDTO));
      return (IntentBuilder_)this;
    }

    public IntentBuilder_ mSelectedImagePath(String paramString)
    {
      super.extra("mSelectedImagePath", paramString);
      return (IntentBuilder_)this;
    }

    /**
     * Start order: support fragment first, then platform fragment, then an activity context. Any
     * other context falls back to plain startActivity, which delivers no result. The
     * support-fragment path does not pass lastOptions.
     */
    public PostActivityStarter startForResult(int paramInt)
    {
      if (this.supportFragment != null)
        this.supportFragment.startActivityForResult(this.intent, paramInt);
      else if (this.fragment != null)
        this.fragment.startActivityForResult(this.intent, paramInt, this.lastOptions);
      else if ((this.context instanceof Activity))
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, paramInt, this.lastOptions);
      else
        this.context.startActivity(this.intent, this.lastOptions);
      return new PostActivityStarter(this.context);
    }
  }
}
