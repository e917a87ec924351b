/*
 * Warning screen that carries a channel, language and country and returns them through
 * Callbacks.onContinue. Its other buttons and the terms link each map to exactly one other
 * callback. When no real callbacks are supplied, the base class can fall back to the object from
 * getDummyCallbacks. init underlines the terms-of-use part of a combined help text.
 */
package com.drabenex.kingdoms.ui.factorychannel;

import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.enums.Country;
import com.drabenex.tools.navigation.NavigationFragment;

public class RateQuestionWarningFragment extends NavigationFragment<RateQuestionWarningFragment.Callbacks> {
    protected TextView termsLinkText;

    ChannelDto channelDto;

    Language language;

    Country country;

    /**
     * The three values travel as fragment arguments, so injectArguments in the subclass can
     * restore them into the fields when the fragment is recreated.
     */
    public static Fragment getNewFragment(ChannelDto channelDto, Language language, Country country) {
        return RateQuestionWarningFragment_.builder().mChannelDto(channelDto).mLanguage(language).mCountry(country).build();
    }

    public void closeButtonClicked() {
        callbacks.onCloseRateQuestionWarningFragment();
    }

    public void continueButtonClicked() {
        callbacks.onContinue(channelDto, language, country);
    }

    /**
     * Needs termsLinkText bound first, so it is called only after the view lookups in
     * onViewChanged.
     */
    protected void init() {
        String inDoubtText = getResources().getString(R.string.in_doubt_check);
        String text = inDoubtText + " " + getResources().getString(R.string.terms_of_use);
        SpannableString spannable = new SpannableString(text);
        // The underline starts one character past the prefix to skip the joining space. Example: a
        // 10-character prefix underlines from 11 to the end.
        spannable.setSpan(new UnderlineSpan(), inDoubtText.length() + 1, text.length(), 0);
        termsLinkText.setText(spannable);
    }

    public void onTermsOfUseClicks() {
        callbacks.onRateTermsOfUse();
    }

    public void underageButtonClicked() {
        callbacks.onUnderage();
    }

    @Override
    public Callbacks getDummyCallbacks() {
        return new DummyRateQuestionWarningCallbacks(this);
    }

    public interface Callbacks {
        void onCloseRateQuestionWarningFragment();

        void onContinue(ChannelDto channelDto, Language language, Country country);

        void onUnderage();

        void onRateTermsOfUse();
    }
}
