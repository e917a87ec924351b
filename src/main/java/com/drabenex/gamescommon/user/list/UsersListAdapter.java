/*
 * RecyclerView adapter that shows one of two row lists: the recent searches when that mode is on
 * and the list is non-empty, otherwise the user items. Each setter stores its input and calls
 * refreshItems, which picks the list and notifies the view. Row view types are ItemType ordinals,
 * which onCreateViewHolder turns back into section-header or user-row holders.
 */
package com.drabenex.gamescommon.user.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class UsersListAdapter extends RecyclerView.Adapter<UsersListAdapter.BaseUserViewHolder> {

	private List<BaseUserListItem> userItems;
	private List<BaseUserListItem> recentSearchItems;

	/**
	 * Points at one of the two lists above rather than a copy; it stays null until a list is set.
	 */
	private List<BaseUserListItem> displayedItems;

	private boolean displayChat;

	private boolean displayRecentSearches = false;

	private final UsersListItemView.Callback callback;

	public UsersListAdapter(UsersListItemView.Callback callback) {
		displayChat = true;
		this.callback = callback;
	}

	public BaseUserListItem getItem(final int position) {
		return displayedItems.get(position);
	}

	@Override
	public int getItemCount() {
		// Before any list is set the adapter reports no rows, so getItem is not reached.
		if (displayedItems == null) {
			return 0;
		}
		return displayedItems.size();
	}

	@Override
	public int getItemViewType(final int position) {
		return getItem(position).getItemType().ordinal();
	}

	public void setDisplayChat(boolean displayChat) {
		this.displayChat = displayChat;
		refreshItems();
	}

	public void setDisplayRecentSearches(boolean displayRecentSearches) {
		// An unchanged value skips the refresh.
		if (displayRecentSearches != this.displayRecentSearches) {
			this.displayRecentSearches = displayRecentSearches;
			refreshItems();
		}
	}

	public void setRecentSearches(List<BaseUserListItem> recentSearches) {
		this.recentSearchItems = recentSearches;
		refreshItems();
	}

	public void setUsers(List<BaseUserListItem> items) {
		// Only a new list object triggers a refresh; changes made inside the same list need a
		// separate notify.
		if (this.userItems != items) {
			this.userItems = items;
			refreshItems();
		}
	}

	private void refreshItems() {
		// For example, with recent-search mode on and an empty recent list, the user items are
		// still shown.
		if (displayRecentSearches && recentSearchItems != null && !recentSearchItems.isEmpty()) {
			displayedItems = this.recentSearchItems;
		} else {
			displayedItems = userItems;
		}
		notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(BaseUserViewHolder holder, final int position) {
		final BaseUserListItem item = getItem(position);
		holder.update(item);
	}

	@Override
	public BaseUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		BaseUserViewHolder holder = null;
		// View types come from getItemViewType, so they are ordinals of ItemType.
		BaseUserListItem.ItemType type = BaseUserListItem.ItemType.fromOrdinal(viewType);
		Context context = parent.getContext();
		switch (type) {
		case SECTION:
			holder =
					new SectionViewHolder(SearchSectionListItemView_.build(context));
			break;
		case USER:
			holder = new UserViewHolder(UsersListItemView_.build(context));
			break;
		default:
			break;
		}
		return holder;
	}

	/**
	 * Being an inner class, each bind reads the adapter's current displayChat and callback.
	 */
	protected class UserViewHolder extends BaseUserViewHolder {

		private final UsersListItemView userView;

		public UserViewHolder(UsersListItemView itemView) {
			super(itemView);
			userView = itemView;
			// Rows fill the full width and take the height of their content.
			userView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}

		public void update(BaseUserListItem item) {
			final UserListItemUser userItem = (UserListItemUser) item;
			userView.populateView(userItem.getUserDto(), true, true, displayChat);
			userView.setCallback(callback);
		}

	}

	protected abstract class BaseUserViewHolder extends RecyclerView.ViewHolder {

		public BaseUserViewHolder(View itemView) {
			super(itemView);
		}

		public abstract void update(BaseUserListItem item);

	}

	protected class SectionViewHolder extends BaseUserViewHolder {

		private final SearchSectionListItemView sectionView;

		public SectionViewHolder(SearchSectionListItemView itemView) {
			super(itemView);
			sectionView = itemView;
		}

		public void update(BaseUserListItem item) {
			UserListItemSection sectionItem = (UserListItemSection) item;
			// The section's string resource id is resolved to text here; the color id is resolved
			// inside configure.
			sectionView.configure(sectionView.getResources().getString(sectionItem.getSectionName()), sectionItem.getColorResId());
		}

	}
}
