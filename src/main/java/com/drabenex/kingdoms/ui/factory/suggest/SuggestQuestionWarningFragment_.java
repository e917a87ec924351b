/*
 * Wires SuggestQuestionWarningFragment to its arguments and views. The builder stores the channel
 * wrapped as a Parcelable and the language and country as Serializable values; onCreate reads them
 * back into the parent's fields before the parent's onCreate. After inflation, onViewCreated
 * triggers onViewChanged, which binds the two text views, hooks the continue, close and
 * terms-of-use targets, and then calls setupViews. onDestroyView clears the view references.
 */
package com.drabenex.kingdoms.ui.factory.suggest;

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

public final class SuggestQuestionWarningFragment_
    extends SuggestQuestionWarningFragment
    implements HasViews, OnViewChangedListener
{


    /**
     * Keys shared by the builder and loadArguments; both sides must use the same string for a
     * value to survive.
     */
    public final static String M_CHANNEL_DTO_ARG = "mChannelDto";

    public final static String M_LANGUAGE_ARG = "mLanguage";

    public final static String M_COUNTRY_ARG = "mCountry";

    private View rootView;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier is current only during injection so the listener registers
        // on it; the prior one is restored after.
        OnViewChangedNotifier activeNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(activeNotifier);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the parent's view if it made one, otherwise inflates the warning layout without
        // attaching it to the container.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.question_factory_warning, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires the listener registered in onCreate, which binds views and then calls setupViews.
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared with the view; the next onCreateView and onViewChanged assign them again.
        rootView = null;
        titleView = null;
        termsOfUseLink = null;
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before the view is created and after it is destroyed.
        if (rootView == null) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.internalFindViewById(R.id.mode_title));
        termsOfUseLink = ((TextView) hasViews.internalFindViewById(R.id.terms_of_use_link));
        View view_button_continue = hasViews.internalFindViewById(R.id.button_continue);
        View view_button_close = hasViews.internalFindViewById(R.id.button_close);
        // The terms click is taken on the link's container, not on the link text view itself.
        View view_terms_of_use_link_container = hasViews.internalFindViewById(R.id.terms_of_use_link_container);
        // Each listener is attached only when its view exists in the layout; a missing id leaves
        // that action without a handler.
        if (view_button_continue!= null) {
            view_button_continue.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SuggestQuestionWarningFragment_.this.onContinueButtonClicked();
                }

            }
            );
        }
        if (view_button_close!= null) {
            view_button_close.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SuggestQuestionWarningFragment_.this.onCloseButtonClicked();
                }

            }
            );
        }
        if (view_terms_of_use_link_container!= null) {
            view_terms_of_use_link_container.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SuggestQuestionWarningFragment_.this.onTermsOfUseClicked();
                }

            }
            );
        }
        // Runs after binding because setupViews dereferences titleView and termsOfUseLink.
        setupViews();
    }

    private void loadArguments() {
        Bundle args = getArguments();
        // Absent keys leave the fields null, which onContinueButtonClicked then passes on.
        if (args!= null) {
            if (args.containsKey(M_CHANNEL_DTO_ARG)) {
                channel = ((ChannelDto) Parcels.unwrap(args.getParcelable(M_CHANNEL_DTO_ARG)));
            }
            if (args.containsKey(M_LANGUAGE_ARG)) {
                // Language and Country are read back with getSerializable and cast, matching how
                // the builder stored them.
                language = ((Language) args.getSerializable(M_LANGUAGE_ARG));
            }
            if (args.containsKey(M_COUNTRY_ARG)) {
                country = ((Country) args.getSerializable(M_COUNTRY_ARG));
            }
        }
    }

    /**
     * Chained setters fill the argument bundle; build attaches it to a new instance of this
     * subclass.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, SuggestQuestionWarningFragment>
    {


        public FragmentBuilder_ mChannelDto(ChannelDto mChannelDto) {
            args.putParcelable(M_CHANNEL_DTO_ARG, Parcels.wrap(mChannelDto));
            return this;
        }

        public FragmentBuilder_ mLanguage(Language mLanguage) {
            args.putSerializable(M_LANGUAGE_ARG, mLanguage);
            return this;
        }

        public FragmentBuilder_ mCountry(Country mCountry) {
            args.putSerializable(M_COUNTRY_ARG, mCountry);
            return this;
        }

        @Override
        public SuggestQuestionWarningFragment build() {
            SuggestQuestionWarningFragment_ fragment = new SuggestQuestionWarningFragment_();
            fragment.setArguments(args);
            return fragment;
        }

    }

}
