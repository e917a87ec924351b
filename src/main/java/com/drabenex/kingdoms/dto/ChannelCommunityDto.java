/*
 * Carries a community role as raw text, offering it either unchanged or converted by name into the
 * CommunityRoleType enum.
 */
package com.drabenex.kingdoms.dto;

import com.drabenex.kingdoms.dto.enums.CommunityRoleType;

import java.io.Serializable;

public class ChannelCommunityDto implements Serializable {

    //CHECKSTYLE:OFF
    String role;
    //CHECKSTYLE:ON

    public CommunityRoleType getRole(){
        // Enum.valueOf needs an exact, case-sensitive constant name: an unmatched string throws
        // IllegalArgumentException and a null role throws NullPointerException.
        return CommunityRoleType.valueOf(role);
    }

    public String getRoleString()
    {
        return role;
    }
}
