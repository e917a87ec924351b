/*
 * Subclass of BaseUserListFragment that supplies its collaborators and layout and calls init once
 * the view exists. onCreate installs this fragment's own notifier, fills the manager and
 * data-source fields from their getInstance_ lookups, restores the search text and registers
 * itself as the view listener, and then puts the previous notifier back. onCreateView falls back
 * to the user_search_results layout. onViewCreated first lets the base class find its views and
 * then notifies, which runs onViewChanged and so init. The query is saved under "mSearch" and read
 * back from the same key.
 */
package com.drabenex.gamescommon.user.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.datasource.CommonDataSource_;
import com.drabenex.gamescommon.datasource.DtoPersistanceManager_;
import com.drabenex.gamescommon.findfriend.FriendsManager_;
import com.drabenex.gamescommon.findfriend.RecentlySearchedManager_;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.login.datasource.LoginDataSource_;
import com.drabenex.gamescommon.social.FacebookActions_;
import com.drabenex.tools.logging.AnalyticsLogger_;
import com.drabenex.tools.social.facebook.FacebookManager_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BaseUserListFragment_ extends BaseUserListFragment
    implements HasViews, OnViewChangedListener
{
    private View contentView_;
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public BaseUserListFragment_() { }

    private void injectFields(Bundle bundle) {
        credentialsManager = CredentialsManager_.getInstance_(getActivity());
        commonDataSource = CommonDataSource_.getInstance_(getActivity());
        facebookActions = FacebookActions_.getInstance_(getActivity());
        facebookManager = FacebookManager_.getInstance_(getActivity());
        loginDataSource = LoginDataSource_.getInstance_(getActivity());
        analyticsLogger = AnalyticsLogger_.getInstance_(getActivity());
        recentlySearchedManager = RecentlySearchedManager_.getInstance_(getActivity());
        friendsManager = FriendsManager_.getInstance_(getActivity());
        dtoPersistanceManager = DtoPersistanceManager_.getInstance_(getActivity());
        restoreSearchText(bundle);
        // Registers with whichever notifier is current, which onCreate has just set to
        // injectionHelper.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    private void restoreSearchText(Bundle savedInstanceState) {
        // There is no saved state on first creation, so searchText keeps its null default.
        if (savedInstanceState == null) {
            return ;
        }
        this.searchText = savedInstanceState.getString("mSearch");
    }

    public static BaseUserListFragment_.FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // contentView_ is null before onCreateView and after onDestroyView, so lookups return null
        // at those times.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must surround injectFields so that the registration lands on this instance's
        // notifier; the old notifier is restored afterwards.
        OnViewChangedNotifier previousViewNotifier = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // This layout is used only when the superclass returns no view.
            contentView_ = inflater.inflate(R.layout.user_search_results, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mSearch", this.searchText);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        init();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The base call must come first, because it sets rootContainer, recyclerView and the
        // switcher that init reads.
        super.onViewCreated(view, savedInstanceState);
        injectionHelper.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, BaseUserListFragment>
    {
        public BaseUserListFragment build() {
            // The builder always produces this subclass, carrying the builder's arguments.
            BaseUserListFragment_ fragment_ = new BaseUserListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
