package com.drabenex.gamescommon.datasource.dto;

/**
 * The messages of one conversation, as the server sends them.
 */
public class MessageListDTO {
}
