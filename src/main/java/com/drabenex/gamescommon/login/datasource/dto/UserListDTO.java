package com.drabenex.gamescommon.login.datasource.dto;

import java.io.Serializable;
import java.util.List;

/**
 * A list of users as the server sends it, with the total count.
 */
public class UserListDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<UserDTO> list;
    private int total;

    public List<UserDTO> getList() {
        return list;
    }

    public void setList(List<UserDTO> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
