package com.drabenex.kingdoms.ui.dashboard;

import com.drabenex.gamescommon.dashboard.impl.converter.GameSectionConverter;
import com.drabenex.kingdoms.dto.GameDto;

/**
 * Groups the game's games into the dashboard sections: your move, pending approval, their move,
 * finished.
 */
public class CanalesGameSectionConverter extends GameSectionConverter<GameDto> {
}
