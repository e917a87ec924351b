/*
 * Hosts the editor for a question's additional info. It creates the editing fragment from the
 * channel, question, original question and localization that the subclass reads from the launch
 * intent. When asked, it stacks a tagged preview fragment on top and later removes it again.
 * Saving returns the modified question to the caller as an OK result and closes the activity.
 */
package com.drabenex.kingdoms.ui.factory.promotional;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.tools.navigation.BaseFragmentActivity;

public class AdditionalInfoActivity extends BaseFragmentActivity
  implements AdditionalInfoFragment.Callbacks, AdditionalInfoPreviewFragment.Callbacks
{
  /**
   * Result extra key; onSave writes the same literal, so both must stay equal.
   */
  public static final String RESULT_QUESTION = "result_question";
  protected ChannelDto channel;
  protected QuestionDTO originalQuestion;
  protected ChannelLocalizationDto channelLocalization;
  protected QuestionDTO question;
  protected SoundManager soundManager;
  protected String selectedImagePath;

  /**
   * Builds a launch intent that carries the original question but no image path, so a later
   * preview gets a null selected image path.
   */
  public static Intent getIntent(Context context, ChannelDto channelDto, ChannelLocalizationDto localizationDto, QuestionDTO question, QuestionDTO originalQuestion)
  {
    return AdditionalInfoActivity_.intent(context).mChannel(channelDto).mQuestion(question).mChannelLocalizationDto(localizationDto).mOriginalQuestion(originalQuestion).get();
  }

  /**
   * Builds a launch intent that carries an image path but no original question, so createFragment
   * passes null as the original.
   */
  public static Intent getIntent(Context context, ChannelDto channelDto, ChannelLocalizationDto localizationDto, QuestionDTO question, String selectedImagePath)
  {
    return AdditionalInfoActivity_.intent(context).mChannel(channelDto).mQuestion(question).mChannelLocalizationDto(localizationDto).mSelectedImagePath(selectedImagePath).get();
  }

  protected Fragment createFragment()
  {
    return AdditionalInfoFragment.getNewFragment(this.channel, this.question, this.originalQuestion, this.channelLocalization);
  }

  protected void configureActionBar(ActionBar actionBar)
  {
    actionBar.setDisplayShowHomeEnabled(true);
    actionBar.setHomeButtonEnabled(true);
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setDisplayUseLogoEnabled(true);
    actionBar.setDisplayShowTitleEnabled(false);
  }

  /**
   * Every item except home goes to the base class. Home leaves the switch through its empty case,
   * plays the back sound, goes back and returns true to mark the item handled.
   */
  public boolean onOptionsItemSelected(MenuItem item)
  {
    switch (item.getItemId())
    {
    default:
      return super.onOptionsItemSelected(item);
    case android.R.id.home:
    }
    this.soundManager.play(R.raw.sfx_back);
    onBackPressed();
    return true;
  }

  public void onPreview(QuestionDTO question)
  {
    // Adds nothing when a preview is already the current fragment, so repeated taps don't stack
    // previews. The preview is built from the question field, not from the question argument.
    if (!(getCurrentFragment() instanceof AdditionalInfoPreviewFragment))
      addFragment(AdditionalInfoPreviewFragment.getNewFragment(this.channel, this.channelLocalization, this.question, this.selectedImagePath), "fragment_question_preview", false);
  }

  public void onPreviewClose()
  {
    // Looks the preview up by the tag used in onPreview; if no fragment has that tag, only the
    // back stack is popped.
    Fragment previewFragment = getSupportFragmentManager().findFragmentByTag("fragment_question_preview");
    if (previewFragment != null)
      removeFragment(previewFragment);
    getSupportFragmentManager().popBackStackImmediate();
  }

  /**
   * The edited question is handed back through the result intent rather than stored here.
   */
  public void onSave(QuestionDTO modifiedQuestion)
  {
    Intent result = new Intent();
    result.putExtra("result_question", modifiedQuestion);
    // The caller reads the question back under the result_question key.
    setResult(RESULT_OK, result);
    finish();
  }
}
