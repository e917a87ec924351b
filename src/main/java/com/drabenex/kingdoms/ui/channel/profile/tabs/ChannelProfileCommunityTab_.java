/*
 * Subclass of ChannelProfileCommunityTab that fills in its fields and wires up its view. The
 * channel, country and language come from the arguments set through FragmentBuilder_, and the data
 * source comes from the activity. After recreation, a saved channel replaces the one from the
 * arguments. onCreate fills these fields before the base onCreate runs, and onViewCreated later
 * calls onViewChanged, which finds the list and runs init.
 */
package com.drabenex.kingdoms.ui.channel.profile.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.CanalesDataSource_;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.enums.Country;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class ChannelProfileCommunityTab_
    extends ChannelProfileCommunityTab
    implements HasViews, OnViewChangedListener
{

    public final static String M_CHANNEL_ARG = "mChannel";
    public final static String M_COUNTRY_ARG = "mCountry";
    public final static String M_LANGUAGE_ARG = "mLanguage";
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    private View rootView;

    private void inject(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
        mDataSource = CanalesDataSource_.getInstance_(getActivity());
        // This runs after readArguments, so on recreation the saved channel overrides the argument
        // one, while country and language stay as given in the arguments.
        restoreChannel(savedInstanceState);
    }

    private void restoreChannel(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // Only the channel is put into the saved state, so it is the only value brought back here.
        mChannel = ((ChannelDto) Parcels.unwrap(bundle.getParcelable(M_CHANNEL_ARG)));
    }

    public final static ChannelProfileCommunityTab_.FragmentBuilder_ builder() {
        return new ChannelProfileCommunityTab_.FragmentBuilder_();
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args!= null) {
            // Each key is read only when present, so a builder setter that was never called leaves
            // that field at its default null.
            if (args.containsKey(M_CHANNEL_ARG)) {
                mChannel = ((ChannelDto) Parcels.unwrap(args.getParcelable(M_CHANNEL_ARG)));
            }
            if (args.containsKey(M_COUNTRY_ARG)) {
                mCountry = ((Country) args.getSerializable(M_COUNTRY_ARG));
            }
            if (args.containsKey(M_LANGUAGE_ARG)) {
                mLanguage = ((Language) args.getSerializable(M_LANGUAGE_ARG));
            }
        }
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Before onCreateView and after onDestroyView there is no root view, so every lookup gives
        // null.
        if (rootView == null) {
            return ((T) null);
        }
        return ((T) rootView.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes injector the current notifier and returns the previous one, which
        // is put back after super.onCreate, so the listener registered in inject goes to this
        // fragment's injector.
        OnViewChangedNotifier _injectHelperOrigin = OnViewChangedNotifier.replaceNotifier(injector);
        inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(_injectHelperOrigin);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the base class's onCreateView is kept; otherwise the ranking layout
        // is inflated without attaching it, leaving the container to add it.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.channel_profile_ranking_fragment, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // The list goes with the view, so nothing keeps pointing at a destroyed list.
        mRecyclerView = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(M_CHANNEL_ARG, Parcels.wrap(mChannel));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Called through notifyViewChanged from onViewCreated, so the list is looked up in the
        // fresh rootView and init sees it set; a layout without R.id.list leaves it null.
        mRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.list));
        init();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        injector.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ChannelProfileCommunityTab>
    {


        public FragmentBuilder_ mChannel(ChannelDto mChannel) {
            // The channel is wrapped to fit into the Bundle; readArguments unwraps it under the
            // same key.
            args.putParcelable(M_CHANNEL_ARG, Parcels.wrap(mChannel));
            return this;
        }

        public FragmentBuilder_ mCountry(Country mCountry) {
            args.putSerializable(M_COUNTRY_ARG, mCountry);
            return this;
        }

        public FragmentBuilder_ mLanguage(Language mLanguage) {
            args.putSerializable(M_LANGUAGE_ARG, mLanguage);
            return this;
        }

        @Override
        public ChannelProfileCommunityTab build() {
            // This subclass is what gets built, so the argument reading and injection above
            // happen; it is returned typed as the base tab.
            ChannelProfileCommunityTab_ fragment_ = new ChannelProfileCommunityTab_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
