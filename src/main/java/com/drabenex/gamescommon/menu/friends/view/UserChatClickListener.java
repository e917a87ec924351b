/*
 * Handles a tap on a friend row's chat button by passing the row's user to the option callback the
 * row holds at that moment.
 */
package com.drabenex.gamescommon.menu.friends.view;

import android.view.View;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.menu.friends.FriendsPanel;

class UserChatClickListener implements View.OnClickListener {

	final FriendsPanelUserView userView;
	final UserDTO user;

	UserChatClickListener(FriendsPanelUserView view, UserDTO dto) {
		userView = view;
		user = dto;
	}

	@Override
	public void onClick(View pView) {
		// The callback is read at click time, so it is whatever showOptions last stored, or null
		// after hideOptions; with null the click does nothing.
		FriendsPanel.OnFriendsPanelOptionClick optionsClickListener = userView.optionsClickListener;
		if(optionsClickListener != null){
			optionsClickListener.onPanelOptionChatClick(user);
		}
	}

}
