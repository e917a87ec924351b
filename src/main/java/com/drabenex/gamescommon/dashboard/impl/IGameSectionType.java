/*
 * Section ids used to group dashboard rows; BaseGame picks among the first four.
 */
package com.drabenex.gamescommon.dashboard.impl;

public interface IGameSectionType {

	public final static int YOUR_TURN = 0;
	public final static int PENDING_APPROVAL = 1;
	public final static int THEIR_TURN = 2;
	public final static int ENDED = 3;
	public final static int SUGGESTED_OPPONENTS = 4;
    public final static int SUGGESTED_FACEBOOK_ITEM = 5;

}
