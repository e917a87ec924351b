/*
 * Subclass of FacebookActionsDialog that fills its collaborator fields from each type's
 * getInstance_ factory, using the host activity. It also takes part in AndroidAnnotations
 * view-change notification. onCreate puts this fragment's own notifier in place while the fields
 * are injected and the parent's onCreate runs, then restores the previous one. The created view is
 * kept so internalFindViewById can search it, and it is cleared in onDestroyView so later lookups
 * return null. builder is another way to get an instance, with its argument bundle applied.
 */
package com.drabenex.gamescommon.social;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.login.datasource.LoginDataSource_;
import com.drabenex.tools.errormapper.ErrorMapper_;
import com.drabenex.tools.logging.AnalyticsLogger_;
import com.drabenex.tools.social.facebook.FacebookManager_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FacebookActionsDialog_ extends FacebookActionsDialog
        implements HasViews {

    private final OnViewChangedNotifier injectionScope = new OnViewChangedNotifier();

    private View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap ties any view-change listeners registered during creation to this fragment.
        // Restoring the old notifier afterwards leaves the outer scope as it was.
        OnViewChangedNotifier previousScope = OnViewChangedNotifier.replaceNotifier(injectionScope);
        // Injection runs before super.onCreate and calls getActivity, so the fragment must already
        // be attached.
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousScope);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        view = super.onCreateView(inflater, container, savedInstanceState);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference stops the fragment from holding a destroyed view hierarchy;
        // internalFindViewById returns null from then on.
        view = null;
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (view == null ? null : view.findViewById(id));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the parent has handled the new view, so listeners can look children up
        // through internalFindViewById.
        injectionScope.notifyViewChanged(this);

    }

    private void injectFields(Bundle savedInstanceState) {
        this.facebookManager = FacebookManager_.getInstance_(getActivity());
        this.credentialsManager = CredentialsManager_.getInstance_(getActivity());
        this.errorMapper = ErrorMapper_.getInstance_(getActivity());
        this.loginDataSource = LoginDataSource_.getInstance_(getActivity());
        this.analyticsLogger = AnalyticsLogger_.getInstance_(getActivity());
        this.facebookActions = FacebookActions_.getInstance_(getActivity());
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, FacebookActionsDialog> {

        @Override
        public FacebookActionsDialog build() {
            // Builds the subclass so injection still happens; args is the bundle collected by the
            // FragmentBuilder base class.
            FacebookActionsDialog_ fragment_ = new FacebookActionsDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
