package com.drabenex.gamescommon.user.adapter;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.menu.friends.FriendsPanelSection;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * One titled group of users for the friends panel, with a flag for showing an invite-all action.
 */
public class UserSection {

	FriendsPanelSection section;
	List<? extends UserDTO> users;
	boolean showInviteAll;

	/**
	 * The filter is a case-insensitive regular expression, found anywhere in the username followed
	 * by the Facebook name when that name is shown; a filter that is no valid pattern is matched as
	 * literal text. Returns null, not an empty section, when no user matches.
	 */
	public UserSection filterSection(CharSequence filter) {
		UserSection filteredSection = null;
		List<UserDTO> filteredUsers = new ArrayList<UserDTO>();
		Pattern p;
		try {
			p = Pattern.compile(filter.toString(), Pattern.CASE_INSENSITIVE);
		} catch (PatternSyntaxException e) {
			p = Pattern.compile(Pattern.quote(filter.toString()), Pattern.CASE_INSENSITIVE);
		}
		for (UserDTO u : users) {
			String pattern = u.getUsername() + (u.getFb_show_name() ? u.getFacebook_name() : "");
			if (p.matcher(pattern).find())
				filteredUsers.add(u);
		}
		if (!filteredUsers.isEmpty()) {
			filteredSection = new UserSection();
			filteredSection.setSection(section);
			filteredSection.setShowInviteAll(showInviteAll);
			filteredSection.setUsers(filteredUsers);
		}

		return filteredSection;
	}

	public FriendsPanelSection getSection() {
		return section;
	}

	public List<? extends UserDTO> getUsers() {
		return users;
	}

	public boolean isShowInviteAll() {
		return showInviteAll;
	}

	public void setSection(FriendsPanelSection section) {
		this.section = section;
	}

	public void setShowInviteAll(boolean showInviteAll) {
		this.showInviteAll = showInviteAll;
	}

	public void setUsers(List<? extends UserDTO> users) {
		this.users = users;
	}

}
