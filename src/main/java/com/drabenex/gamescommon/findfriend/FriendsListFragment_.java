/*
 * Extends FriendsListFragment to supply its dependencies, its launch arguments and its view
 * lookups. onCreate installs this fragment's own OnViewChangedNotifier while initDependencies
 * runs. initDependencies registers the fragment as a listener, reads the three boolean flags from
 * the argument Bundle and fetches singleton collaborators; onCreate then restores the previous
 * notifier. onCreateView keeps the root view so that internalFindViewById can search it, and
 * onViewCreated fires the notifier. That calls onViewChanged, which attaches the clear-filter
 * listener and then runs setupListView and afterViews. Friend added and removed callbacks are
 * posted to the UI thread, and FragmentBuilder_ writes the flags into the arguments before it
 * creates the fragment.
 */
package com.drabenex.gamescommon.findfriend;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.gamescommon.DrabenexGamesPreferences_;
import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.datasource.ChatDataSource_;
import com.drabenex.gamescommon.datasource.CommonDataSource_;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.login.datasource.LoginDataSource_;
import com.drabenex.gamescommon.social.FacebookActions_;
import com.drabenex.tools.logging.AnalyticsLogger_;
import com.drabenex.tools.social.facebook.FacebookManager_;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("InflateParams")
public final class FriendsListFragment_
    extends FriendsListFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle keys shared by FragmentBuilder_, which writes them, and injectArguments, which reads
     * them; renaming only one side leaves the flag at its field default without any error.
     */
    public final static String SHOW_ACTIONS_ARG = "showActions";

    public final static String SHOW_CHAT_ARG = "showChat";

    public final static String SHOW_INVITE_ARG = "showInvite";
    /**
     * Per-instance notifier; it only reaches this fragment because onCreate makes it the current
     * notifier while initDependencies registers the listener.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    /**
     * Null before onCreateView and again after onDestroyView, and in those windows
     * internalFindViewById returns null.
     */
    private View rootView;

    // Lets the UI thread tasks reach the parent implementation
    static void callSuperOnFriendAdded(FriendsListFragment_ fragment, Long id) {
        fragment.superOnFriendAdded(id);
    }

    static void callSuperOnFriendRemoved(FriendsListFragment_ fragment, Long id) {
        fragment.superOnFriendRemoved(id);
    }

    public final static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Only keys present in the Bundle overwrite the fields, so an absent key keeps the default
     * from FriendsListFragment, and a null Bundle leaves all three flags untouched.
     */
    private void injectArguments() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey(SHOW_ACTIONS_ARG)) {
                showActions = args.getBoolean(SHOW_ACTIONS_ARG);
            }
            if (args.containsKey(SHOW_INVITE_ARG)) {
                showInvite = args.getBoolean(SHOW_INVITE_ARG);
            }
            if (args.containsKey(SHOW_CHAT_ARG)) {
                showChat = args.getBoolean(SHOW_CHAT_ARG);
            }
        }
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        View view = rootView;
        if (view == null) {
            return null;
        }
        // Unchecked cast: the caller's T must match the actual view class, or a ClassCastException
        // is thrown at the call site.
        return ((T) view.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: registration in initDependencies goes to whichever notifier is current,
        // so viewNotifier must be installed first and the previous notifier restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Runs before super.onCreate so the parent's onCreate can already use the injected fields
        // and arguments.
        initDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent may return its own view; only when it returns null is friend_list_fragment
        // inflated, unattached, so the container is used just for layout parameters.
        rootView = super.onCreateView(layoutInflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = layoutInflater.inflate(R.layout.friend_list_fragment, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference keeps the destroyed view hierarchy from being searched or held.
        rootView = null;
    }

    @Override
    public void onFriendAdded(final Long id) {
        // The task holds this fragment and the id and runs through UiThreadExecutor with no delay;
        // the parent logic is reachable from it only through callSuperOnFriendAdded.
        UiThreadExecutor.runTask("", new FriendAddedTask(this, id), 0L);
    }

    @Override
    public void onFriendRemoved(final Long id) {
        UiThreadExecutor.runTask("", new FriendRemovedTask(this, id), 0L);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The click listener is attached only if the layout contains the button; setupListView and
        // afterViews run either way, in that order.
        View view_clearFilterButton = hasViews.internalFindViewById(R.id.clearFilterButton);
        if (view_clearFilterButton!= null) {
            view_clearFilterButton.setOnClickListener(new ClearFilterClickListener(this));
        }
        setupListView();
        afterViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Firing after super.onViewCreated means onViewChanged sees a set rootView and a parent
        // whose view setup has finished.
        viewNotifier.notifyViewChanged(this);
    }

    /**
     * Needs the fragment to be attached, because every lookup uses getActivity(); FriendsManager_
     * and RecentlySearchedManager_ return process-wide instances built on the application context.
     */
    private void initDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectArguments();
        dataSource = CommonDataSource_.getInstance_(getActivity());
        recentlySearchedManager = RecentlySearchedManager_.getInstance_(getActivity());
        friendsManager = FriendsManager_.getInstance_(getActivity());
        credentialsManager = CredentialsManager_.getInstance_(getActivity());
        facebookActions = FacebookActions_.getInstance_(getActivity());
        facebookManager = FacebookManager_.getInstance_(getActivity());
        preferences = DrabenexGamesPreferences_.getInstance_(getActivity());
        chatDataSource = ChatDataSource_.getInstance_(getActivity());
        loginDataSource = LoginDataSource_.getInstance_(getActivity());
        analyticsLogger = AnalyticsLogger_.getInstance_(getActivity());
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, FriendsListFragment>
    {


        public FragmentBuilder_ showActions(boolean showActions) {
            args.putBoolean(SHOW_ACTIONS_ARG, showActions);
            return this;
        }

        public FragmentBuilder_ showChat(boolean showChat) {
            args.putBoolean(SHOW_CHAT_ARG, showChat);
            return this;
        }

        public FragmentBuilder_ showInvite(boolean showInvite) {
            args.putBoolean(SHOW_INVITE_ARG, showInvite);
            return this;
        }

        @Override
        public FriendsListFragment build() {
            // Creates the subclass rather than the parent so the injection above runs; args is the
            // builder's Bundle, filled by the setters.
            FriendsListFragment_ fragment_ = new FriendsListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    /**
     * Private bridges to the parent implementation: onFriendAdded and onFriendRemoved are
     * overridden here to post tasks, so calling them directly would just post again.
     */
    private void superOnFriendAdded(Long id) {
        super.onFriendAdded(id);
    }

    private void superOnFriendRemoved(Long id) {
        super.onFriendRemoved(id);
    }

}
