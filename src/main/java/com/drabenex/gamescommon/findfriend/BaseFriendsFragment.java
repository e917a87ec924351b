/*
 * Base screen for a friend list with a search field, recently searched users and an optional
 * Facebook header above the rows. Subclasses supply the adapter, which must be a
 * UserSectionAdapter, and the converters that turn friend, search and recent data into sections.
 * showSections, addSearchResults and refreshRecentlySearched hand those sections to the adapter.
 * Friend changes arrive through the data source listener, registered in onResume and removed in
 * onPause and onDestroyView. While a search is showing, a change only sets needsRefresh, and the
 * reload happens on the next resume. setupListView uses the views bound in onViewCreated and the
 * managers, so those must exist before it runs.
 */
package com.drabenex.gamescommon.findfriend;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.DrabenexGamesPreferences;
import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.datasource.CommonDataSource;
import com.drabenex.gamescommon.datasource.dto.SuggestedOpponentDTO;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserListDTO;
import com.drabenex.gamescommon.newgame.findfriend.INewGameUserSectionConverter;
import com.drabenex.gamescommon.social.FacebookActions;
import com.drabenex.quickreturn.listeners.QuickReturnListViewOnScrollListener;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.tools.social.facebook.FacebookManager;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;
import com.drabenex.utils.Logger;
import com.drabenex.utils.Utils;

import java.util.List;

public abstract class BaseFriendsFragment<T> extends NavigationFragment<T> implements CommonDataSource.FriendsUpdateListener, FriendsManager.IFriendListListener {

    /**
     * Matches the two header views setupListView adds: the invisible search-bar row first, then
     * the Facebook header.
     */
    public static final int FRIENDS_HEADER_COUNT = 2;

    protected EditText searchField;
    protected ListView friendList;
    protected View searchPanel;
    protected View clearFilterButton;
    protected View emptyFacebook;
    protected View emptyGuest;
    protected CommonDataSource dataSource;
    protected RecentlySearchedManager recentlySearchedManager;
    protected FriendsManager friendsManager;
    protected CredentialsManager credentialsManager;
    protected FacebookActions facebookActions;
    protected FacebookManager facebookManager;
    protected DrabenexGamesPreferences preferences;
    protected UserSectionAdapter adapter;
    protected QuickReturnListViewOnScrollListener quickReturnListener;
    View facebookHeader;
    /**
     * Set when a friend is added or removed during a search. onResume reloads the list and clears
     * it, and cancelSearch clears it too.
     */
    boolean needsRefresh = false;
    /**
     * Set to true by cancelSearch just before the query text is emptied.
     */
    boolean searchCancelled = false;
    Handler handler;

    Runnable runnable;
    /**
     * The focus, text and editor-action listeners are built around this fragment and attached to
     * the search field in setupListView.
     */
    protected View.OnFocusChangeListener focusListener = new FriendsFocusListener(this);

    protected TextWatcher textWatcher = new SearchTextWatcher(this);

    private TextView.OnEditorActionListener editorActionListener = new SearchEditorActionListener(this);

    /**
     * Keeps the latest suggested-opponent search so searchUsers can cancel it before starting
     * another.
     */
    private AuthDialogErrorManagedAsyncTask<FragmentActivity, SuggestedOpponentDTO> suggestedOpponentTask;

    final void hideFacebookHeader() {

        // Only the inner facebook_header view is hidden; the header row itself stays in the list,
        // so the header count does not change.
        facebookHeader.findViewById(R.id.facebook_header).setVisibility(View.GONE);
    }

    private boolean isListEmpty() {

        // The list counts as empty only when an adapter exists, no search is showing, and the
        // friend list is non-null with no items; a null list counts as not empty.
        List<UserDTO> visibleFriends = friendsManager.getUserList(this, getActivity()).getList();
        return adapter != null &&
               !adapter.isSearching() &&
               visibleFriends != null &&
               visibleFriends.isEmpty();
    }

    private void updateFacebookHeader() {

        // With no Facebook id the header is shown as a link prompt, but only on the plain list:
        // not searching, not showing recent entries, and an empty query. With an id, the linked
        // action runs on that same plain list. Any other state hides the header.
        if (TextUtils.isEmpty(credentialsManager.getFacebookId())) {
            if (!adapter.isSearching() && !adapter.isShowRecent() && TextUtils.isEmpty(searchField.getText().toString())) {
                facebookHeader.findViewById(R.id.facebook_header).setVisibility(View.VISIBLE);
            } else {
                hideFacebookHeader();
            }

            // The one-time link popup is considered only when no Facebook id is stored.
            showFacebookPopupIfNeeded();
        } else {
            if (!adapter.isSearching() && !adapter.isShowRecent() && TextUtils.isEmpty(searchField.getText().toString())) {
                facebookActions.executeActionIfLinked(getActivity(), new FacebookLinkedAction(this));
            } else {
                hideFacebookHeader();
            }
        }
    }

