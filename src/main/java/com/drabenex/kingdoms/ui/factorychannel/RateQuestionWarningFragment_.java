/*
 * Fragment subclass that restores the channel, language and country from its arguments and wires
 * the warning layout's buttons. onCreate swaps in this fragment's notifier, registers the fragment
 * on it, reads the arguments, and then restores the previous notifier. onCreateView keeps the root
 * view, and onViewCreated fires the notifier so onViewChanged can find the children under that
 * root, attach the click listeners and call init. FragmentBuilder_ writes the same argument keys
 * that injectArguments reads.
 */
package com.drabenex.kingdoms.ui.factorychannel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.enums.Country;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class RateQuestionWarningFragment_ extends RateQuestionWarningFragment
        implements HasViews, OnViewChangedListener {

    /**
     * These keys are shared by FragmentBuilder_ when writing the arguments and by injectArguments
     * when reading them, so a change to one must change both.
     */
    public static final String M_CHANNEL_DTO_ARG = "mChannelDto";

    public static final String M_COUNTRY_ARG = "mCountry";

    public static final String M_LANGUAGE_ARG = "mLanguage";

    private View rootView;

    private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();

    /**
     * The passed bundle is not read; the values come from getArguments instead.
     */
    private void setupFromBundle(Bundle bundle) {
        // Registers on whichever notifier is current, which is this fragment's own because
        // onCreate has swapped it in first.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectArguments();
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void injectArguments() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(M_CHANNEL_DTO_ARG)) {
                // The channel is stored wrapped as a Parcelable by the builder, so it is unwrapped
                // back into a ChannelDto.
                channelDto = Parcels.unwrap(args_.getParcelable(M_CHANNEL_DTO_ARG));
            }
            if (args_.containsKey(M_LANGUAGE_ARG)) {
                language = ((Language) args_.getSerializable(M_LANGUAGE_ARG));
            }
            if (args_.containsKey(M_COUNTRY_ARG)) {
                country = ((Country) args_.getSerializable(M_COUNTRY_ARG));
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView and after onDestroyView there is no root, so every lookup returns
        // null.
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier_ =
                OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
        // Runs while this fragment's notifier is installed, then restores the previous notifier so
        // later registrations elsewhere are unaffected.
        setupFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // A null view from the parent's onCreateView falls back to inflating
        // rate_question_warning_fragment without attaching it to the container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.rate_question_warning_fragment, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops references to the destroyed view tree; a new view gets bound again through
        // onViewCreated.
        rootView = null;
        termsLinkText = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        termsLinkText = ((TextView) hasViews.internalFindViewById(R.id.help_terms_link));
        View view_continue = hasViews.internalFindViewById(R.id.continue_button);

        View view_underageButton = hasViews.internalFindViewById(R.id.underage_button);
        View view_closeButton = hasViews.internalFindViewById(R.id.button_close);
        // Each listener is attached only when its view exists, so a layout without a given button
        // just leaves that button without a handler.
        if (view_continue != null) {
            view_continue.setOnClickListener(new ContinueButtonClickListener(this));
        }

        if (termsLinkText != null) {
            termsLinkText.setOnClickListener(new TermsOfUseClickListener(this));
        }

        if (view_underageButton != null) {
            view_underageButton.setOnClickListener(new UnderageButtonClickListener(this));
        }

        if (view_closeButton != null) {
            view_closeButton.setOnClickListener(new CloseButtonClickListener(this));
        }
        // Runs after termsLinkText is assigned, because init writes its text.
        init();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after onCreateView has stored rootView, so internalFindViewById can find the
        // children.
        viewChangeNotifier.notifyViewChanged(this);
    }

    /**
     * Collects arguments through chained setters; build creates the subclass so argument injection
     * and view binding take place.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, RateQuestionWarningFragment> {
        public FragmentBuilder_ mChannelDto(ChannelDto channelDto) {
            args.putParcelable(M_CHANNEL_DTO_ARG, Parcels.wrap(channelDto));
            return this;
        }

        public FragmentBuilder_ mCountry(Country country) {
            args.putSerializable(M_COUNTRY_ARG, country);
            return this;
        }

        public FragmentBuilder_ mLanguage(Language language) {
            args.putSerializable(M_LANGUAGE_ARG, language);
            return this;
        }

        @Override
        public RateQuestionWarningFragment build() {
            RateQuestionWarningFragment_ fragment_ = new RateQuestionWarningFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
