/*
 * Holds the community setup as roles plus a map from action name to its score pair, with a
 * last-update time kept through its setter. `getRole` searches the roles by name and otherwise
 * returns a fresh empty default role, so callers always get a non-null role. `isEmpty` reports
 * whether any roles are present.
 */
package com.drabenex.kingdoms.dto;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Hold information about the Community config
 * 
 */
public class CommunityConfigDto implements Serializable {

	public static final String COMMUNITY_DTO_KEY = "com.drabenex.community";

	@SerializedName("roles_configuration")
	private List<CommunityRoleDto> rolesList;

	@SerializedName("actions")
	private HashMap<String, CommunityActionScoreDto> actions;

	private long lastUpdateTime;

	public CommunityConfigDto(List<CommunityRoleDto> roles, HashMap<String, CommunityActionScoreDto> actions) {
		this.rolesList = roles;
		this.actions = actions;
	}

	/**
	 * Both collections start new and empty, so isEmpty is true for this config and getRole always
	 * falls back to the default role.
	 */
	public static CommunityConfigDto getDefaultCommunityConfig() {
		return new CommunityConfigDto(new ArrayList<CommunityRoleDto>(), new HashMap<String, CommunityActionScoreDto>());
	}

	public HashMap<String, CommunityActionScoreDto> getActions() {
		return actions;
	}

	public long getLastUpdateTime() {
		return lastUpdateTime;
	}

	/**
	 * Returns the role with the given name, or the default role if none matches.
	 */
	public CommunityRoleDto getRole(String role) {

		// A null role list or a null or empty name skips the search; names are compared exactly,
		// and with duplicate names the first one in the list wins.
		if (rolesList != null && !TextUtils.isEmpty(role)) {
			for (CommunityRoleDto communityRoleDto : rolesList) {
				if (role.equals(communityRoleDto.getRoleName())) {
					return communityRoleDto;
				}
			}
		}
		// A new default role on each call, with an empty name and no actions, so its `can` checks
		// all return false.
		return CommunityRoleDto.getDefaultCommunityRoleConfig();
	}

	public List<CommunityRoleDto> getRoles() {
		return rolesList;
	}

	/**
	 * Check if the config is empty
	 */
	public boolean isEmpty() {
		return rolesList == null || rolesList.isEmpty();
	}

	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

}
