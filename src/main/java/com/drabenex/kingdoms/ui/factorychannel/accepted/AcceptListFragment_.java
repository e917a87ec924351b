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

import n.a.a.a.d_2;
import n.a.a.b.a_2;
import n.a.a.b.b_2;
import n.a.a.b.c_2;

import org.parceler.Parcels;

/**
 * Fills AcceptListFragment's fields from the arguments, the data-source singletons and the views
 * of the inflated layout.
 */
public final class AcceptListFragment_ extends AcceptListFragment implements a_2, b_2 {

    public static final String M_CHANNEL_DTO_ARG = "mChannelDto";
    public static final String M_COUNTRY_ARG = "mCountry";
    public static final String M_LANGUAGE_TO_SHOW_ARG = "mLanguageToShow";
    public static final String M_LOCALIZATION_DTO_ARG = "mLocalizationDto";
    private View rootView;
    private final c_2 injectionHelper = new c_2();

    /**
     * Runs before super.onCreate, so the base class sees the arguments and data sources already
     * set.
     */
    private void initState(Bundle savedInstanceState) {
        c_2.a((b_2) this);
        loadArguments();
        questionDataSource = QuestionDataSource_.getInstance_(getActivity());
        channelDataSource = CanalesDataSource_.getInstance_(getActivity());
        soundManager = SoundManager_.getInstance_(getActivity());
        credentialsManager = CredentialsManager_.getInstance_(getActivity());
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * A key missing from the arguments leaves its field unchanged. mLanguageToShow ends up in the
     * language field.
     */
    private void loadArguments() {
        Bundle args_ = getArguments();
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
        // rootView is null before onCreateView and after onDestroyView, so lookups then return
        // null instead of throwing.
        View view = rootView;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        final c_2 oldHelper = c_2.a(injectionHelper);
        initState(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.a(oldHelper);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // A view from the parent class is used when there is one. Otherwise
        // questions_list_fragment is inflated without attaching, because the fragment manager adds
        // it to the container.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.questions_list_fragment, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The fragment can outlive its view, so every view reference is dropped here. A new view
        // field must be cleared here too.
        super.onDestroyView();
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
    public void onViewChanged(a_2 hasViews) {
        container = (ViewGroup) hasViews.internalFindViewById(R.id.main_root);
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recycler_view);
        searchPanel = (SearchPanelView) hasViews.internalFindViewById(R.id.searchPanel);
        quickReturnView = (ViewGroup) hasViews.internalFindViewById(R.id.searchPanelContainer);
        channelNameText = (TextView) hasViews.internalFindViewById(R.id.header_subtitle);
        subtitleText = (TextView) hasViews.internalFindViewById(R.id.header_title);
        sortText = (TextView) hasViews.internalFindViewById(R.id.sorted_by);
        coverImage = (ImageView) hasViews.internalFindViewById(R.id.channel_cover);
        // init runs only after all eight views are bound. Calling it earlier would leave them
        // null.
        init();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        injectionHelper.a((a_2) this);
    }

    public static class FragmentBuilder_ extends
            d_2<FragmentBuilder_, AcceptListFragment> {

        public FragmentBuilder_ mChannelDto(ChannelDto mChannelDto) {
            // Keys use the M_*_ARG constants that loadArguments reads back.
            a.putParcelable(M_CHANNEL_DTO_ARG, Parcels.wrap(mChannelDto));
            return this;
        }

        public FragmentBuilder_ mCountry(Country mCountry) {
            a.putSerializable(M_COUNTRY_ARG, mCountry);
            return this;
        }

        public FragmentBuilder_ mLanguageToShow(Language mLanguageToShow) {
            a.putSerializable(M_LANGUAGE_TO_SHOW_ARG, mLanguageToShow);
            return this;
        }

        public FragmentBuilder_ mLocalizationDto(ChannelLocalizationDto mLocalizationDto) {
            a.putParcelable(M_LOCALIZATION_DTO_ARG, Parcels.wrap(mLocalizationDto));
            return this;
        }

        @Override
        public AcceptListFragment build() {
            // build always returns AcceptListFragment_, so loadArguments runs on the bundle set
            // here.
            final AcceptListFragment_ fragment_ = new AcceptListFragment_();
            fragment_.setArguments(a);
            return fragment_;
        }
    }
}
