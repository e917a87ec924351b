/*
 * Concrete subclass that wires the starter-pack out-of-lives dialog, like the plain variant but
 * with one extra button binding. Collaborators are injected during onCreate while a private
 * OnViewChangedNotifier is installed, so this fragment registers on it. The previous notifier is
 * put back afterwards. When the view is created, the notifier calls onViewChanged. That method
 * attaches the close, watch-video and starter-pack click listeners and then runs afterViews
 * followed by afterViewsStarter.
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

public final class GetMoreLivesDialogStarter_
        extends GetMoreLivesDialogStarter
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        // Must come before super.onCreate, because the base onCreate reads
        // productsInteractorFactory, which injectFields assigns.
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
        // super runs first, so both base and starter views are found before the notifier triggers
        // afterViews.
        injectionHelper.notifyViewChanged(((HasViews)(this)));
    }

    private View rootView;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With rootView null, internalFindViewById yields null for every id.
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
        afterInject();
        // init runs after afterInject and before super.onCreate, so adsInteractor exists when
        // afterViews checks it.
        init();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        View view = rootView;
        if (view == null) {
            // Reached before onCreateView or after onDestroyView.
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View view_close = ((View) hasViews.internalFindViewById(R.id.button_close));
        View view_watchVideo = ((View) hasViews.internalFindViewById(R.id.watch_video));
        View view_freeStarterPack = ((View) hasViews.internalFindViewById(R.id.starter_pack_button));
        if (view_close != null) {
            // Each listener is bound only if the layout contains its id.
            view_close.setOnClickListener(new GetMoreLivesStarterClickListener(this));
        }
        if (view_watchVideo != null) {
            view_watchVideo.setOnClickListener(new StarterWatchVideoListener(this));
        }
        if (view_freeStarterPack != null){
            view_freeStarterPack.setOnClickListener(new StarterPackClickListener(this));
        }
        // afterViews starts the product request and sets the ads container visibility;
        // afterViewsStarter then fills the description text.
        afterViews();
        afterViewsStarter();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, GetMoreLivesDialogStarter> {

        @Override
        public GetMoreLivesDialogStarter build() {
            GetMoreLivesDialogStarter_ fragment_ = new GetMoreLivesDialogStarter_();
            // Arguments gathered by the builder are attached before the fragment is returned.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
