/*
 * One role's name, its per-action permission entries and an optional minimum reputation. `can`
 * decides whether an action is allowed by scanning those entries, and the enum overload passes the
 * constant's name through to the string check.
 */
package com.drabenex.kingdoms.dto;

import com.drabenex.kingdoms.dto.enums.CommunityPermissionType;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommunityRoleDto implements Serializable {

	@SerializedName("role")
	protected String roleName;

	@SerializedName("actions")
	private List<CommunityRoleActionDto> communityRoleAction;

	@SerializedName("min_reputation")
	private Integer minReputation;

	public CommunityRoleDto() {

	}

	public CommunityRoleDto(String roleName, List<CommunityRoleActionDto> communityRoleAction, Integer minReputation) {
		this.roleName = roleName;
		this.communityRoleAction = communityRoleAction;
		this.minReputation = minReputation;
	}

	/**
	 * Empty name, empty action list and null reputation, so every `can` call on it returns false.
	 */
	public static CommunityRoleDto getDefaultCommunityRoleConfig() {
		return new CommunityRoleDto("", new ArrayList<CommunityRoleActionDto>(), null);
	}

	/**
	 * Linear scan where the first entry whose action name equals the argument decides; an action
	 * with no entry is denied. The action list and each entry's action name must be non-null, or
	 * the loop throws NullPointerException.
	 */
	public boolean can(String communityAction) {
		for (CommunityRoleActionDto communityRoleActionDto : communityRoleAction) {
			if (communityRoleActionDto.getCommunityAction().equals(communityAction)) {
				return communityRoleActionDto.isAllowed();
			}
		}
		return false;
	}

	/**
	 * The enum constant's name must match the action string exactly, case included, to find an
	 * entry.
	 */
	public boolean can(CommunityPermissionType communityPermissionType) {
		return can(communityPermissionType.name());
	}

	public List<CommunityRoleActionDto> getActions() {
		return communityRoleAction;
	}

	public Integer getMinReputation() {
		return minReputation;
	}

	public String getRoleName() {
		return roleName;
	}

}
