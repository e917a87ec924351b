/*
 * Shows a warning step: setupViews titles it with the uppercased attention string and underlines
 * the terms-of-use link, and each button forwards to a callback. Continue hands back the channel,
 * language and country given to newFragment, unchanged, so the next step receives the same
 * context.
 */
package com.drabenex.kingdoms.ui.factory.suggest;

import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.enums.Country;
import com.drabenex.tools.navigation.NavigationFragment;

public class SuggestQuestionWarningFragment extends NavigationFragment<SuggestQuestionWarningFragment.Callbacks> {

    protected TextView titleView;

    protected TextView termsOfUseLink;

    protected ChannelDto channel;
    protected Language language;
    protected Country country;

    protected String title;

    public static Fragment newFragment(ChannelDto channel, Language language, Country country) {
        return SuggestQuestionWarningFragment_.builder()
                .mChannelDto(channel)
                .mLanguage(language)
                .mCountry(country).build();
    }

    protected void setupViews() {
        // toUpperCase without a Locale uses the default locale's casing rules; the result is also
        // kept in title.
        title = getResources().getString(R.string.attention).toUpperCase();
        titleView.setText(title);
        SpannableString content = new SpannableString( termsOfUseLink.getText() );
        // The span covers the whole text, from 0 to its length, and the view's text is replaced
        // with the spanned copy.
        content.setSpan(new UnderlineSpan(),0, content.length(), 0);
        termsOfUseLink.setText(content);
    }


    protected void onTermsOfUseClicked() {
        callbacks.showTermsOfUsePage();
    }

    public void onCloseButtonClicked() {
        callbacks.onSuggestWarningClose();
    }

    public void onContinueButtonClicked() {
        // Passes along the values from the fragment arguments; any not supplied arrives as null.
        callbacks.onSuggestWarningContinue(channel, language, country);
    }

    @Override
    public Callbacks getDummyCallbacks() {
        return new Callbacks() {

            @Override
            public void onSuggestWarningClose() {}

            @Override
            public void onSuggestWarningContinue(ChannelDto channel, Language language, Country selectedCountry) {}

            @Override
            public void showTermsOfUsePage() {}
        };
    }

    public interface Callbacks {

        void onSuggestWarningClose();

        void onSuggestWarningContinue(ChannelDto channel, Language language, Country selectedCountry);

        void showTermsOfUsePage();

    }
}
