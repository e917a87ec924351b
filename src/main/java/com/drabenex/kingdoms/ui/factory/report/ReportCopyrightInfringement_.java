package com.drabenex.kingdoms.ui.factory.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabenex.gamescommon.sounds.SoundManager_;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelDto;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class ReportCopyrightInfringement_
    extends ReportCopyrightInfringement
    implements HasViews, OnViewChangedListener
{

    /**
     * The builder and loadArguments share these keys. Renaming one side drops that argument.
     */
    public final static String TITLE_ARG = "title";
    public final static String M_CHANNEL_DTO_ARG = "mChannelDto";
    private View rootView_;
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    /**
     * savedInstanceState is not read here. The screen is rebuilt from its arguments alone.
     */
    private void initDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        loadArguments();
        soundManager = SoundManager_.getInstance_(getActivity());
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Each argument is assigned only when its key is present, so a missing key leaves the field
     * null on first creation.
     */
    private void loadArguments() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(TITLE_ARG)) {
                title = args_.getString(TITLE_ARG);
            }
        }
        if (args_ != null) {
            if (args_.containsKey(M_CHANNEL_DTO_ARG)) {
                // Reverses the Parcels.wrap done by the builder's mChannelDto.
                channelDto = ((ChannelDto) Parcels.unwrap(args_.getParcelable(M_CHANNEL_DTO_ARG)));
            }
        }
    }

    @SuppressWarnings("unchecked")
    public<T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView stores the root and after onDestroyView clears it.
        View view = rootView_;
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap lasts only for this onCreate. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousHelper_ = OnViewChangedNotifier.replaceNotifier(viewBinder);
        initDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper_);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to inflating the layout, not attached to the container, when the superclass
        // makes no view.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.copyright_infringement_specification, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        // Drops the root and each view bound in onViewChanged, so no references to a destroyed
        // hierarchy are kept.
        super.onDestroyView();
        rootView_ = null;
        specificationText = null;
        titleView = null;
        subtitleView = null;
        channelCover = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        specificationText = ((TextView) hasViews.internalFindViewById(R.id.specification_text));
        titleView = ((TextView) hasViews.internalFindViewById(R.id.header_title));
        subtitleView = ((TextView) hasViews.internalFindViewById(R.id.header_subtitle));
        channelCover = ((ImageView) hasViews.internalFindViewById(R.id.channel_cover));
        // init runs after all four views are set, because it writes to each of them.
        init();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged after the superclass onViewCreated, so binding and init repeat for
        // each new view.
        viewBinder.notifyViewChanged(((HasViews) this));
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ReportCopyrightInfringement>
    {


        public FragmentBuilder_ mChannelDto(ChannelDto mChannelDto) {
            // Wrapping with Parcels lets the ChannelDto be stored as a Parcelable. loadArguments
            // unwraps it.
            args.putParcelable(M_CHANNEL_DTO_ARG, Parcels.wrap(mChannelDto));
            return this;
        }

        public FragmentBuilder_ title(String title) {
            args.putString(TITLE_ARG, title);
            return this;
        }

        @Override
        public ReportCopyrightInfringement build() {
            // Builds the subclass so that the arguments are read and the views are bound.
            ReportCopyrightInfringement_ fragment_ = new ReportCopyrightInfringement_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
