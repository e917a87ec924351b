/*
 * Shows a searchable list of users in a RecyclerView, with loading and empty states, a
 * recent-searches mode and a context menu for adding or removing a friend. onViewCreated looks up
 * the views, and init then builds the adapter, attaches the empty view and starts loading, so init
 * depends on those views already being set. Rows reach the adapter as BaseUserListItem lists:
 * populateSection turns a user list into a header plus one row per user, and applyItems hands
 * combinedItems, built from followedItems and otherItems, to the adapter. Loading, searching,
 * inviting, adding a favorite and unfollowing each run in a task class that receives this
 * fragment.
 */
package com.drabenex.gamescommon.user.list;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ViewSwitcher;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.drabenex.gamescommon.CompositeList;
import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.datasource.CommonDataSource;
import com.drabenex.gamescommon.datasource.DtoPersistanceManager;
import com.drabenex.gamescommon.datasource.dto.SuggestedOpponentDTO;
import com.drabenex.gamescommon.findfriend.FriendsManager;
import com.drabenex.gamescommon.findfriend.RecentlySearchedManager;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.social.FacebookActions;
import com.drabenex.gamescommon.view.EmptyRecyclerView;
import com.drabenex.gamescommon.view.decorator.DividerItemDecoration;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.tools.social.facebook.FacebookManager;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;
import com.drabenex.tools.widget.dialog.AcceptCancelDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class BaseUserListFragment extends NavigationFragment<BaseUserListFragment.Callbacks>
		implements AcceptCancelDialogFragment.IDialogOnAcceptCancelListener, MenuItem.OnMenuItemClickListener {

	/**
	 * Created in init; methods that use it without a null check must only run after init.
	 */
	protected UsersListAdapter adapter;
	protected ViewGroup rootContainer;

	protected EmptyRecyclerView recyclerView;
	protected ViewSwitcher loadingViewSwitcher;
	private View emptyView;
	/**
	 * Last query passed to performSearch; the subclass saves it with the instance state and
	 * restores it in onCreate.
	 */
	protected String searchText;

	protected CredentialsManager credentialsManager;

	public CommonDataSource commonDataSource;

	protected FacebookActions facebookActions;

	protected FacebookManager facebookManager;

	protected LoginDataSource loginDataSource;

	protected AnalyticsLogger analyticsLogger;

	protected RecentlySearchedManager recentlySearchedManager;

	protected FriendsManager friendsManager;

	protected DtoPersistanceManager dtoPersistanceManager;

	Runnable pendingRunnable;
	protected AuthDialogErrorManagedAsyncTask<FragmentActivity, SuggestedOpponentDTO> searchTask;

	public List<UserDTO> users = new ArrayList<UserDTO>();

	public List<BaseUserListItem> listItems = new ArrayList<BaseUserListItem>();

	public List<BaseUserListItem> followedItems = new ArrayList<BaseUserListItem>();

	protected List<BaseUserListItem> otherItems = new ArrayList<BaseUserListItem>();
	/**
	 * Built once from followedItems and otherItems; onResume passes this same list object to the
	 * adapter each time.
	 */
	private List<BaseUserListItem> combinedItems = new CompositeList<BaseUserListItem>(followedItems, otherItems);

	final Handler handler = new Handler();

	/**
	 * Kept here so that a value set before init, while adapter is still null, is applied when init
	 * creates the adapter.
	 */
	private boolean displayRecentSearches = false;

	private UsersListItemView.Callback callback = new CallbackImpl(this);

	protected final Filter searchFilter = new SearchFilter(this);

	/**
	 * Returns an instance of the subclass, made through its builder, rather than of this class
	 * itself.
	 */
	public static BaseUserListFragment getNewFragment() {
		return BaseUserListFragment_.builder().build();
	}

	/**
	 * The adapter must exist before updateEmptyView and loadUsers run, because loadUsers reads its
	 * item count to decide whether to show the loading view.
	 */
	protected void init() {
		adapter = new UsersListAdapter(callback);
		adapter.setDisplayRecentSearches(displayRecentSearches);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), null, false, true));
		recyclerView.setAdapter(adapter);
		registerForContextMenu(recyclerView);
		// Replaces the listener that registerForContextMenu installed, so menu creation goes
		// through ContextMenuCreator instead of this fragment.
		recyclerView.setOnCreateContextMenuListener(new ContextMenuCreator(this));
		updateEmptyView();
		loadUsers();
	}

	@Override
	public void onAccept(Bundle extras) {
		// Only bundles built by onUnfollow carry action 1 and the user under "userObject"; a
		// missing or different action is ignored.
		if (extras != null && extras.containsKey("action")) {
			int action = extras.getInt("action");
			// action 1: the user confirmed the unfriend dialog
			if (action == 1) {
				unfollow((UserDTO) extras.getSerializable("userObject"));
			}
		}
	}

	@Override
	public void onCancel(Bundle extras) {

	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		int menuItemIndex = item.getItemId();
		EmptyRecyclerView.RecyclerContextMenuInfo info =
				(EmptyRecyclerView.RecyclerContextMenuInfo) item.getMenuInfo();

		// Expects the menu to have been opened on a user row; the position indexes the adapter's
		// currently displayed list.
		UserListItemUser userItem = (UserListItemUser) adapter.getItem(info.position);
		UserDTO userDto = userItem.getUserDto();

		if (menuItemIndex == R.id.add_friend) {
			addFavorite(userDto);
		} else if (menuItemIndex == R.id.remove_friend) {
			onUnfollow(userDto);
		} else {
			// Returning false leaves menu items this fragment does not know to other handlers.
			return false;
		}
		return true;

	}

	@Override
	public void onResume() {
		super.onResume();
		// The recent searches are rebuilt from the manager on every resume, so searches recorded
		// while the screen was away appear on return.
		ArrayList<BaseUserListItem> recentSearches = new ArrayList<BaseUserListItem>();
		populateSection(recentlySearchedManager.getRecentlySearched().getList(),
				recentSearches, UserListItemSection.Section.RECENT_SEARCHES);
		adapter.setRecentSearches(recentSearches);
		// The adapter skips its own refresh when it is given the same list object, but applyItems
		// notifies anyway, so the rows still redraw.
		applyItems(combinedItems);
	}

	public void onUnfollow(UserDTO userDto) {
		Bundle extras = new Bundle();
		// Action 1 and the user travel in the dialog's extras and come back to onAccept, and only
		// that path starts the unfollow.
		extras.putInt("action", 1);
		extras.putSerializable("userObject", userDto);
		AcceptCancelDialogFragment dialog = AcceptCancelDialogFragment.newFragment(
				getString(R.string.are_you_sure_unfriend, userDto.getName()),
				getString(R.string.yes),
				getString(R.string.no),
				extras);
		// The dialog targets this fragment, which implements the dialog's accept and cancel
		// listener.
		dialog.setTargetFragment(this, 0);
		dialog.show(getFragmentManager(), "unfriend_dialog_tag");
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		rootContainer = view.findViewById(R.id.root);
		recyclerView = view.findViewById(R.id.friend_list);
		loadingViewSwitcher = view.findViewById(R.id.loading_view_switcher);
	}

	public void performSearch(String searchText) {
		if (this.searchText != searchText) {
			this.searchText = searchText;
			this.searchFilter.filter(searchText);
		}
	}

	public void setDisplayRecentSearches(boolean display) {
		if (displayRecentSearches != display) {
			displayRecentSearches = display;
			// The adapter is null until init runs; the stored flag covers that case.
			UsersListAdapter currentAdapter = adapter;
			if (currentAdapter != null) {
				currentAdapter.setDisplayRecentSearches(display);
			}
		}
	}

	public void setLoading(boolean loading) {
		// Child 1 is shown while loading and child 0 otherwise; each branch acts only when the
		// other child is currently displayed.
		if (loading && loadingViewSwitcher.getDisplayedChild() == 0) {
			loadingViewSwitcher.setDisplayedChild(1);
		} else if (!loading && loadingViewSwitcher.getDisplayedChild() == 1) {
			loadingViewSwitcher.setDisplayedChild(0);
		}
	}

	public void updateEmptyView() {
		// The previous empty view is removed first, so repeated calls do not stack empty views in
		// the root container.
		rootContainer.removeView(emptyView);
		emptyView = createEmptyView(getActivity(), rootContainer);
		recyclerView.setEmptyView(emptyView);
		// An override of createEmptyView may return null; the recycler is then given null and
		// nothing is added to the root.
		if (emptyView != null) {
			rootContainer.addView(emptyView);
		}
	}

	private void unfollow(UserDTO userObject) {
		new UnfollowTask(this, userObject).execute(this);
	}

	protected void loadUsers() {
		// The loading view appears only when no row is shown yet, so a reload keeps the existing
		// rows visible.
		setLoading(adapter.getItemCount() == 0);
		new LoadUsersTask(this).execute(getActivity());
	}

	@Override
	public Callbacks getDummyCallbacks() {
		return new DummyCallbacks(this);
	}

	void inviteUser(final UserDTO userDto) {
		// Marks the user as invited and redraws before the background task starts, so the row
		// changes right away.
		userDto.setInvitationStatus(UserDTO.InvitationStatus.INVITED);
		adapter.notifyDataSetChanged();
		new InviteUserTask(this, userDto).execute(getActivity());
	}

	protected View createEmptyView(Context context, ViewGroup parent) {
		return LayoutInflater.from(context).inflate(R.layout.empty_search_view, parent, false);
	}

	private void applyItems(List<BaseUserListItem> items) {
		adapter.setUsers(items);
		adapter.notifyDataSetChanged();
	}

	protected void populateSection(List<UserDTO> userList, List<BaseUserListItem> userOutList, UserListItemSection.Section section) {
		// The output list is cleared even when userList is null, so a null input yields an empty
		// section. A header is added only for a non-empty list: two users give three items, the
		// header followed by both user rows.
		userOutList.clear();
		if (userList != null) {
			if (!userList.isEmpty()) {
				userOutList.add(new UserListItemSection(section));
			}
			for (UserDTO courseUserDTO : userList) {
				userOutList.add(new UserListItemUser(BaseUserListItem.ItemType.USER, courseUserDTO));
			}
		}
	}

	protected void search(String searchText) {
		// An unfinished earlier search is cancelled before a new task takes its place in
		// searchTask.
		if (searchTask != null && !searchTask.isFinished()) {
			searchTask.cancel();
		}
		setLoading(adapter.getItemCount() == 0);
		searchTask = new SearchUsersTask(this, searchText);
		// Without an attached activity the task is created but not executed.
		if (getActivity() != null) {
			searchTask.execute(getActivity());
		}
	}

	void addFavorite(UserDTO userDto) {
		// Marks the user as a favorite and redraws before the task runs, in the same way
		// inviteUser does.
		userDto.setIsFavorite(true);
		adapter.notifyDataSetChanged();
		new AddFavoriteTask(this, userDto).execute(this);
	}


	/**
	 * Hooks for playing with, chatting with or selecting a user, implemented outside this
	 * fragment; getDummyCallbacks returns a DummyCallbacks built over this fragment.
	 */
	public interface Callbacks {

		void onPlay(UserDTO user);

		void onChat(UserDTO user);

		void onFriendSelected(UserDTO userDto);

	}
}
