/*
 * Wraps a list of ConfirmationDTO entries; the list stays null until setList is called, and
 * getList returns that same reference.
 */
package com.drabenex.gamescommon.shop.dto;

import java.util.List;

public class ConfirmationListDTO {
    List<ConfirmationDTO> list;

    public List<ConfirmationDTO> getList() {
        return list;
    }

    public void setList(List<ConfirmationDTO> list) {
        this.list = list;
    }
}
