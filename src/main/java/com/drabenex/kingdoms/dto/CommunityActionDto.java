/*
 * A set of allowed action names; `can` tests whether a permission type is present by its exact
 * enum constant name.
 */
package com.drabenex.kingdoms.dto;

import com.drabenex.kingdoms.dto.enums.CommunityPermissionType;

import java.io.Serializable;
import java.util.HashSet;

public class CommunityActionDto extends HashSet<String> implements Serializable {

	public boolean can(CommunityPermissionType communityPermissionType) {
		return contains(communityPermissionType.name());
	}
}
