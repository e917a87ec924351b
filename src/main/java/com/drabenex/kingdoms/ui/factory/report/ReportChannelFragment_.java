/*
 * Extends ReportChannelFragment to fill its fields from the fragment arguments and its view fields
 * from the inflated layout. During onCreate it makes its own OnViewChangedNotifier current, so the
 * registration in initDependencies attaches to that notifier. onViewCreated then fires the
 * notifier, which calls onViewChanged to look up the views, wire the list click and call init. The
 * selected reason and index are written in onSaveInstanceState and read back in restoreState under
 * matching keys. FragmentBuilder_, used by getNewFragment, packs the channel and language into the
 * arguments bundle.
 */
package com.drabenex.kingdoms.ui.factory.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.drabenex.gamescommon.language.Language;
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

public final class ReportChannelFragment_
    extends ReportChannelFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * The builder writes under these bundle keys and loadArguments reads under them. Changing the
     * key on only one side silently drops that argument.
     */
    public final static String M_CHANNEL_DTO_ARG = "mChannelDto";
    public final static String M_LANGUAGE_ARG = "mLanguage";
    private View rootView_;
    /**
     * The notifier made current only while onCreate runs. onViewCreated fires it so that
     * onViewChanged is called.
     */
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    private void initDependencies(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just set to viewBinder.
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        loadArguments();
        // Runs after loadArguments and before super.onCreate, so the data source is set before any
        // code in the superclass onCreate.
        canalesDataSource = CanalesDataSource_.getInstance_(getActivity());
        restoreState(savedInstanceState);
    }

    private void restoreState(Bundle savedInstanceState) {
        // On a first start there is no saved bundle, and the selection fields are left as they
        // are.
        if (savedInstanceState == null) {
            return;
        }
        // The keys must match those written in onSaveInstanceState. getInt returns 0 when the key
        // is missing.
        selectedReason = ((DisapprovalReason) savedInstanceState.getSerializable("mSelectedReason"));
        selectedIndex = savedInstanceState.getInt("mSelectedIndex");
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void loadArguments() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(M_CHANNEL_DTO_ARG)) {
                // Reverses the Parcels.wrap done by the builder's mChannelDto.
                channelDto = ((ChannelDto) Parcels.unwrap(args_.getParcelable(M_CHANNEL_DTO_ARG)));
            }
        }
        if (args_ != null) {
            if (args_.containsKey(M_LANGUAGE_ARG)) {
                language = ((Language) args_.getSerializable(M_LANGUAGE_ARG));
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
        // Swaps in viewBinder and restores the previous notifier after super.onCreate, so the swap
        // lasts only for this onCreate.
        OnViewChangedNotifier previousHelper_ = OnViewChangedNotifier.replaceNotifier(viewBinder);
        initDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper_);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the superclass view if there is one. Otherwise it inflates factory_report_fragment
        // without attaching it to the container, and the returned view is attached by the
        // framework.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.factory_report_fragment, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the root and each view bound in onViewChanged, so no references to the destroyed
        // hierarchy are kept. onViewChanged assigns them again for the next view.
        rootView_ = null;
        reasonsList = null;
        subtitleView = null;
        problemTitleView = null;
        headerTitleView = null;
        channelCover = null;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putSerializable("mSelectedReason", selectedReason);
        savedInstanceState.putInt("mSelectedIndex", selectedIndex);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        reasonsList = ((ListView) hasViews.internalFindViewById(R.id.reasons_list));
        subtitleView = ((CustomFontTextView) hasViews.internalFindViewById(R.id.header_subtitle));
        problemTitleView = ((CustomFontTextView) hasViews.internalFindViewById(R.id.questions_factory_report_title));
        headerTitleView = ((TextView) hasViews.internalFindViewById(R.id.header_title));
        channelCover = ((ImageView) hasViews.internalFindViewById(R.id.channel_cover));
        if (reasonsList!= null) {
            // A row click hands its position to reasonsListItemClicked.
            reasonsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                public void onItemClick(AdapterView<?> prmAdapterView, View prmView, int prmInt, long prmLong) {
                    ReportChannelFragment_.this.reasonsListItemClicked(prmInt);
                }

            }
            );
        }
        // init runs only after every view field has been assigned, because it writes to the header
        // views, the cover and the list.
        init();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged after the superclass onViewCreated, so binding and init repeat each
        // time a new view is created.
        viewBinder.notifyViewChanged(((HasViews) this));
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ReportChannelFragment>
    {


        public FragmentBuilder_ mChannelDto(ChannelDto mChannelDto) {
            // Wrapping with Parcels lets a ChannelDto be stored as a Parcelable in the bundle.
            args.putParcelable(M_CHANNEL_DTO_ARG, Parcels.wrap(mChannelDto));
            return this;
        }

        public FragmentBuilder_ mLanguage(Language mLanguage) {
            args.putSerializable(M_LANGUAGE_ARG, mLanguage);
            return this;
        }

        @Override
        public ReportChannelFragment build() {
            // Builds the subclass so that argument loading and view binding run.
            ReportChannelFragment_ fragment_ = new ReportChannelFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
