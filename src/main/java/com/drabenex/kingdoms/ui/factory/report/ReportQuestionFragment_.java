/*
 * Wraps ReportQuestionFragment with its setup. onCreate reads the channel argument, fetches the
 * channel data source and restores the saved selection. onViewCreated fires a notifier whose
 * callback finds the header, title, cover and list views, hooks list clicks and calls init().
 * onDestroyView drops those view references again, and onSaveInstanceState writes the selection
 * back under the keys init_ reads. Instances are created through FragmentBuilder_, which carries
 * the channel argument.
 */
package com.drabenex.kingdoms.ui.factory.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.CanalesDataSource_;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.enums.DisapprovalReason;
import com.drabenex.tools.widget.CustomFontTextView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.parceler.Parcels;

public final class ReportQuestionFragment_ extends ReportQuestionFragment implements HasViews, OnViewChangedListener {

    /**
     * Holds the same key string that the builder and injectFragmentArguments_ use literally for
     * the wrapped channel.
     */
    public static final String M_CHANNEL_DTO_ARG = "mChannelDto";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass gets the first chance to supply a view. Only when it returns null is the
        // report layout inflated, without attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.factory_report_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the content view makes internalFindViewById return null until the next
        // onCreateView. The view fields are nulled so the fragment keeps no references into the
        // destroyed hierarchy.
        contentView_ = null;
        reasonsList = null;
        subtitleView = null;
        problemTitleView = null;
        headerTitleView = null;
        channelCover = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Static listener registration goes to whichever notifier is current. This one is swapped
        // in for the duration of onCreate, and the previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate so channelDto, canalesDataSource and the restored
        // selection are set before the superclass sees them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        canalesDataSource = CanalesDataSource_.getInstance_(getActivity());
        // With no saved state the selection fields keep their initial values. getInt yields 0 if
        // the index key is missing from a bundle.
        if (savedInstanceState != null) {
            selectedReason = ((DisapprovalReason) savedInstanceState.getSerializable("mSelectedReason"));
            selectedIndex = savedInstanceState.getInt("mSelectedIndex");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("mSelectedReason", selectedReason);
        outState.putInt("mSelectedIndex", selectedIndex);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        reasonsList = (ListView) hasViews.internalFindViewById(R.id.reasons_list);
        subtitleView = (CustomFontTextView) hasViews.internalFindViewById(R.id.header_subtitle);
        problemTitleView = (CustomFontTextView) hasViews.internalFindViewById(R.id.questions_factory_report_title);
        headerTitleView = (TextView) hasViews.internalFindViewById(R.id.header_title);
        channelCover = (ImageView) hasViews.internalFindViewById(R.id.channel_cover);
        // reasonsList is null when the layout has no reasons_list, and then no click listener is
        // attached.
        if (reasonsList != null) {
            reasonsList.setOnItemClickListener(new ReportQuestionItemClickListener(this));
        }
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // A channel is assigned only when the argument bundle exists and contains the key;
        // otherwise channelDto keeps its previous value.
        if (args != null) {
            if (args.containsKey("mChannelDto")) {
                channelDto = ((ChannelDto) Parcels.unwrap(args.getParcelable("mChannelDto")));
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, so every lookup in
        // onViewChanged yields null during those phases.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, ReportQuestionFragment> {

        /**
         * Wraps the channel with Parceler so it can travel as a Parcelable. A fragment built
         * without calling this gets no channel argument.
         */
        public FragmentBuilder_ mChannelDto(ChannelDto mChannelDto) {
            args.putParcelable("mChannelDto", Parcels.wrap(mChannelDto));
            return this;
        }

        @Override
        public ReportQuestionFragment build() {
            ReportQuestionFragment_ fragment = new ReportQuestionFragment_();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
