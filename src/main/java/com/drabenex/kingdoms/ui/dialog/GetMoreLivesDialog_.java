/*
 * Concrete subclass that wires the plain out-of-lives dialog. It injects shared collaborators
 * during onCreate, then binds click listeners and calls afterViews once the view exists. onCreate
 * installs its own OnViewChangedNotifier while injecting, so registerOnViewChangedListener
 * attaches this fragment to it, and then restores the previous notifier. onViewCreated fires that
 * notifier, which calls back onViewChanged with this fragment as the source of views.
 */
package com.drabenex.kingdoms.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.sounds.SoundManager_;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.animations.AnimationsLoader_;
import com.drabenex.kingdoms.datasource.GameDataSource_;
import com.drabenex.kingdoms.domain.dependencyinjection.ShopInteractorFactory_;
import com.drabenex.kingdoms.utils.KingdomsShopManager_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GetMoreLivesDialog_
        extends GetMoreLivesDialog
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        // Injection runs before super.onCreate because the base onCreate builds
        // buyProductInteractor from productsInteractorFactory, which is only set here.
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, so the base onViewCreated has already looked up the views that
        // afterViews reads.
        injectionHelper.notifyViewChanged(((HasViews)(this)));
    }

    private View rootView;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing rootView makes internalFindViewById return null until a new view is created.
        rootView = null;
    }

    private void injectFields(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        soundManager = SoundManager_.getInstance_(getActivity());
        shopManager = KingdomsShopManager_.getInstance_(getActivity());
        gameDataSource = GameDataSource_.getInstance_(getActivity());
        productsInteractorFactory = ShopInteractorFactory_.getInstance_(getActivity());
        credentialsManager = CredentialsManager_.getInstance_(getActivity());
        animationsLoader = AnimationsLoader_.getInstance_(getActivity());
        // afterInject may log the out-of-lives event; init then creates the ads and campaign
        // interactors.
        afterInject();
        init();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        View view = rootView;
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View view_close = ((View) hasViews.internalFindViewById(R.id.button_close));
        View view_watchVideo = ((View) hasViews.internalFindViewById(R.id.watch_video));
        // A layout without a given id leaves that click unbound instead of failing.
        if (view_close != null) {
            view_close.setOnClickListener(new CloseClickListener(this));
        }
        if (view_watchVideo != null) {
            view_watchVideo.setOnClickListener(new WatchVideoListener(this));
        }
        // afterViews comes last, after the listeners, so the ads container check and the product
        // request see a fully bound view.
        afterViews();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, GetMoreLivesDialog> {

        @Override
        public GetMoreLivesDialog build() {
            GetMoreLivesDialog_ fragment_ = new GetMoreLivesDialog_();
            // The builder's collected arguments become the fragment's arguments bundle.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
