/*
 * Concrete subclass that wires up DashboardSelectCountryFragment: it restores the initial country
 * from arguments, fills loginDataSource and credentialsManager, inflates the layout and binds
 * click handlers. The order matters. onCreate registers this fragment as a view-change listener.
 * onViewCreated lets the parent find its text views and then fires onViewChanged, which attaches
 * the listeners and calls init. FragmentBuilder_ creates instances with arguments.
 */
package com.drabenex.gamescommon.dashboard.setcountry;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.login.datasource.LoginDataSource_;
import com.drabenex.tools.nationality.Nationality;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DashboardSelectCountryFragment_ extends DashboardSelectCountryFragment
        implements HasViews, OnViewChangedListener {

    public static final String M_SELECTED_COUNTRY_ARG = "mSelectedCountry";
    private View rootView_;

    /**
     * Notifier owned by this fragment. onCreate swaps it in as the current notifier so that the
     * listener registration targets it.
     */
    private final OnViewChangedNotifier injectionHelper_ = new OnViewChangedNotifier();

    private void initInjections(final Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restoreArguments();
        loginDataSource = LoginDataSource_.getInstance_(getActivity());
        credentialsManager = CredentialsManager_.getInstance_(getActivity());
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void restoreArguments() {
        final Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(M_SELECTED_COUNTRY_ARG)) {
                // The Bundle holds the country as a Serializable under M_SELECTED_COUNTRY_ARG,
                // written by FragmentBuilder_.mSelectedCountry.
                selectedCountry = (com.drabenex.tools.nationality.Nationality) args.getSerializable(M_SELECTED_COUNTRY_ARG);
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null once the view is destroyed, because onDestroyView clears rootView_.
        View view = rootView_;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // Swapping in injectionHelper_ makes registerOnViewChangedListener in initInjections
        // attach this fragment to it. The previous notifier is put back afterwards, so the swap
        // lasts only for this call.
        OnViewChangedNotifier previousInjectionHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper_);
        // Arguments and injected members are set before super.onCreate runs.
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjectionHelper);
    }

    @Override
    public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container,
                             android.os.Bundle savedInstanceState) {
        // Falls back to inflating the country layout when the superclass supplies no view.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.dashboard_select_country_fragment, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView_ = null;
    }

    @Override
    public void onViewChanged(final HasViews hasViews) {
        // Either view may be missing from the layout, so listeners are attached only to the views
        // that are found.
        View view_set_country_confirm_button = (View) hasViews.internalFindViewById(R.id.set_country_confirm_button);
        View view_set_country_chooser = (View) hasViews.internalFindViewById(R.id.set_country_chooser);
        if (view_set_country_confirm_button != null) {
            view_set_country_confirm_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    setCountryConfirmButtonClicked();
                }
            });
        }
        if (view_set_country_chooser != null) {
            view_set_country_chooser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    showCountryPicker();
                }
            });
        }
        // Runs after the parent's onViewCreated has found the text views that init writes to.
        init();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // super.onViewCreated must come first, so that chosenCountryTextView and confirmTextView
        // are set before onViewChanged calls init.
        injectionHelper_.notifyViewChanged(this);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, com.drabenex.gamescommon.dashboard.setcountry.DashboardSelectCountryFragment> {

        public FragmentBuilder_ mSelectedCountry(com.drabenex.tools.nationality.Nationality mSelectedCountry) {
            args.putSerializable(M_SELECTED_COUNTRY_ARG, mSelectedCountry);
            return this;
        }

        @Override
        public com.drabenex.gamescommon.dashboard.setcountry.DashboardSelectCountryFragment build() {
            // Hands the accumulated args Bundle to the new fragment. restoreArguments reads it
            // back in onCreate.
            DashboardSelectCountryFragment_ fragment_ = new DashboardSelectCountryFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
