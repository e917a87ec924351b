package com.drabenex.gamescommon.datasource.dto.enums;

/**
 * What tapping a banner does: open a link inside the app, open one outside it, or open a screen
 * of the app.
 */
public enum BannerActionType {
    LINK, EXTERNAL_LINK, SCREEN
}
