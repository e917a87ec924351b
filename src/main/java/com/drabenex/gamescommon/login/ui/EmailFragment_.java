/*
 * Wires up EmailFragment: it supplies dependencies, keeps the root view and binds the submit
 * button. onCreate makes this fragment's notifier current while injectDependencies fetches the
 * login data source, analytics logger and credentials manager and registers this fragment as
 * listener; it then restores the previous notifier. onViewCreated fires the notifier, so
 * onViewChanged attaches a SubmitClickListener and then calls afterViews. The view comes only from
 * the superclass; nothing is inflated here.
 */
package com.drabenex.gamescommon.login.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.login.datasource.LoginDataSource_;
import com.drabenex.tools.logging.AnalyticsLogger_;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EmailFragment_ extends EmailFragment implements HasViews, OnViewChangedListener {

    private View _contentView_;

    private final OnViewChangedNotifier _injectionHelper_ = new OnViewChangedNotifier();

    private void injectDependencies(Bundle savedInstanceState_) {
        // Registration goes to the notifier made current in onCreate, which is _injectionHelper_;
        // calling this outside onCreate would register elsewhere.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loginDataSource = LoginDataSource_.getInstance_(getActivity());
        analyticsLogger = com.drabenex.tools.logging.AnalyticsLogger_.getInstance_(getActivity());
        credentialsManager = CredentialsManager_.getInstance_(getActivity());
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        if (_contentView_ == null) {
            return null;
        }
        return (T) _contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousValue = OnViewChangedNotifier.replaceNotifier(_injectionHelper_);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousValue);
    }

    @Override
    public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState) {
        // If the superclass returns null, no view exists, lookups return null and no listener is
        // attached.
        this._contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return _contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the destroyed hierarchy is not retained and later lookups return null.
        _contentView_ = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A layout without agree_privacy_button leaves submit unbound, yet afterViews still runs.
        View confirm_button = hasViews.internalFindViewById(R.id.agree_privacy_button);
        if (confirm_button != null) {
            confirm_button.setOnClickListener(new SubmitClickListener(this));
        }
        afterViews();
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        _injectionHelper_.notifyViewChanged(this);
    }

    /**
     * 创建EmailFragemt，填充Fragment Arguments
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, EmailFragment> {

        @Override
        public EmailFragment build() {
            // The builder's collected args become this fragment's arguments.
            EmailFragment_ fragment_ = new EmailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
