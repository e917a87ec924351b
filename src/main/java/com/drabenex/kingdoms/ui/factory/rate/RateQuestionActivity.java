/*
 * Hosts RateQuestionFragment for one channel, language and country. getIntent packs these three
 * values as extras, onCreate reads them back into fields before the base onCreate, and
 * createFragment hands them on to the fragment. The fragment's mistake callback opens
 * ReportQuestionActivity for that question, and onAccept closes this screen only for the
 * no-questions-left dialog.
 */
package com.drabenex.kingdoms.ui.factory.rate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.kingdoms.dto.enums.Country;
import com.drabenex.kingdoms.ui.KingdomsBaseActivity;
import com.drabenex.kingdoms.ui.factory.report.ReportQuestionActivity;
import com.drabenex.tools.widget.dialog.AcceptDialogFragment;

import org.parceler.Parcels;

/**
 * Rate a channel's questions (RateQuestionFragment) in a language and a country. A mistake in a
 * question is reported through ReportQuestionActivity; accepting the "no questions left" dialog
 * closes the screen.
 */
public class RateQuestionActivity extends KingdomsBaseActivity implements RateQuestionFragment.Callbacks, AcceptDialogFragment.IDialogOnAcceptListener {

    /**
     * These keys must match between getIntent and onCreate, or the matching field is left unset.
     */
    private static final String M_CHANNEL_DTO_EXTRA = "mChannelDto";
    private static final String M_LANGUAGE_EXTRA = "mLanguage";
    private static final String M_COUNTRY_EXTRA = "mCountry";

    protected ChannelDto channelDto;
    protected Language language;
    protected Country country;

    public static Intent getIntent(Context context, ChannelDto channelDto, Language language, Country country) {
        Intent intent = new Intent(context, RateQuestionActivity.class);
        // The ChannelDto goes through Parceler's wrapper, so it has to be read back with
        // Parcels.unwrap; the language and country travel as Serializable extras.
        intent.putExtra(M_CHANNEL_DTO_EXTRA, Parcels.wrap(channelDto));
        intent.putExtra(M_LANGUAGE_EXTRA, language);
        intent.putExtra(M_COUNTRY_EXTRA, country);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        channelDto = Parcels.unwrap(getIntent().getParcelableExtra(M_CHANNEL_DTO_EXTRA));
        language = (Language) getIntent().getSerializableExtra(M_LANGUAGE_EXTRA);
        country = (Country) getIntent().getSerializableExtra(M_COUNTRY_EXTRA);
        // The extras are read before super.onCreate, so the fields are already set for whatever
        // the base onCreate calls.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment createFragment() {
        return RateQuestionFragment.newFragment(channelDto, language, country);
    }

    @Override
    protected void configureActionBar(ActionBar actionBar) {
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    @Override
    public void onQuestionMistake(QuestionDTO questionDTO, Language selectedLanguage) {
        // The question's language is passed on as its enum name.
        startActivity(ReportQuestionActivity.getIntent(this, channelDto, questionDTO, selectedLanguage.name()));
    }

    @Override
    public void onAccept(Bundle data) {
        // An accept from any other dialog, or one without data, leaves the screen open; the
        // dialog's tag is read from the "dialog" key.
        if (data != null && RateQuestionFragment.DIALOG_NO_QUESTIONS_LEFT.equals(data.getString("dialog"))) {
            finish();
        }
    }
}
