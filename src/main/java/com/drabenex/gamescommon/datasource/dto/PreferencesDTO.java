package com.drabenex.gamescommon.datasource.dto;

/**
 * The user's settings as the server keeps them.
 */
public class PreferencesDTO {
}
