/*
 * Supplies the dependencies, bundle state and root view that the progress fragment expects.
 * onCreate swaps in its own view-change notifier while injectServices registers the fragment,
 * fetches the data sources, credentials and sound manager, and restores newBooks, newBooksSeen and
 * screenState from the bundle. onViewCreated fires the notifier, which binds rootLayout and runs
 * afterViews; onDestroyView drops the view references. The nested builder creates instances
 * carrying their arguments.
 */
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

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserProgressFragment_
        extends UserProgressFragment
        implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();

    /**
     * Registration attaches to whichever notifier is currently installed, so this must run while
     * the fragment's own notifier is in place.
     */
    private void injectServices(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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
        // Putting the previous notifier back afterwards limits the swap to this fragment's
        // creation.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
        injectServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the parent's view if it returns one; otherwise it inflates
        // progress_root_view_fragment, whose root_view later becomes rootLayout.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.progress_root_view_fragment, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both references makes internalFindViewById return null and keeps views from
        // being used after they are destroyed.
        rootView = null;
        rootLayout = null;
    }

    @Override
    public void onSaveInstanceState(Bundle beanClassOverrideProperties) {
        super.onSaveInstanceState(beanClassOverrideProperties);
        // These three fields are read back under the same keys by restoreInstanceState.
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
        this.screenState = ((UserProgressFragment.ScreenState) saveState.getSerializable("screenState"));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // rootLayout must be bound before afterViews and before any initViews call, since both
        // work through it.
        rootLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.root_view));
        afterViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangeNotifier.notifyViewChanged(this);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, UserProgressFragment> {

        @Override
        public UserProgressFragment build() {
            // Creating this class rather than its parent ensures that the injection and view
            // binding above take place, with the builder's arguments attached.
            UserProgressFragment_ fragment_ = new UserProgressFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
