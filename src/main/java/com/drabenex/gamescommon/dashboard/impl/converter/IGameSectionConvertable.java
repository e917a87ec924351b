package com.drabenex.gamescommon.dashboard.impl.converter;

/**
 * A game that can be put in a dashboard section; getSectionType returns one of IGameSectionType.
 */
public interface IGameSectionConvertable {
    int getSectionType();
}
