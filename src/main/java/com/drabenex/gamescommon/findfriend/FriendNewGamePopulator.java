/*
 * Builds the rows of the new-game opponent list from user sections, with a header before each
 * non-empty section's users. In list mode loadSections fills the rows. Otherwise it leaves an
 * empty row list, so getSize returns 0. setListMode switches the mode and reloads the kept
 * sections. Every user row hides actions and chat and shows invite.
 */
package com.drabenex.gamescommon.findfriend;

import com.drabenex.gamescommon.dialog.FriendsSectionItem;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.menu.friends.FriendsPanelSection;
import com.drabenex.gamescommon.menu.friends.item.FriendsPanelEmptyItem;
import com.drabenex.gamescommon.menu.friends.item.FriendsPanelItem;
import com.drabenex.gamescommon.menu.friends.item.FriendsPanelItemType;
import com.drabenex.gamescommon.profile.friends.FriendsListItem;
import com.drabenex.gamescommon.user.adapter.UserSection;

import java.util.ArrayList;
import java.util.List;

public class FriendNewGamePopulator implements IUserSectionPopulator {

	private List<UserSection> sections;
	private List<FriendsPanelItem> items;
	private FriendsListFragment.Callbacks callbacks;
	private FriendsListItem.Callback itemCallback;
	private boolean listMode = true;
	private int itemsPerRow = 3;
	
	/**
	 * The item callback comes first and the list callbacks second, the reverse of
	 * FriendListPopulator.
	 */
	public FriendNewGamePopulator(FriendsListItem.Callback itemCallback, FriendsListFragment.Callbacks callbacks){
		this.itemCallback = itemCallback;
		this.callbacks = callbacks;
	}
	
	@Override
	public void loadSections(List<UserSection> sections) {
		this.sections = sections;
		if (listMode)
			buildItems(sections);
		else
			resetItems(sections);
	}

	/**
	 * Outside list mode the sections are still kept, but they produce no rows.
	 */
	private void resetItems(List<UserSection> sections) {
		// First reset the items
		this.items = new ArrayList<>();
	}

	private void buildItems(List<UserSection> sections) {
		this.items = new ArrayList<>();
		for (UserSection section : sections) {
			if (!section.getUsers().isEmpty()) {
				items.add(new FriendsSectionItem(section.getSection()));
				List<? extends UserDTO> users = section.getUsers();
				for (int i = 0; i < users.size(); i++) {
					items.add(new FriendsListItem(FriendsPanelSection.FRIENDS,
							users.get(i), false,
							true, callbacks, itemCallback, false));
				}
			}
		}
	}

	@Override
	public int getTypeSection(int position) {
		return items.get(position).getType().ordinal();
	}

	@Override
	public boolean isEnabled(int position) {
		return items.get(position).getType() != FriendsPanelItemType.SECTION;
	}

	@Override
	public int getSize() {
		// Returns 0 before any sections load, while the row list is still null.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public android.view.View populateView(android.content.Context context,
			android.view.View itemView, android.widget.BaseAdapter adapter,
			int position) {
		return items.get(position).getView(context, itemView, adapter);
	}

	@Override
	public void loadSectionEmptyItem() {
		addEmptyItem();
	}

	private void addEmptyItem() {
		// The message row goes after any section rows and is lost on the next loadSections.
		items.add(new FriendsPanelEmptyItem(FriendsPanelItemType.MESSAGE, null));
	}

	public void setListMode(boolean mode) {
		listMode = mode;
		// Rebuilds from the cached sections. In list mode buildItems iterates them, so
		// loadSections must have run first.
		loadSections(sections);
	}

	public boolean isListMode(){
		return listMode;
	}

	public void setItemsPerRow(int padded_grid_items) {
		itemsPerRow = padded_grid_items;
	}
}
