/*
 * Concrete fragment that rejectFragment returns. FragmentBuilder_ stores the four values in an
 * arguments Bundle. Before the parent's onCreate runs, onCreate reads those values back into the
 * inherited fields and fetches the question, channel, sound and credentials singletons.
 * onCreateView inflates questions_list_fragment when the parent returns no view. onViewCreated
 * then triggers onViewChanged, which binds the header, list and search views by id and calls init.
 * onDestroyView clears every bound view reference.
 */
package com.drabenex.kingdoms.ui.factorychannel.rejected;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class RejectListFragment_
    extends RejectListFragment
    implements HasViews, OnViewChangedListener
{

    public static final String M_CHANNEL_DTO_ARG = "mChannelDto";
    public static final String M_COUNTRY_ARG = "mCountry";
    public static final String M_LANGUAGE_TO_SHOW_ARG = "mLanguageToShow";
    public static final String M_LOCALIZATION_DTO_ARG = "mLocalizationDto";
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    /**
     * Set in onCreateView and cleared in onDestroyView; internalFindViewById returns null while it
     * is null.
     */
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current during init_, so the registration inside init_
        // adds this fragment as its own listener; the previous notifier is then put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        init_(savedInstanceState);
        // Called after init_, so the parent's onCreate sees the arguments and data sources already
        // set.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onDestroyView() {
        // Runs the parent's teardown while the references still exist, then nulls rootView and
        // every field that onViewChanged bound.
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
    public <T extends View> T internalFindViewById(int id) {
        // With no view yet, or after the view is destroyed, every lookup returns null.
        if (rootView!= null) {
            return rootView.findViewById(id);
        } else {
            return null;
        }
    }

    private void init_(Bundle savedInstanceState) {
        // Registers this fragment to be notified once its views are available
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        loadArguments();
        // Each singleton is fetched with the host activity, so the fragment must be attached,
        // which holds during onCreate.
        questionDataSource = QuestionDataSource_.getInstance_(getActivity());
        channelDataSource = CanalesDataSource_.getInstance_(getActivity());
        soundManager = SoundManager_.getInstance_(getActivity());
        credentialsManager = CredentialsManager_.getInstance_(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view from the parent is used as it is. Otherwise the default list layout is
        // inflated without attaching it, and the fragment manager adds it to the container.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.questions_list_fragment, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after onCreateView has set rootView, so internalFindViewById can resolve the ids.
        viewNotifier.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id that is missing from the layout gives null for that field rather than an error.
        container = ((ViewGroup) hasViews.internalFindViewById(R.id.main_root));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recycler_view));
        searchPanel = ((SearchPanelView) hasViews.internalFindViewById(R.id.searchPanel));
        quickReturnView = ((ViewGroup) hasViews.internalFindViewById(R.id.searchPanelContainer));
        // channelNameText is bound to header_subtitle, and subtitleText to header_title.
        channelNameText = ((android.widget.TextView) hasViews.internalFindViewById(R.id.header_subtitle));
        subtitleText = ((android.widget.TextView) hasViews.internalFindViewById(R.id.header_title));
        sortText = ((android.widget.TextView) hasViews.internalFindViewById(R.id.sorted_by));
        coverImage = ((android.widget.ImageView) hasViews.internalFindViewById(R.id.channel_cover));
        // init runs only after every view field is bound, so it can use all of them.
        init();
    }

    private void loadArguments() {
        Bundle args_ = getArguments();
        // A missing bundle or key leaves the matching field unchanged, just as in the activity's
        // loadExtras.
        if (args_!= null) {
            if (args_.containsKey("mChannelDto")) {
                channelDto = Parcels.unwrap(args_.getParcelable("mChannelDto"));
            }
            if (args_.containsKey("mLocalizationDto")) {
                channelLocalizationDto = Parcels.unwrap(args_.getParcelable("mLocalizationDto"));
            }
            if (args_.containsKey("mLanguageToShow")) {
                // The mLanguageToShow argument fills the inherited language field.
                language = ((Language) args_.getSerializable("mLanguageToShow"));
            }
            if (args_.containsKey("mCountry")) {
                country = ((Country) args_.getSerializable("mCountry"));
            }
        }
    }

    public static RejectListFragment_.FragmentBuilder_ builder() {
        return new RejectListFragment_.FragmentBuilder_();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<
            RejectListFragment_.FragmentBuilder_,
                RejectListFragment>
    {

        public RejectListFragment_.FragmentBuilder_ mChannelDto(ChannelDto mChannelDto) {
            // args is the Bundle held by FragmentBuilder. Each setter adds one entry, and a second
            // call with the same key overwrites the first.
            args.putParcelable("mChannelDto", Parcels.wrap(mChannelDto));
            return this;
        }

        public RejectListFragment_.FragmentBuilder_ mLocalizationDto(ChannelLocalizationDto mLocalizationDto) {
            args.putParcelable("mLocalizationDto", Parcels.wrap(mLocalizationDto));
            return this;
        }

        public RejectListFragment_.FragmentBuilder_ mLanguageToShow(Language mLanguageToShow) {
            args.putSerializable("mLanguageToShow", mLanguageToShow);
            return this;
        }

        public RejectListFragment_.FragmentBuilder_ mCountry(Country mCountry) {
            args.putSerializable("mCountry", mCountry);
            return this;
        }

        @Override
        public RejectListFragment build() {
            // Creates the concrete subclass so argument loading and view binding take place;
            // callers still see it as a plain RejectListFragment.
            RejectListFragment_ fragment_ = new RejectListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
