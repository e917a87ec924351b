/*
 * Exposes the data a game row needs for population: the opponent, the language and whether the
 * opponent was random.
 */
package com.drabenex.gamescommon.dashboard.impl.populator;

import com.drabenex.gamescommon.IUserPopulable;
import com.drabenex.gamescommon.language.Language;

public interface IGamePopulable {
    IUserPopulable getOpponent();
    Language getLanguageCode();
    boolean isRandomOpponent();
}
