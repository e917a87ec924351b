package com.drabenex.gamescommon.datasource.dto;

import java.io.Serializable;

/**
 * One chat message. Stored serialized in the chat history, so its fields stay as they are.
 */
public class MessageDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