    protected void setupListView() {

        // This is for the searchbar
        View dummyItemList = getActivity().getLayoutInflater().inflate(R.layout.search_item_list_layout, friendList, false);
        // INVISIBLE rather than GONE keeps the row's height in the list while drawing nothing.
        dummyItemList.setVisibility(View.INVISIBLE);

        friendList.addHeaderView(dummyItemList);

        // This is for Facebook
        facebookHeader = getActivity().getLayoutInflater().inflate(R.layout.facebook_item_list_layout, friendList, false);
        facebookHeader.findViewById(R.id.facebook_header).setOnClickListener(new LinkClickListener(this));
        // Both headers are added before setAdapter further down, giving the spacer first and the
        // Facebook header second.
        friendList.addHeaderView(facebookHeader);

        // The header starts hidden; updateFacebookHeader decides later whether it appears.
        hideFacebookHeader();

        // The Handler binds to the looper of the thread that calls setupListView.
        handler = new Handler();

        searchField.addTextChangedListener(textWatcher);
        searchField.setOnEditorActionListener(editorActionListener);
        searchField.setOnFocusChangeListener(focusListener);
        quickReturnListener = new QuickReturnListViewOnScrollListener(searchPanel);
        friendList.setOnScrollListener(quickReturnListener);

        // The adapter comes from the subclass only the first time and is kept across calls. A
        // wrong type fails here with a message naming UserSectionAdapter.
        if (adapter == null) {
            BaseAdapter base = getAdapter();
            try {
                adapter = (UserSectionAdapter) base;
            } catch (ClassCastException e) {
                throw new ClassCastException("BaseAdapter must extends class UserSectionAdapter.");
            }
        }

        friendList.setAdapter(adapter);

        // Shows whatever the friends manager holds now; later data can arrive through
        // onFriendListReceived.
        showSections(friendsManager.getUserList(this, getActivity()));
    }


    public abstract BaseAdapter getAdapter();
    /**
     * Whether the Facebook link popup may be shown on this screen.
     *
     * @return boolean
     */
    protected abstract boolean shouldShowFacebookPopup();

    protected void refreshFriendList() {

        Logger.i("BaseFriend", "refreshListFriend");
        // Re-reads the manager's list with this fragment as listener, then recolours the search
        // panel.
        showSections(friendsManager.getUserList(this, getActivity()));
        updateEmptyBackground();
    }

    protected void showFacebookPopupIfNeeded() {

        // The preference is written only once a link check actually starts, which needs at least
        // one adapter item. An empty list leaves the popup for a later call, and once the flag is
        // set it is never offered again.
        if ((!preferences.getBoolean("facebook_popup_shown", false)) && shouldShowFacebookPopup()) {

            if (adapter != null && (adapter.getCount() > 0)) {
                facebookActions.checkLinkAndExecuteAction(getActivity(), new FacebookLinkCheckCallback(this));
                preferences.putBoolean("facebook_popup_shown", true);
            }
        }
    }

    protected void updateEmptyBackground() {

        // An empty friend list gives the search panel the empty-list colour; otherwise it is
        // white.
        if (isListEmpty()) {
            searchPanel.setBackgroundColor(this.getResources().getColor(R.color.background_empty_list));
        } else {
            searchPanel.setBackgroundColor(this.getResources().getColor(R.color.white));
        }
    }

    abstract protected <V> INewGameUserSectionConverter<V> searchSectionConverter();

    abstract protected <V> INewGameUserSectionConverter<V> friendSectionConverter();

