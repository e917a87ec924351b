/*
 * AndroidAnnotations subclass that wires up the fragment. onCreate injects the country argument
 * and the single data-source instances. onCreateView inflates the layout when the parent returns
 * no view. onViewCreated fires the notifier, which binds the text view and click listeners and
 * then calls init. The builder stores the starting country as a serializable argument, and
 * onDestroyView drops the view references so the next view cycle binds them again.
 */
package com.drabenex.kingdoms.dashboard.setcountry.setcountry;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.login.datasource.LoginDataSource_;
import com.drabenex.kingdoms.R;
import com.drabenex.tools.nationality.Nationality;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DashboardSelectCountryFragment_
    extends DashboardSelectCountryFragment
    implements HasViews, OnViewChangedListener
{

    public final static String M_SELECTED_COUNTRY_ARG = "mSelectedCountry";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public static DashboardSelectCountryFragment_.FragmentBuilder_ builder() {
        return new DashboardSelectCountryFragment_.FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so that the listener registered in injectDependencies
        // is attached to it, then puts the previous notifier back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Sets country only when the argument key is present; otherwise it stays null and the
        // placeholder prompt is shown.
        loadArguments();
        loginDataSource = LoginDataSource_.getInstance_(getActivity());
        credentialsManager = CredentialsManager_.getInstance_(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the layout only when the parent class supplies no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.dashboard_select_country_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Cleared so the old view can't be reached; onViewChanged binds it again when the view is
        // next created.
        countryText = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        countryText = ((TextView) hasViews.internalFindViewById(R.id.set_country_chosen_text_view));
        View setCountryConfirmButton = hasViews.internalFindViewById(R.id.set_country_confirm_button);
        View setCountryChooser = hasViews.internalFindViewById(R.id.set_country_chooser);
        // The null checks let the layout leave out either control; listeners are attached only to
        // views that were found.
        if (setCountryConfirmButton!= null) {
            setCountryConfirmButton.setOnClickListener(new ConfirmClickListener(this));
        }
        if (setCountryChooser!= null) {
            setCountryChooser.setOnClickListener(new ChooserClickListener(this));
        }
        // init runs last because it writes the starting text into countryText, which must be bound
        // first.
        init();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged now that contentView_ is set, so internalFindViewById can find
        // the ids.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void loadArguments() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey(M_SELECTED_COUNTRY_ARG)) {
                country = ((Nationality) args.getSerializable(M_SELECTED_COUNTRY_ARG));
            }
        }
    }

    @Override
    public <T
        extends View>
    T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, while contentView_ is null.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<DashboardSelectCountryFragment_.FragmentBuilder_, DashboardSelectCountryFragment>
    {


        @Override
        public DashboardSelectCountryFragment build() {
            // Always creates the generated subclass, so injection and binding take place even
            // though the return type is the parent.
            DashboardSelectCountryFragment_ fragment_ = new DashboardSelectCountryFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public DashboardSelectCountryFragment_.FragmentBuilder_ mSelectedCountry(Nationality mSelectedCountry) {
            args.putSerializable(M_SELECTED_COUNTRY_ARG, mSelectedCountry);
            return this;
        }

    }

}
