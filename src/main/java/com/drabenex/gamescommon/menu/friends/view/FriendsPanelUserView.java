/*
 * Displays one friend in the friends panel. The constructor inflates the row layout and caches its
 * child views. loadData fills the avatar, display name and status dot from a user. The row
 * inherits the sliding options strip and the options manager. If the manager's current item is a
 * user with the same id, the row registers itself with the manager and shows the strip; otherwise
 * the strip is hidden. The chat and play buttons get new listeners on each load, and those
 * listeners read the row's option callback when clicked.
 */
package com.drabenex.gamescommon.menu.friends.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.menu.friends.item.FriendsPanelItem;
import com.drabenex.gamescommon.menu.friends.item.FriendsPanelItemUser;
import com.drabenex.gamescommon.view.AvatarView;
import com.drabenex.tools.widget.UsernameCustomFontTextView;

public class FriendsPanelUserView extends FriendsPanelOptionsView {

	protected UsernameCustomFontTextView usernameView;

	protected View statusView;

	protected AvatarView iconView;

	protected LinearLayout optionsView;

	protected View chatButton;

	protected View playButton;

	public FriendsPanelUserView(Context pContext) {
		super(pContext);
		initViews();
	}

	private void initViews() {
		// Inflates into this view, so the ids looked up below are children of this row.
		RelativeLayout.inflate(getContext(), R.layout.friends_panel_user_view, this);
		usernameView = (UsernameCustomFontTextView) findViewById(R.id.username);
		statusView = findViewById(R.id.userStatus);
		iconView = (AvatarView) findViewById(R.id.userIcon);
		optionsView = (LinearLayout) findViewById(R.id.options);
		chatButton = findViewById(R.id.btnChat);
		playButton = findViewById(R.id.btnPlay);
	}

	/**
	 * Not called from the constructor; the subclass calls it from onViewChanged.
	 */
	protected void applyBackground() {
		setBackgroundResource(R.drawable.navigation_panel_item_states);
	}

	@Override
	protected View getOptions() {
		return optionsView;
	}

	/**
	 * pUser must be non-null, and optionsManager must already be assigned, as
	 * FriendsPanelUserView_ does in its constructor.
	 */
	public void loadData(UserDTO pUser) {
		iconView.displayIconImage(pUser);
		// Show the Facebook name if the user chose to show it and has one
		if(pUser.getFb_show_name() && !TextUtils.isEmpty(pUser.getFacebook_name())) {
			usernameView.setUsername(pUser.getFacebook_name());
		}
		else {
			usernameView.setUsername(pUser.getVisibleUsername());
		}

		// A null status skips the switch, so a reused row keeps the previous status background.
		if (pUser.getOnlineStatus() != null) {
			switch (pUser.getOnlineStatus()) {
			case ONLINE:
				statusView.setBackgroundResource(R.drawable.user_status_connected);
				break;
			case IDLE:
				statusView.setBackgroundResource(R.drawable.user_status_idle);
				break;
			case OFFLINE:
				statusView.setBackgroundResource(R.drawable.user_status_disconnected);
				break;
			}
		}

		// This keeps an open options strip on the row for the same user when the row is loaded
		// again; setView records this row with the manager.
		FriendsPanelItem optionItem = optionsManager.getItem();
		if (optionItem != null && optionItem instanceof FriendsPanelItemUser && ((FriendsPanelItemUser) optionItem).getUser().getId() == pUser.getId()) {
			optionsManager.setView(this);
			optionsView.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the strip's width in the layout for the next slide-in.
			optionsView.setVisibility(View.INVISIBLE);
		}

		// The listeners are replaced on every load, so a click reports the user bound by the
		// latest load.
		chatButton.setOnClickListener(new UserChatClickListener(this, pUser));
		playButton.setOnClickListener(new UserPlayClickListener(this, pUser));
	}

}