    abstract protected <V> INewGameUserSectionConverter<V> recentSectionConverter();

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Unregisters here as well as in onPause, so no friend update reaches the fragment after
        // its view is gone.
        dataSource.removeFriendsUpdateListener(this);
    }

    @Override
    public void onFriendAdded(Long userId) {

        Logger.d("BaseFriendsFragment", "onFriendAdded called");
        // During a search the list is not rebuilt; needsRefresh leaves the reload to onResume.
        if (adapter != null && !adapter.isSearching()) {
            refreshFriendList();
        } else {
            needsRefresh = true;
        }
    }

    @Override
    public void onFriendListReceived(UserListDTO list) {

        // send the user list to the adapter
        showSections(list);

    }

    @Override
    public void onFriendRemoved(Long userId) {

        Logger.d("BaseFriendsFragment", "onFriendRemoved called");
        // Same rule as onFriendAdded: rebuild now, or flag the reload while searching.
        if (adapter != null && !adapter.isSearching()) {
            refreshFriendList();
        } else {
            needsRefresh = true;
        }
    }

    @Override
    public void onPause() {

        super.onPause();
        dataSource.removeFriendsUpdateListener(this);
    }

    @Override
    public void onResume() {

        super.onResume();
        // Pairs with the removal in onPause, so updates arrive only while the fragment is resumed.
        dataSource.addFriendsUpdateListener(this);

        hideKeyboard();
        // The clear button starts hidden and comes back only if text remains in the field or
        // recent entries are showing.
        clearFilterButton.setVisibility(View.GONE);
        // A pending change from this fragment or from the manager causes one reload. The local
        // flag is reset before reloading.
        if (needsRefresh || friendsManager.isNeedRefresh()) {

            needsRefresh = false;
            refreshFriendList();
        }

        if (!TextUtils.isEmpty(searchField.getText().toString())) {
            clearFilterButton.setVisibility(View.VISIBLE);
            searchField.requestFocus();
        } else if (adapter.isShowRecent()) {
            clearFilterButton.setVisibility(View.VISIBLE);
            adapter.clearSearch();
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        friendList = (ListView) view.findViewById(R.id.friend_list);
        searchPanel = view.findViewById(R.id.searchPanel);
        searchField = (EditText) view.findViewById(R.id.searchField);
        clearFilterButton = view.findViewById(R.id.clearFilterButton);
        emptyGuest = view.findViewById(R.id.emptyGuest);
        emptyFacebook = view.findViewById(R.id.emptyFacebook);

    }

    // region --> Actions
    protected void refreshRecentlySearched() {

        // Recent entries go through the subclass's recent converter. The Facebook header is hidden
        // whether or not an adapter exists.
        List recentlySearchedList = recentSectionConverter().convertSections(recentlySearchedManager.getRecentlySearched());
        if (adapter != null) {
            adapter.showRecentlySearched(recentlySearchedList);
        }

        hideFacebookHeader();
    }

    protected void hideKeyboard() {

        // Does nothing until onViewCreated has bound the search field.
        if (searchField != null) {
            searchField.clearFocus();
            Utils.hideKeyboardFromWindow(getActivity(), searchField.getWindowToken());
        }

    }

    protected void applyFriendListsMerger(FriendListsMerger merger) {

        friendsManager.setFriendListsMerger(merger);
    }

    /**
     * Clears the search field and shows the friend list again.
     */
    public void cancelSearch(View view) {

        Logger.i("BaseFriend", "cancelSearch");
        // The given view is hidden, and the adapter then leaves search mode.
        view.setVisibility(View.GONE);
        if (adapter != null) {
            adapter.clearSearch();
        }
        hideKeyboard();
        // Only the local flag is reset here, because refreshFriendList at the end reloads the list
        // in every case.
        if (needsRefresh || friendsManager.isNeedRefresh()) {

            needsRefresh = false;
        }

        searchCancelled = true;
        // Search mode is cleared and the query emptied before updateFacebookHeader runs, so the
        // header check sees a plain list and can show the header again.
        searchField.setText("");
        updateFacebookHeader();
        refreshFriendList();
    }

    protected <V> void showSections(V obj) {

        // Returns early when there is no view, because the adapter and header rows belong to that
        // view.
        if (getView() == null) return;

        // Friend data always uses the friend converter. During a search the sections go to
        // refreshFriends; otherwise they go to loadSection.
        final List sectionList = this.<V>friendSectionConverter().convertSections(obj);
        if (adapter.isSearching()) {
            adapter.refreshFriends(sectionList);
        } else {
            adapter.loadSection(sectionList);
        }
        adapter.notifyDataSetChanged();

        updateFacebookHeader();

        updateEmptyBackground();
    }

    protected <V> void addSearchResults(V obj, boolean addToPreviousList) {

        // Search data uses the search converter, not the friend one, before it reaches the
        // adapter.
        List sectionList = this.<V>searchSectionConverter().convertSections(obj);

        adapter.addSearchResult(sectionList);
    }

    /**
     * Runs the suggested opponent search for the given query.
     *
     * @param query
     */
    protected void searchUsers(String query) {
        // cancel a running search before starting a new one
        if (suggestedOpponentTask != null && !suggestedOpponentTask.isFinished()) {
            suggestedOpponentTask.cancel();
        }

        // A new task replaces the old one even when it cannot run. It executes only with an
        // attached activity and a signed-in user.
        suggestedOpponentTask = new SuggestedOpponentTask(this, query);
        if (getActivity() != null && credentialsManager.isUserSignedIn()) {
            suggestedOpponentTask.execute(getActivity());
        }
    }

    // endregion
}
