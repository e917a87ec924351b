/*
 * Maps a game's state flags to the dashboard section it belongs in; subclasses supply the flags.
 */
package com.drabenex.gamescommon.dashboard.impl;

import com.drabenex.gamescommon.dashboard.impl.converter.IGameSectionConvertable;
import com.drabenex.gamescommon.dashboard.impl.populator.IGamePopulable;

public abstract class BaseGame implements IGameSectionConvertable, IGamePopulable {
	@Override
	public int getSectionType() {
		// ENDED is the default. My turn but neither active nor pending gives ENDED; not my turn
		// and pending gives PENDING_APPROVAL; isEnded true overrides any result.
		int type = IGameSectionType.ENDED;
		if (isMyTurn()) {
			type = IGameSectionType.YOUR_TURN;
			if (!isActive() && !isPendingApproval())
				type = IGameSectionType.ENDED;
		}
		else {
			if (isActive())
				type = IGameSectionType.THEIR_TURN;
			else if (isPendingApproval())
				type = IGameSectionType.PENDING_APPROVAL;
		}
        if (isEnded()){
           type = IGameSectionType.ENDED;
        }
		return type;
	}

	protected abstract boolean isPendingApproval();

	protected abstract boolean isActive();

	protected abstract boolean isMyTurn();

	protected abstract boolean userWon();
    protected abstract boolean isEnded();


}
