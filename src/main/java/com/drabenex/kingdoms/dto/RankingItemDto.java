/*
 * One entry in a ranking: position, score, community role and user. Only getters are declared, so
 * values reach the protected fields from outside this class.
 */
package com.drabenex.kingdoms.dto;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.kingdoms.dto.enums.CommunityRoleType;

import java.io.Serializable;

public class RankingItemDto implements Serializable {

    protected int position;
    protected CommunityRoleType role;
    protected int score;
    protected UserDTO user;

    public int getPosition() {
        return position;
    }

    public CommunityRoleType getRole() {
        return role;
    }

    public int getScore() {
        return score;
    }

    public UserDTO getUser() {
        return user;
    }

}
