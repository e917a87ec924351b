/*
 * Displays one chat conversation in the friends panel. The constructor inflates the row layout and
 * caches its child views. loadData then fills the avatar, display name, status dot, last message
 * and unread badge from a chat header. The row inherits the sliding options strip and the options
 * manager. If the manager's current item is a chat with the same user id, the row registers itself
 * with the manager and shows the strip; otherwise the strip is hidden. The profile and delete
 * buttons get new listeners on each load, and those listeners read the row's option callback when
 * clicked.
 */
package com.drabenex.gamescommon.menu.friends.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.datasource.dto.ChatHeaderDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.menu.friends.item.FriendsPanelItem;
import com.drabenex.gamescommon.menu.friends.item.FriendsPanelItemChat;
import com.drabenex.gamescommon.view.AvatarView;
import com.drabenex.tools.widget.UsernameCustomFontTextView;

public class FriendsPanelChatView extends FriendsPanelOptionsView {

	protected TextView lastChatView;

	protected TextView unreadMessagesView;

	protected UsernameCustomFontTextView usernameView;

	protected View statusView;

	protected AvatarView iconView;

	protected LinearLayout optionsView;

	protected View profileButton;

	protected View deleteButton;

	public FriendsPanelChatView(Context pContext) {
		super(pContext);
		initViews();
	}

	private void initViews() {
		// Inflates into this view, so the ids looked up below are children of this row; every
		// later method relies on these fields being non-null.
		RelativeLayout.inflate(getContext(), R.layout.friends_panel_chat_view, this);
		lastChatView = (TextView) findViewById(R.id.lastChat);
		unreadMessagesView = (TextView) findViewById(R.id.unreadMessages);
		usernameView = (UsernameCustomFontTextView) findViewById(R.id.username);
		statusView = findViewById(R.id.userStatus);
		iconView = (AvatarView) findViewById(R.id.userIcon);
		optionsView = (LinearLayout) findViewById(R.id.options);
		profileButton = findViewById(R.id.btnProfile);
		deleteButton = findViewById(R.id.btnDelete);
	}

	/**
	 * Not called from the constructor; the subclass calls it from onViewChanged once the view has
	 * finished inflating.
	 */
	protected void applyBackground() {
		setBackgroundResource(R.drawable.navigation_panel_item_states);
	}

	@Override
	protected View getOptions() {
		return optionsView;
	}

	/**
	 * pChatHeader and its user must be non-null. optionsManager must already be assigned, as
	 * FriendsPanelChatView_ does in its constructor.
	 */
	public void loadData(ChatHeaderDTO pChatHeader) {
		UserDTO user = pChatHeader.getUser();

		iconView.displayIconImage(user);
		// Show the Facebook name if the user chose to show it and has one
		if(user.getFb_show_name() && !TextUtils.isEmpty(user.getFacebook_name())) {
			usernameView.setUsername(user.getFacebook_name());
		}
		else {
			usernameView.setUsername(user.getVisibleUsername());
		}
		// A null status skips the switch, so a reused row keeps the previous status background.
		if (user.getOnlineStatus() != null) {
			switch (user.getOnlineStatus()) {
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
		// Null or empty text uses GONE, so the line takes no space.
		if (TextUtils.isEmpty(pChatHeader.getLastText())) {
			lastChatView.setVisibility(View.GONE);
		} else {
			lastChatView.setVisibility(View.VISIBLE);
			lastChatView.setText(pChatHeader.getLastText());
		}
		// Only positive counts show the badge; for example, 3 shows "3", while 0 hides it.
		if (pChatHeader.getUnreadCount() > 0) {
			unreadMessagesView.setVisibility(View.VISIBLE);
			unreadMessagesView.setText(Integer.toString(pChatHeader.getUnreadCount()));
		} else {
			unreadMessagesView.setVisibility(View.GONE);
		}

		// This keeps an open options strip on the row for the same user when the row is loaded
		// again. setView records this row with the manager.
		FriendsPanelItem optionItem = optionsManager.getItem();
		if (optionItem != null && optionItem instanceof FriendsPanelItemChat
				&& ((FriendsPanelItemChat) optionItem).getChatHeader().getUser().getId() == pChatHeader.getUser().getId()) {
			optionsManager.setView(this);
			optionsView.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the strip's space in the layout, unlike GONE, and leaves its width
			// available for the slide animation.
			optionsView.setVisibility(View.INVISIBLE);
		}
		// The listeners are replaced on every load, so a click reports the user bound by the
		// latest load.
		profileButton.setOnClickListener(new ChatProfileClickListener(this, user));
		deleteButton.setOnClickListener(new ChatDeleteClickListener(this, user));
	}

}
