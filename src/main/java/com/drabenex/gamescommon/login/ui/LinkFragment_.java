/*
 * Subclass of LinkFragment that looks up the data source, error mapper, Facebook manager,
 * analytics logger and credentials manager from the activity on creation, before the base onCreate
 * runs. It keeps the inflated view for id lookups until the view is destroyed, notifies
 * view-change listeners once the view is set up, and offers a builder that creates instances
 * carrying the builder's arguments.
 */
package com.drabenex.gamescommon.login.ui;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.login.datasource.LoginDataSource_;
import com.drabenex.tools.errormapper.ErrorMapper_;
import com.drabenex.tools.logging.AnalyticsLogger_;
import com.drabenex.tools.social.facebook.FacebookManager_;

public final class LinkFragment_ extends LinkFragment implements HasViews {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The shared notifier is swapped for this instance's during creation and then restored, so
        // only registrations made in this window land here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Dependencies are set before super.onCreate, so they are present for every later
        // lifecycle call.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void init_(Bundle savedInstanceState) {
        // Each lookup uses the host activity, which is available while onCreate runs.
        loginDataSource = LoginDataSource_.getInstance_(getActivity());
        errorMapper = ErrorMapper_.getInstance_(getActivity());
        facebookManager = FacebookManager_.getInstance_(getActivity());
        analyticsLogger = AnalyticsLogger_.getInstance_(getActivity());
        credentialsManager = CredentialsManager_.getInstance_(getActivity());
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the reference once the view is gone.
        contentView_ = null;
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, LinkFragment> {

        @Override
        public LinkFragment build() {
            LinkFragment_ fragment_ = new LinkFragment_();
            // Puts the builder's argument bundle on the new fragment.
            fragment_.setArguments(args);
            return fragment_;
        }

    }
}
