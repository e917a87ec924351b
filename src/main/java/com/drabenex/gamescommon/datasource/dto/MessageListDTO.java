package com.drabenex.gamescommon.datasource.dto;

import java.util.List;

/**
 * The messages of one conversation, as the server sends them.
 */
public class MessageListDTO {

    private List<MessageDTO> list;

    public List<MessageDTO> getList() {
        return list;
    }

    public void setList(List<MessageDTO> list) {
        this.list = list;
    }
}
