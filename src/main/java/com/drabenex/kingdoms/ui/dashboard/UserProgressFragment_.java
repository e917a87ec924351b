package com.drabenex.kingdoms.ui.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.sounds.SoundManager_;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.CanalesDataSource_;
import com.drabenex.kingdoms.datasource.GameDataSource_;
import com.drabenex.kingdoms.datasource.SocialDatasource_;
import com.drabenex.kingdoms.dto.ChannelBookDto;

import java.util.ArrayList;

import n.a.a.a.d_2;
import n.a.a.b.a_2;
import n.a.a.b.b_2;
import n.a.a.b.c_2;

/**
 * Adds service injection, saved-state restore and root view binding. Instances come from
 * builder().
 */
public final class UserProgressFragment_
        extends UserProgressFragment
        implements a_2, b_2 {

    private View rootView;
    private final c_2 viewChangeNotifier = new c_2();

    /**
     * Services are set before restoring, and restoring overwrites newBooks, newBooksSeen and
     * screenState.
     */
    private void injectServices(Bundle bundle) {
        c_2.a((b_2) this);
        this.socialDatasource = SocialDatasource_.getInstance_(getActivity());
        this.canalesDataSource = CanalesDataSource_.getInstance_(getActivity());
        this.credentialsManager = CredentialsManager_.getInstance_(getActivity());
        this.gameDataSource = GameDataSource_.getInstance_(getActivity());
        this.soundManager = SoundManager_.getInstance_(getActivity());
        restoreInstanceState(bundle);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Services are injected before super.onCreate so they already exist when the base class
        // starts.
        c_2 previousNotifier = c_2.a(viewChangeNotifier);
        injectServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.a(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Falls back to the root layout when the base class supplies no view.
            rootView = inflater.inflate(R.layout.progress_root_view_fragment, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // After this, internalFindViewById returns null and rootLayout no longer points at dead
        // views.
        super.onDestroyView();
        rootView = null;
        rootLayout = null;
    }

    @Override
    public void onSaveInstanceState(Bundle beanClassOverrideProperties) {
        // Keys must match those read in restoreInstanceState.
        super.onSaveInstanceState(beanClassOverrideProperties);
        beanClassOverrideProperties.putSerializable("newBooks", this.newBooks);
        beanClassOverrideProperties.putBoolean("newBooksSeen", this.newBooksSeen);
        beanClassOverrideProperties.putSerializable("screenState", this.screenState);
    }

    private void restoreInstanceState(Bundle saveState) {
        if (saveState == null) {
            return;
        }
        this.newBooks = ((ArrayList<ChannelBookDto>) saveState.getSerializable("newBooks"));
        this.newBooksSeen = saveState.getBoolean("newBooksSeen");
        // afterViews later reassigns screenState from preferences when the view is bound.
        this.screenState = ((UserProgressFragment.ScreenState) saveState.getSerializable("screenState"));
    }

    @Override
    public void onViewChanged(a_2 hasViews) {
        // rootLayout must be set before afterViews. afterViews also uses credentialsManager, which
        // onCreate has already injected.
        rootLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.root_view));
        afterViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangeNotifier.a((a_2) this);
    }

    public static class FragmentBuilder_ extends d_2<FragmentBuilder_, UserProgressFragment> {

        @Override
        public UserProgressFragment build() {
            UserProgressFragment_ fragment_ = new UserProgressFragment_();
            // Builder arguments become the fragment's arguments.
            fragment_.setArguments(a);
            return fragment_;
        }
    }
}
