/*
 * List row that holds one user DTO; the caller chooses the item type, and the fragment always
 * passes USER.
 */
package com.drabenex.gamescommon.user.list;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;

public class UserListItemUser extends BaseUserListItem {


	private UserDTO userDto;

	public UserListItemUser(ItemType type, UserDTO user) {
		super(type);
		userDto = user;
	}

	public UserDTO getUserDto() {
		return userDto;
	}

	public void setUserDto(UserDTO userDto) {
		this.userDto = userDto;
	}

}
