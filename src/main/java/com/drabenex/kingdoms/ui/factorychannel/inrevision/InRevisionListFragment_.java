/*
 * A subclass of InRevisionListFragment that loads the fragment arguments, fetches the data
 * sources, sound manager and credentials manager, and binds the views. Arguments are put into a
 * Bundle by FragmentBuilder_ and read back by loadArguments during onCreate. onCreateView keeps
 * the root view, and onViewCreated notifies annotationHelper, which calls onViewChanged.
 * onViewChanged looks up each view, then calls init(). onDestroyView drops the root and all bound
 * view references, so they are rebound on the next view creation.
 */
package com.drabenex.kingdoms.ui.factorychannel.inrevision;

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

public final class InRevisionListFragment_
    extends InRevisionListFragment
    implements HasViews, OnViewChangedListener
{

    public final static String M_CHANNEL_DTO_ARG = "mChannelDto";
    public final static String M_COUNTRY_ARG = "mCountry";
    public final static String M_LANGUAGE_TO_SHOW_ARG = "mLanguageToShow";
    public final static String M_LOCALIZATION_DTO_ARG = "mLocalizationDto";
    /**
     * rootView is set in onCreateView and cleared in onDestroyView. Outside that window,
     * internalFindViewById returns null for every id.
     */
    private View rootView;
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    private void initDependencies(Bundle savedInstanceState) {
        // The listener registers with the notifier that is current at this point, which is
        // annotationHelper because onCreate has just installed it. Calling this after the restore
        // would attach it to a different notifier, and onViewChanged would never run.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
        // The singletons are fetched through getActivity(), which works here because onCreate runs
        // while the fragment is attached.
        questionDataSource = QuestionDataSource_.getInstance_(getActivity());
        channelDataSource = CanalesDataSource_.getInstance_(getActivity());
        soundManager = SoundManager_.getInstance_(getActivity());
        credentialsManager = CredentialsManager_.getInstance_(getActivity());
    }

    public static InRevisionListFragment_ .FragmentBuilder_ builder() {
        return new InRevisionListFragment_ .FragmentBuilder_();
    }

    private void loadArguments() {
        Bundle args_ = getArguments();
        // As in the activity, a field is assigned only when its key exists, and a null bundle
        // leaves every field unchanged.
        if (args_!= null) {
            if (args_.containsKey("mChannelDto")) {
                channelDto = ((ChannelDto) Parcels.unwrap(args_.getParcelable("mChannelDto")));
            }
            if (args_.containsKey("mLocalizationDto")) {
                channelLocalizationDto = ((ChannelLocalizationDto) Parcels.unwrap(args_.getParcelable("mLocalizationDto")));
            }
            if (args_.containsKey("mLanguageToShow")) {
                language = ((Language) args_.getSerializable("mLanguageToShow"));
            }
            if (args_.containsKey("mCountry")) {
                country = ((Country) args_.getSerializable("mCountry"));
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier contextAwareHelper_ = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        // Dependencies and arguments are set before super.onCreate, so the base class sees them
        // during its own creation.
        initDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(contextAwareHelper_);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class may supply its own view. questions_list_fragment is inflated only when it
        // returns null.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.questions_list_fragment, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The view fields are cleared so that a fragment kept on the back stack does not hold on
        // to a destroyed view hierarchy. onViewChanged rebinds them when a new view is created.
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
    public void onViewChanged(HasViews hasViews) {
        container = ((ViewGroup) hasViews.internalFindViewById(R.id.main_root));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recycler_view));
        searchPanel = ((SearchPanelView) hasViews.internalFindViewById(R.id.searchPanel));
        quickReturnView = ((ViewGroup) hasViews.internalFindViewById(R.id.searchPanelContainer));
        channelNameText = ((TextView) hasViews.internalFindViewById(R.id.header_subtitle));
        subtitleText = ((TextView) hasViews.internalFindViewById(R.id.header_title));
        sortText = ((TextView) hasViews.internalFindViewById(R.id.sorted_by));
        coverImage = ((ImageView) hasViews.internalFindViewById(R.id.channel_cover));
        // init() runs only after every view field is assigned, once per view creation, so it can
        // rely on all of them being set when the layout has those ids.
        init();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying after super.onViewCreated means rootView is already set, so
        // internalFindViewById can find the views that onViewChanged looks up.
        annotationHelper.notifyViewChanged(((HasViews) this));
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<InRevisionListFragment_ .FragmentBuilder_ , InRevisionListFragment>
    {


        @Override
        public InRevisionListFragment build() {
            // The builder instantiates InRevisionListFragment_ rather than the base class, because
            // only this subclass reads the arguments and binds the views.
            InRevisionListFragment_ fragment_ = new InRevisionListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public InRevisionListFragment_ .FragmentBuilder_ mChannelDto(ChannelDto channelDto) {
            // The DTO is wrapped with Parcels.wrap and unwrapped in loadArguments, and the key
            // here must match the one read there.
            args.putParcelable("mChannelDto", Parcels.wrap(channelDto));
            return this;
        }

        public InRevisionListFragment_ .FragmentBuilder_ mCountry(Country country) {
            args.putSerializable("mCountry", country);
            return this;
        }

        public InRevisionListFragment_ .FragmentBuilder_ mLanguageToShow(Language language) {
            args.putSerializable("mLanguageToShow", language);
            return this;
        }

        public InRevisionListFragment_ .FragmentBuilder_ mLocalizationDto(ChannelLocalizationDto localizationDto) {
            args.putParcelable("mLocalizationDto", Parcels.wrap(localizationDto));
            return this;
        }

    }

}
