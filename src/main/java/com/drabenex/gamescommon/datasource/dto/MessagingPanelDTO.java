package com.drabenex.gamescommon.datasource.dto;

/**
 * The friends panel: friends and suggested users, as the server sends it.
 */
public class MessagingPanelDTO {
}
