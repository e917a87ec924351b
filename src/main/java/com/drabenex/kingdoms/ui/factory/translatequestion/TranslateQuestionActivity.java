/*
 * Activity that reads a channel and its localization from parceled extras and builds the translate
 * fragment from them. It also sends the fragment's request to add promo text on to
 * AdditionalInfoActivity. getIntent is the way to start it, since it writes the extras under the
 * same keys that onCreate reads.
 */
package com.drabenex.kingdoms.ui.factory.translatequestion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.kingdoms.ui.KingdomsBaseActivity;
import com.drabenex.kingdoms.ui.factory.promotional.AdditionalInfoActivity;

import org.parceler.Parcels;

/**
 * Translate a channel's questions (TranslateQuestionFragment); the additional info of a
 * translation is written in AdditionalInfoActivity, whose result goes back to the fragment.
 */
public class TranslateQuestionActivity extends KingdomsBaseActivity implements TranslateQuestionFragment.Callbacks {

    /**
     * Keys shared by getIntent and onCreate; changing one side alone means onCreate no longer
     * finds the values that were passed.
     */
    private static final String M_CHANNEL_DTO_EXTRA = "mChannelDto";
    private static final String M_CHANNEL_LOCALIZATION_DTO_EXTRA = "mChannelLocalizationDto";

    protected ChannelDto channelDto;

    protected ChannelLocalizationDto channelLocalization;

    public static Intent getIntent(Context context, ChannelDto channel, ChannelLocalizationDto localization) {
        Intent intent = new Intent(context, TranslateQuestionActivity.class);
        intent.putExtra(M_CHANNEL_DTO_EXTRA, Parcels.wrap(channel));
        intent.putExtra(M_CHANNEL_LOCALIZATION_DTO_EXTRA, Parcels.wrap(localization));
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both values are read before super.onCreate, so they are already set if the base class
        // asks createFragment for the fragment during its own onCreate.
        channelDto = Parcels.unwrap(getIntent().getParcelableExtra(M_CHANNEL_DTO_EXTRA));
        channelLocalization = Parcels.unwrap(getIntent().getParcelableExtra(M_CHANNEL_LOCALIZATION_DTO_EXTRA));
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment createFragment() {
        return TranslateQuestionFragment.getNewFragment(channelDto, channelLocalization);
    }

    @Override
    protected void configureActionBar(ActionBar actionBar) {
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    /**
     * The fragment gets the edited info back in onActivityResult (request 0).
     */
    @Override
    public void onAddPromoText(QuestionDTO question, QuestionDTO translate) {
        // Started from the current fragment rather than the activity, so the result is delivered
        // to that fragment's onActivityResult with request code 0.
        getCurrentFragment().startActivityForResult(AdditionalInfoActivity.getIntent(this, channelDto, channelLocalization, question, translate), 0);
    }
}
