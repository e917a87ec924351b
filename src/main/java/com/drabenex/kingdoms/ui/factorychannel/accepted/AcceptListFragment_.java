/*
 * Concrete AcceptListFragment that reads its arguments, obtains its data sources and managers, and
 * binds its views. A FragmentBuilder_ puts the channel, localization, language and country into
 * the arguments bundle. onCreate registers this fragment for view changes and loads the arguments
 * and dependencies before super.onCreate. onCreateView keeps the root view, onViewCreated triggers
 * onViewChanged to look up the list, search and header views and call init, and onDestroyView
 * clears those references.
 */
package com.drabenex.kingdoms.ui.factorychannel.accepted;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.sounds.SoundManager_;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.CanalesDataSource_;
import com.drabenex.kingdoms.datasource.QuestionDataSource_;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.dto.enums.Country;
import com.drabenex.kingdoms.views.SearchPanelView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class AcceptListFragment_ extends AcceptListFragment implements HasViews, OnViewChangedListener {

    /**
     * These keys are used both by loadArguments and by the builder setters, so the two stay
     * consistent.
     */
    public static final String M_CHANNEL_DTO_ARG = "mChannelDto";
    public static final String M_COUNTRY_ARG = "mCountry";
    public static final String M_LANGUAGE_TO_SHOW_ARG = "mLanguageToShow";
    public static final String M_LOCALIZATION_DTO_ARG = "mLocalizationDto";
    /**
     * Non-null only between onCreateView and onDestroyView; internalFindViewById depends on it.
     */
    private View rootView;
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    private void initState(Bundle savedInstanceState) {
        // Registration goes to the notifier current at this point, which onCreate has set to this
        // fragment's injectionHelper.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        loadArguments();
        // Each dependency is obtained through getInstance_ with the hosting activity as context,
        // so getActivity must be available during onCreate.
        questionDataSource = QuestionDataSource_.getInstance_(getActivity());
        channelDataSource = CanalesDataSource_.getInstance_(getActivity());
        soundManager = SoundManager_.getInstance_(getActivity());
        credentialsManager = CredentialsManager_.getInstance_(getActivity());
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void loadArguments() {
        Bundle args_ = getArguments();
        // Missing arguments or keys leave the corresponding field unchanged.
        if (args_ != null) {
            if (args_.containsKey(M_CHANNEL_DTO_ARG)) {
                channelDto = Parcels.unwrap(args_.getParcelable(M_CHANNEL_DTO_ARG));
            }
            if (args_.containsKey(M_LOCALIZATION_DTO_ARG)) {
                channelLocalizationDto = Parcels.unwrap(args_.getParcelable(M_LOCALIZATION_DTO_ARG));
            }
            if (args_.containsKey(M_LANGUAGE_TO_SHOW_ARG)) {
                language = ((Language) args_.getSerializable(M_LANGUAGE_TO_SHOW_ARG));
            }
            if (args_.containsKey(M_COUNTRY_ARG)) {
                country = ((Country) args_.getSerializable(M_COUNTRY_ARG));
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = rootView;
        // Lookups before onCreateView or after onDestroyView return null instead of throwing.
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap matches the activity's: listeners registered during initState attach
        // to this fragment's helper, and the previous notifier is restored afterwards.
        final OnViewChangedNotifier oldHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(oldHelper);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The parent's view is used if it supplies one; the questions_list_fragment layout is
        // inflated only when it returns null.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.questions_list_fragment, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing every bound view after super.onDestroyView means the fragment holds no views
        // between view lifetimes; the next onViewCreated binds them again.
        rootView = null;
        container = null;
        recyclerView = null;
        searchPanel = null;
        quickReturnView = null;
        channelNameText = null;
        subtitleText = null;
        sortText = null;
        coverImage = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        container = (ViewGroup) hasViews.internalFindViewById(R.id.main_root);
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recycler_view);
        searchPanel = (SearchPanelView) hasViews.internalFindViewById(R.id.searchPanel);
        quickReturnView = (ViewGroup) hasViews.internalFindViewById(R.id.searchPanelContainer);
        // The channel name goes into the header's subtitle view and the subtitle text into its
        // title view.
        channelNameText = (TextView) hasViews.internalFindViewById(R.id.header_subtitle);
        subtitleText = (TextView) hasViews.internalFindViewById(R.id.header_title);
        sortText = (TextView) hasViews.internalFindViewById(R.id.sorted_by);
        coverImage = (ImageView) hasViews.internalFindViewById(R.id.channel_cover);
        // init runs only after all views are bound, and again each time the view is recreated.
        init();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying here, once onCreateView has stored rootView, lets onViewChanged find views
        // through internalFindViewById.
        injectionHelper.notifyViewChanged((HasViews) this);
    }

    public static class FragmentBuilder_ extends
            FragmentBuilder<FragmentBuilder_, AcceptListFragment> {

        public FragmentBuilder_ mChannelDto(ChannelDto mChannelDto) {
            args.putParcelable(M_CHANNEL_DTO_ARG, Parcels.wrap(mChannelDto));
            return this;
        }

        public FragmentBuilder_ mCountry(Country mCountry) {
            args.putSerializable(M_COUNTRY_ARG, mCountry);
            return this;
        }

        public FragmentBuilder_ mLanguageToShow(Language mLanguageToShow) {
            args.putSerializable(M_LANGUAGE_TO_SHOW_ARG, mLanguageToShow);
            return this;
        }

        public FragmentBuilder_ mLocalizationDto(ChannelLocalizationDto mLocalizationDto) {
            args.putParcelable(M_LOCALIZATION_DTO_ARG, Parcels.wrap(mLocalizationDto));
            return this;
        }

        @Override
        public AcceptListFragment build() {
            // build always creates this subclass, so state and view loading run for fragments made
            // through the builder.
            final AcceptListFragment_ fragment_ = new AcceptListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
