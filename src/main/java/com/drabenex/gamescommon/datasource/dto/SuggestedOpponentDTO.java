package com.drabenex.gamescommon.datasource.dto;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;

import java.util.List;

/**
 * The users a search found, as suggested opponents.
 */
public class SuggestedOpponentDTO {

    private List<UserDTO> list;

    public List<UserDTO> getList() {
        return list;
    }

    public void setList(List<UserDTO> list) {
        this.list = list;
    }
}
