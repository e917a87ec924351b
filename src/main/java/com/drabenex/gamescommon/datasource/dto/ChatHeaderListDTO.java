package com.drabenex.gamescommon.datasource.dto;

/**
 * A page of conversations for the chat list.
 */
public class ChatHeaderListDTO {
}
