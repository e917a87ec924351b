/*
 * Subclasses the companions fragment to supply its services, view wiring and saved state through
 * AndroidAnnotations helpers. In onCreate it fetches the data sources and navigation repository
 * and restores the new-books and screen-state fields. After the view is created it notifies
 * itself, which looks up rootLayout and runs afterViews. The nested builder creates this subclass
 * and attaches the arguments.
 */
package com.drabenex.kingdoms.ui.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.drabenex.kingdoms.R;

import java.util.ArrayList;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserProgressCompanionsFragment_
        extends UserProgressCompanionsFragment
        implements HasViews, OnViewChangedListener
        {

    private View rootView_;
    private final OnViewChangedNotifier injectionHelper_ = new OnViewChangedNotifier();

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById( int id) {
        if (rootView_ == null) {
            return null;
        }
        return (T) rootView_.findViewById(id);
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        // Swaps in this fragment's notifier while services are injected, so the listener
        // registered in injectServices lands on it. The previous notifier is restored afterwards.
        OnViewChangedNotifier injectionHelperPreviousHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper_);
        // Injection runs before super.onCreate, so the parent already sees its data sources and
        // navigation repository.
        injectServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(injectionHelperPreviousHelper);
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        // Uses the parent's view when it returns one. Otherwise it inflates the progress root
        // layout without attaching it to the container.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.progress_root_view_fragment, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView_ = null;
        // Clearing both references makes internalFindViewById return null and drops the destroyed
        // views until the view is created again.
        rootLayout = null;
    }

    private void injectServices( Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.socialDatasource = com.drabenex.kingdoms.datasource.SocialDatasource_.getInstance_(getActivity());
        this.canalesDataSource = com.drabenex.kingdoms.datasource.CanalesDataSource_.getInstance_(getActivity());
        this.credentialsManager = com.drabenex.gamescommon.login.datasource.CredentialsManager_.getInstance_(getActivity());
        this.gameDataSource = com.drabenex.kingdoms.datasource.GameDataSource_.getInstance_(getActivity());
        this.soundManager = com.drabenex.gamescommon.sounds.SoundManager_.getInstance_(getActivity());
        this.navigationRepository = com.drabenex.kingdoms.infrastructure.repositories.UserProgressScreenNavigationRepository_.getInstance_(getActivity());
        restoreSavedState(savedInstanceState);
    }

    private void restoreSavedState( Bundle savedInstanceState) {
        // On a first creation there is no bundle, so the fields keep their defaults.
        if(savedInstanceState == null) {
            return;
        }
        newBooks = ((ArrayList) savedInstanceState.getSerializable("newBooks"));
        newBooksSeen = ((boolean) savedInstanceState.getBoolean("newBooksSeen"));
        screenState = ((UserProgressFragment.ScreenState) savedInstanceState.getSerializable("screenState"));
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // These keys must match the ones read in restoreSavedState.
        savedInstanceState.putSerializable("newBooks", newBooks);
        savedInstanceState.putBoolean("newBooksSeen", newBooksSeen);
        savedInstanceState.putSerializable("screenState", screenState);
    }

    @Override
    public void onViewChanged( HasViews hasViews) {
        // rootLayout is set here before afterViews, which depends on it.
        rootLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.root_view));
        afterViews();
    }

    @Override
    public void onViewCreated( View view,  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies only after the parent's onViewCreated, when rootView_ is set and lookups can
        // succeed.
        injectionHelper_.notifyViewChanged( this);    }

        public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_,UserProgressCompanionsFragment> {

            @Override
            public UserProgressCompanionsFragment build() {
                UserProgressCompanionsFragment_ fragment_ = new UserProgressCompanionsFragment_();
                        fragment_.setArguments(args);
                return fragment_;
            }
        }



}
