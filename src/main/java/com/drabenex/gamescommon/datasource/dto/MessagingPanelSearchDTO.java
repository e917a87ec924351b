package com.drabenex.gamescommon.datasource.dto;

/**
 * Users the friends panel search found.
 */
public class MessagingPanelSearchDTO {
}
