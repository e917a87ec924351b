/*
 * Subclass of ChooseFragment that fills its dependencies and wires its buttons at fixed points of
 * the fragment lifecycle. onCreate swaps in this instance's notifier, injects five singletons
 * obtained from the activity, runs the parent onCreate, then restores the previous notifier. After
 * the view exists, onViewCreated fires the notifier, which calls onViewChanged to look up buttons
 * in the stored root view, attach click listeners and then call afterViews. The nested builder
 * creates instances with arguments.
 */
package com.drabenex.gamescommon.login.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.login.datasource.LoginDataSource_;
import com.drabenex.tools.errormapper.ErrorMapper_;
import com.drabenex.tools.logging.AnalyticsLogger_;
import com.drabenex.tools.social.facebook.FacebookManager_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChooseFragment_ extends ChooseFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Set only between onCreateView and onDestroyView; view lookups outside that window return
     * null.
     */
    private View rootView;
    /**
     * Per-instance notifier that receives this fragment's registration during inject.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = rootView;
        if (view == null) {
            return null;
        } else {
            return view.findViewById(id);
        }
    }

    private void inject(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which is this instance's own because
        // onCreate swapped it in first.
        OnViewChangedNotifier.registerOnViewChangedListener(this);

        loginDataSource = LoginDataSource_.getInstance_(getActivity());
        errorMapper = ErrorMapper_.getInstance_(getActivity());
        facebookManager = FacebookManager_.getInstance_(getActivity());
        credentialsManager = CredentialsManager_.getInstance_(getActivity());
        analyticsLogger = AnalyticsLogger_.getInstance_(getActivity());
        // Runs only after all five fields are assigned, so it can use any of them.
        afterInject();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap is undone after super.onCreate, so the replacement lasts only for this call.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        inject(savedInstanceState);
        // Called after inject, so the injected fields are already set while the parent's onCreate
        // runs.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the reference makes later lookups return null instead of searching a destroyed
        // view.
        rootView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View emailLoginButton = hasViews.internalFindViewById(R.id.email_login_button);
        View supportButton = hasViews.internalFindViewById(R.id.support_button);
        View agreePrivacyButton = hasViews.internalFindViewById(R.id.agree_privacy_button);
        View fbLoginButton = hasViews.internalFindViewById(R.id.fb_login_button);
        View googleSignInButton = hasViews.internalFindViewById(R.id.button_sign_in_google);
        
        // Each button is optional; a layout lacking one of these ids simply gets no listener for
        // it.
        if (emailLoginButton!= null) {
            emailLoginButton.setOnClickListener(new ChooseEmailLoginClickListener(this));
        }
        if (supportButton!= null) {
            supportButton.setOnClickListener(new ChooseSupportClickListener(this));
        }
        if (agreePrivacyButton!= null) {
            agreePrivacyButton.setOnClickListener(new ChooseAgreePrivacyClickListener(this));
        }
        if (fbLoginButton!= null) {
            fbLoginButton.setOnClickListener(new ChooseFacebookLoginClickListener(this));
        }
        if (googleSignInButton!= null) {
            googleSignInButton.setOnClickListener(new ChooseGoogleSignInClickListener(this));
        }
        // Runs after every present button has its listener.
        afterViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the parent call so the view is in place; this triggers onViewChanged for the
        // registered listener.
        injector.notifyViewChanged(this);
    }

    public static ChooseFragment_.FragmentBuilder_ builder() {
        return new ChooseFragment_.FragmentBuilder_();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<ChooseFragment_.FragmentBuilder_, ChooseFragment> {


        @Override
        public ChooseFragment build() {
            // Builds this subclass rather than ChooseFragment so the injection and view wiring
            // above take effect, with the builder's accumulated arguments attached.
            ChooseFragment_ fragment_ = new ChooseFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
