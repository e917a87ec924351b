/*
 * Flattens a list of user sections into the rows of a friends list. loadSections keeps the
 * sections and builds one row per user. When headers are visible, a header row comes before each
 * non-empty section. The adapter then reads row type, clickability, count, item and view by
 * position. showHeaders changes the header flag and rebuilds from the kept sections.
 * loadSectionEmptyItem appends a message row to the current rows.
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

public class FriendListPopulator implements IUserSectionPopulator {

	private List<UserSection> sections;
	private List<FriendsPanelItem> items;
	private FriendsListFragment.Callbacks callbacks;
	private FriendsListItem.Callback itemCallback;
	private boolean showActions = false;
	private boolean headersVisible = true;
	private boolean showInvite = true;
	private boolean showChat = true;

	/**
	 * This constructor leaves showChat at its default of true.
	 */
	public FriendListPopulator(FriendsListFragment.Callbacks callbacks, FriendsListItem.Callback itemCallback, boolean showActions, boolean showInvite) {
		this.callbacks = callbacks;
		this.itemCallback = itemCallback;
		this.showActions = showActions;
		this.showInvite = showInvite;
	}

	public FriendListPopulator(FriendsListFragment.Callbacks callbacks, FriendsListItem.Callback itemCallback, boolean showActions, boolean showInvite, boolean showChat) {
		this.callbacks = callbacks;
		this.itemCallback = itemCallback;
		this.showActions = showActions;
		this.showInvite = showInvite;
		this.showChat = showChat;
	}

	@Override
	public void loadSections(List<UserSection> sections) {
		this.sections = sections;
		buildItems(sections);
	}

    private void buildItems(List<UserSection> sections) {
        // Each build starts a new list, so a message row added by loadSectionEmptyItem is dropped
        // on the next rebuild.
        this.items = new ArrayList<>();
        for (UserSection section : sections) {
            // Empty sections get no header either, so three sections with one of them empty yield
            // two headers.
            if (!section.getUsers().isEmpty()) {
                if (headersVisible)
                    items.add(new FriendsSectionItem(section.getSection()));
                List<? extends UserDTO> users = section.getUsers();
                for (int i = 0; i < users.size(); i++) {
                    // Every user row is tagged FRIENDS, whatever section it came from.
                    items.add(new FriendsListItem(FriendsPanelSection.FRIENDS, users.get(i), showActions, showInvite, callbacks, itemCallback, showChat));
                }
            }
        }
    }

    @Override
	public int getTypeSection(int position) {
		// The item type's ordinal serves as the adapter view type.
		return items.get(position).getType().ordinal();
	}

	@Override
	public boolean isEnabled(int position) {
		// Header rows are the only rows that are not clickable.
		return items.get(position).getType() != FriendsPanelItemType.SECTION;
	}

	@Override
	public int getSize() {
		return items.size();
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
		items.add(new FriendsPanelEmptyItem(FriendsPanelItemType.MESSAGE, null));
	}

    public void showHeaders(boolean headersVisible) {
        this.headersVisible = headersVisible;
        // Before the first loadSections only the flag is stored; it takes effect when sections
        // arrive.
        if (sections != null)
            buildItems(sections);
    }
}
