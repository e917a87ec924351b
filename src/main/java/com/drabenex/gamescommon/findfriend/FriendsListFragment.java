/*
 * Runs the friends tab: a sectioned list of friends, recent searches and search results, with
 * per-friend actions and Facebook empty states. The getNewFragment factories set the display
 * flags. getAdapter wraps a shared FriendListPopulator in a new UserSectionAdapter, and three
 * lazily created converters turn friend, recent and suggested DTOs into at most one section each.
 * Unfriend and block first open a confirmation dialog whose bundle carries an action code and the
 * user; onAccept reads both back and starts the matching task. Selecting the tab attaches the
 * scroll listener, clears any recent-search filter and hides headers. Deselecting it detaches the
 * listener and clears the filter again.
 */
package com.drabenex.gamescommon.findfriend;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.dashboard.tabs.OnTabChangedListener;
import com.drabenex.gamescommon.datasource.ChatDataSource;
import com.drabenex.gamescommon.datasource.dto.SuggestedOpponentDTO;
import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserListDTO;
import com.drabenex.gamescommon.menu.friends.FriendsPanelSection;
import com.drabenex.gamescommon.newgame.findfriend.INewGameUserSectionConverter;
import com.drabenex.gamescommon.profile.friends.FriendsListItem;
import com.drabenex.gamescommon.user.adapter.UserSection;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.widget.dialog.AcceptCancelDialogFragment;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class FriendsListFragment extends BaseFriendsFragment<FriendsListFragment.Callbacks>
        implements AdapterView.OnItemClickListener,
        FriendsListItem.Callback, OnTabChangedListener,
        AcceptCancelDialogFragment.IDialogOnAcceptCancelListener, MenuItem.OnMenuItemClickListener {

    /**
     * True while this tab is selected; it decides whether the Facebook popup is requested.
     */
    private boolean selected;

    protected LoginDataSource loginDataSource;
    protected ChatDataSource chatDataSource;
    protected AnalyticsLogger analyticsLogger;

    protected View emptyFacebookView;
    protected View emptyGuestView;
    protected View facebookLoginButton;
    protected View facebookInviteButton;

    /**
     * Passed to FriendListPopulator when it is first built; later changes do not reach an existing
     * populator.
     */
    protected boolean showActions = true;
    protected boolean showInvite = true;
    protected boolean showChat = true;

    private FriendListPopulator populator;

    public interface Callbacks {
        void onChat(UserDTO userToChat);

        void onFriendSelected(UserDTO friend);

        void onPlay(UserDTO user);
    }

    public static Fragment getNewFragment() {
        return FriendsListFragment_.builder().showActions(true).build();
    }

    public static Fragment getNewFragment(boolean showActions) {
        return FriendsListFragment_.builder().showActions(showActions).build();
    }

    public static Fragment getNewFragment(boolean showActions, boolean showInvite) {
        return FriendsListFragment_.builder().showActions(showActions).showInvite(showInvite).build();
    }

    public static Fragment getNewFragment(boolean showActions, boolean showInvite, boolean showChat) {
        return FriendsListFragment_.builder().showActions(showActions).showInvite(showInvite).showChat(showChat).build();
    }

    /**
     * Hides both empty states and detaches the list's empty view, so an empty recent-searches list
     * shows neither prompt.
     */
    private void resetEmptyViews() {
        emptyFacebookView.setVisibility(View.GONE);
        emptyGuestView.setVisibility(View.GONE);
        friendList.setEmptyView(null);
    }

    final void inviteFriends() {
        String facebookMessage = getString(R.string.try_out, getString(R.string.app_name));
        facebookManager.invite(getActivity(), facebookMessage, new FacebookInviteCallback(this));
    }

    final void syncFacebookFriends() {
        // Requires fragment arguments; their FROM value is passed to the sync task.
        new SyncFacebookFriendsTask(this, getString(R.string.loading), facebookManager, loginDataSource, credentialsManager, analyticsLogger, getArguments().getString("FROM")).execute(getActivity());
    }

    final void connectFacebook() {
        facebookActions.checkLinkAndExecuteAction(getActivity(), new ConnectFacebookAction(this));
    }

    /**
     * Without a Facebook ID the guest prompt becomes the empty view; otherwise the Facebook one
     * does. The other view is hidden explicitly because ListView.setEmptyView manages only the
     * view it is given.
     */
    final void updateEmptyView() {
        if (TextUtils.isEmpty(credentialsManager.getFacebookId())) {
            emptyFacebookView.setVisibility(View.GONE);
            friendList.setEmptyView(emptyGuestView);
        } else {
            emptyGuestView.setVisibility(View.GONE);
            friendList.setEmptyView(emptyFacebookView);
        }
    }

    /**
     * Uses the button views found in onViewCreated, so it must run after that.
     */
    public void afterViews() {
        facebookLoginButton.setOnClickListener(new FacebookLoginButtonListener(this));
        facebookInviteButton.setOnClickListener(new FacebookInviteButtonListener(this));
        friendList.setOnItemClickListener(this);
        updateEmptyView();
        registerForContextMenu(friendList);
        friendList.setOnCreateContextMenuListener(new FriendContextMenuListener(this));
    }

    @Override
    protected INewGameUserSectionConverter<UserListDTO> friendSectionConverter() {
        if (friendsConverter == null) {
            // Converters are created on first use and then reused.
            friendsConverter = new FriendsConverter();
        }
        return friendsConverter;
    }

    @Override
    protected INewGameUserSectionConverter<UserListDTO> recentSectionConverter() {
        if (recentConverter == null) {
            recentConverter = new RecentFriendsConverter();
        }

        return recentConverter;
    }

    @Override
    public BaseAdapter getAdapter() {
        // The populator is built once and kept across calls so its header state survives, while
        // the adapter is rebuilt on every call. Headers start hidden for the plain friends list.
        if (populator == null) {
            populator = new FriendListPopulator(callbacks, this, showActions, showInvite, showChat);
            populator.showHeaders(false);
        }
        adapter = new UserSectionAdapter(getApplicationContext(), populator);
        return adapter;
    }

    @Override
    protected INewGameUserSectionConverter<SuggestedOpponentDTO> searchSectionConverter() {
        if (suggestedConverter == null) {
            suggestedConverter = new SuggestedOpponentConverter();
        }
        return suggestedConverter;
    }

    @Override
    protected boolean shouldShowFacebookPopup() {
        // The popup is requested only while this tab is selected.
        return selected;
    }

    @Override
    public void onAccept(Bundle bundle) {
        // Action 1 unfriends and action 2 blocks the user stored under userObject; other codes, or
        // a bundle without an action, do nothing.
        if (bundle.containsKey("action")) {
            int action = bundle.getInt("action");
            switch (action) {
                case 1:
                    unfriendUser((UserDTO) bundle.getSerializable("userObject"));
                    break;
                case 2:
                    blockFriend((UserDTO) bundle.getSerializable("userObject"));
                    break;
            }
        }
    }

    @Override
    public void onAddNewFriend(UserDTO userToInvite) {
        sendFriendRequest(userToInvite);
    }

    /**
     * The bundle travels with the dialog and comes back to onAccept with action 2.
     * setTargetFragment routes the answer to this fragment.
     */
    public void onBlockFriend(UserDTO userBlocked) {
        Bundle bundle = new Bundle();
        bundle.putInt("action", 2);
        bundle.putSerializable("userObject", userBlocked);
        AcceptCancelDialogFragment dialog = AcceptCancelDialogFragment.newFragment(getString(R.string.are_you_sure_block, userBlocked.getName()),
                getString(R.string.yes), getString(R.string.no), bundle);
        dialog.setTargetFragment(this, 0);
        dialog.show(getFragmentManager(), "block_dialog_tag");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.friend_list_fragment, null);
    }

    @Override
    public void onDeselected() {
        selected = false;
        if (friendList != null) {
            // The quick-return scroll listener is attached only while the tab is selected.
            friendList.setOnScrollListener(null);
        }
        // When recent searches are showing, leaving the tab clears the search, hides the clear
        // button and drops headers, so the tab reopens on the plain list.
        if (adapter != null && adapter.isShowRecent()) {
            adapter.clearSearch();
            clearFilterButton.setVisibility(View.GONE);
            if (populator != null)
                populator.showHeaders(false);
        }
        hideKeyboard();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        friendList.setOnScrollListener(null);
    }

    @Override
    public void onInvite(UserDTO userToInvite) {
        inviteUser(userToInvite);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Adapter indices trail list positions by two; for example, list position 3 is adapter
        // item 1. The chosen friend is also saved to recent searches.
        FriendsListItem item = (FriendsListItem) adapter.getItem(position - 2);
        callbacks.onFriendSelected(item.getFriend());
        recentlySearchedManager.addNewSearch(item.getFriend());
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int menuItemIndex = item.getItemId();
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        // Uses the same two-row offset as onItemClick, applied to the long-pressed position.
        UserDTO selectedFriend = ((FriendsListItem) adapter.getItem(info.position - 2)).getFriend();

        if (menuItemIndex == R.id.add_friend)
            sendFriendRequest(selectedFriend);
        else if (menuItemIndex == R.id.remove_friend) {
            onUnfriend(selectedFriend);
        } else {
            // Unhandled menu items return false so other handlers can take them.
            return false;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On return to the fragment, headers are shown only while a search is active.
        populator.showHeaders(adapter.isSearching());
        adapter.notifyDataSetInvalidated();
    }

    @Override
    public void onSelected() {
        selected = true;
        refreshFriendList();
        hideKeyboard();
        if (friendList != null) {
            friendList.setOnScrollListener(quickReturnListener);
        }
        // Same reset as on deselection, so a recent-search view left open does not persist when
        // the tab is selected again.
        if (adapter != null && adapter.isShowRecent()) {
            clearFilterButton.setVisibility(View.GONE);
            adapter.clearSearch();
            if (populator != null)
                populator.showHeaders(false);
        }
        updateEmptyView();
        showFacebookPopupIfNeeded();
    }

    /**
     * Same confirmation flow as onBlockFriend, but with action 1.
     */
    public void onUnfriend(UserDTO userBlocked) {
        Bundle bundle = new Bundle();
        bundle.putInt("action", 1);
        bundle.putSerializable("userObject", userBlocked);
        AcceptCancelDialogFragment dialog = AcceptCancelDialogFragment.newFragment(getString(R.string.are_you_sure_unfriend, userBlocked.getName()),
                getString(R.string.yes), getString(R.string.no), bundle);
        dialog.setTargetFragment(this, 0);
        dialog.show(getFragmentManager(), "unfriend_dialog_tag");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looks up the empty-state views and Facebook buttons that afterViews and updateEmptyView
        // rely on.
        emptyGuestView = view.findViewById(R.id.emptyGuest);
        emptyFacebookView = view.findViewById(R.id.emptyFacebook);
        facebookLoginButton = view.findViewById(R.id.fb_login_button);
        facebookInviteButton = view.findViewById(R.id.fb_invite_button);
    }

    private void sendFriendRequest(UserDTO userToInvite) {
        new FriendRequestTask(this, userToInvite).execute(getActivity());
    }

    private void blockFriend(UserDTO userToBlock) {
        new BlockFriendTask(this, userToBlock).execute(getActivity());
    }

    private void inviteUser(UserDTO user) {
        // The status is set and the list redrawn before the task runs, so the row shows as invited
        // at once.
        user.setInvitationStatus(UserDTO.InvitationStatus.INVITED);
        adapter.notifyDataSetChanged();
        new InviteUserTask(this, user).execute(getActivity());
    }

    @Override
    public void onCancel(Bundle arguments) {
    }

    private void unfriendUser(UserDTO userToUnfriend) {
        new UnfriendTask(this, userToUnfriend).execute(getActivity());
    }

    @Override
    public Callbacks getDummyCallbacks() {
        return new DummyFriendsCallbacks(this);
    }

    private INewGameUserSectionConverter<UserListDTO> friendsConverter;
    private INewGameUserSectionConverter<UserListDTO> recentConverter;
    private INewGameUserSectionConverter<SuggestedOpponentDTO> suggestedConverter;

    /**
     * Produces one FRIENDS section holding all friends, or an empty list when there are none.
     */
    private class FriendsConverter implements INewGameUserSectionConverter<UserListDTO> {
        @Override
        public List<UserSection> convertSections(UserListDTO friends) {
            List<UserSection> sections = new ArrayList<>();
            if (friends.getList() != null) {
                List<UserDTO> users = friends.getList();
                if (users != null && users.size() > 0) {
                    UserSection section = new UserSection();
                    section.setSection(FriendsPanelSection.FRIENDS);
                    section.setShowInviteAll(false);
                    section.setUsers(users);
                    sections.add(section);
                }
            }
            return sections;
        }
    }

    /**
     * Works like FriendsConverter but tags the section RECENT_FRIENDS. The tag does not reach the
     * rows, because FriendListPopulator marks every row FRIENDS.
     */
    private class RecentFriendsConverter implements INewGameUserSectionConverter<UserListDTO> {
        @Override
        public List<UserSection> convertSections(UserListDTO recent) {
            List<UserSection> sections = new ArrayList<>();
            if (recent.getList() != null) {
                List<UserDTO> users = recent.getList();
                if (users != null && users.size() > 0) {
                    UserSection section = new UserSection();
                    section.setSection(FriendsPanelSection.RECENT_FRIENDS);
                    section.setShowInviteAll(false);
                    section.setUsers(users);
                    sections.add(section);
                }
            }
            return sections;
        }
    }

    /**
     * Produces one SEARCH_FRIENDS section from the suggested opponents, or none when their list is
     * null or empty.
     */
    private class SuggestedOpponentConverter implements INewGameUserSectionConverter<SuggestedOpponentDTO> {
        @Override
        public List<UserSection> convertSections(SuggestedOpponentDTO opponents) {
            List<UserSection> sections = new ArrayList<>();
            if (opponents.getList() != null && opponents.getList().size() > 0) {
                UserSection section = new UserSection();
                section.setSection(FriendsPanelSection.SEARCH_FRIENDS);
                section.setShowInviteAll(false);
                section.setUsers(opponents.getList());
                sections.add(section);
            }
            return sections;
        }
    }

    @Override
    public void cancelSearch(View v) {
        super.cancelSearch(v);
        // After a search is cancelled, headers are hidden, the list is redrawn and the matching
        // empty state is restored.
        populator.showHeaders(false);
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }

    @Override
    protected void refreshRecentlySearched() {
        super.refreshRecentlySearched();
        // Recent searches are shown with headers and without an empty-state prompt.
        populator.showHeaders(true);
        resetEmptyViews();
        adapter.notifyDataSetChanged();
    }
}
