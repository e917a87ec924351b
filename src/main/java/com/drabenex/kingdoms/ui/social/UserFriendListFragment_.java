/*
 * Subclass of UserFriendListFragment that supplies its arguments, services, view and saved search
 * text. FragmentBuilder_ stores otherUserId and channelId as long arguments, and onCreate loads
 * these and the service instances before the parent's onCreate. Once the view exists,
 * onViewCreated notifies viewHelper, which calls onViewChanged to bind title, run init and set the
 * heading. The search text survives recreation under the "mSearch" key.
 */
package com.drabenex.kingdoms.ui.social;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabenex.gamescommon.datasource.CommonDataSource_;
import com.drabenex.gamescommon.datasource.DtoPersistanceManager_;
import com.drabenex.gamescommon.findfriend.FriendsManager_;
import com.drabenex.gamescommon.findfriend.RecentlySearchedManager_;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.login.datasource.LoginDataSource_;
import com.drabenex.gamescommon.social.FacebookActions_;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.SocialDatasource_;
import com.drabenex.tools.logging.AnalyticsLogger_;
import com.drabenex.tools.social.facebook.FacebookManager_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserFriendListFragment_
        extends UserFriendListFragment
        implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void injectServices(Bundle savedInstanceState) {
        // Registers on the notifier installed at this moment, which onCreate has made viewHelper,
        // so the notification from onViewCreated reaches onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are loaded before the services, so otherUserId and channelId are set early.
        loadArguments();
        credentialsManager = CredentialsManager_.getInstance_(getActivity());
        commonDataSource = CommonDataSource_.getInstance_(getActivity());
        facebookActions = FacebookActions_.getInstance_(getActivity());
        facebookManager = FacebookManager_.getInstance_(getActivity());
        loginDataSource = LoginDataSource_.getInstance_(getActivity());
        analyticsLogger = AnalyticsLogger_.getInstance_(getActivity());
        recentlySearchedManager = RecentlySearchedManager_.getInstance_(getActivity());
        friendsManager = FriendsManager_.getInstance_(getActivity());
        dtoPersistanceManager = DtoPersistanceManager_.getInstance_(getActivity());
        socialDatasource = SocialDatasource_.getInstance_(getActivity());
        restoreSearchState(savedInstanceState);
    }

    /**
     * A null bundle means a first creation, so there is no search text to restore.
     */
    private void restoreSearchState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        searchText = savedInstanceState.getString("mSearch");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The same notifier swap as in the activity: listeners that register during injection and
        // the parent onCreate attach to viewHelper, and the previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        injectServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the parent's view if it returns one; otherwise it inflates user_friend_list without
        // attaching it, leaving attachment to the fragment manager.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.user_friend_list, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so no stale view is kept. internalFindViewById returns null
        // until a new view is created.
        rootView = null;
        title = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with restoreSearchState, which reads the same "mSearch" key.
        outState.putString("mSearch", searchText);
    }

    private void loadArguments() {
        Bundle args = getArguments();
        if (args!= null) {
            // Each key is read on its own. If the builder set both, both fields are filled and
            // updateTitle prefers the channel.
            if (args.containsKey(M_OTHER_USER_ID_ARG)) {
                otherUserId = args.getLong(M_OTHER_USER_ID_ARG);
            }
            if (args.containsKey(M_CHANNEL_ID_ARG)) {
                channelId = args.getLong(M_CHANNEL_ID_ARG);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // title must be bound before updateTitle sets its text, and init runs between the two.
        title = ((TextView) hasViews.internalFindViewById(R.id.title));
        init();
        updateTitle();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewHelper.notifyViewChanged(this);
    }

    public final static String M_OTHER_USER_ID_ARG = "mOtherUserId";
    public final static String M_CHANNEL_ID_ARG = "mChannelId";

    public static class FragmentBuilder_
            extends FragmentBuilder<UserFriendListFragment_.FragmentBuilder_, UserFriendListFragment>
    {


        @Override
        public UserFriendListFragment build() {
            // Always builds this subclass, so its injection and view handling apply, and passes it
            // the builder's argument Bundle.
            UserFriendListFragment_ fragment_ = new UserFriendListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Returns this so calls can be chained before build().
         */
        public UserFriendListFragment_.FragmentBuilder_ mOtherUserId(long mOtherUserId) {
            args.putLong(M_OTHER_USER_ID_ARG, mOtherUserId);
            return this;
        }

        public UserFriendListFragment_.FragmentBuilder_ mChannelId(long mChannelId) {
            args.putLong(M_CHANNEL_ID_ARG, mChannelId);
            return this;
        }

    }

}
