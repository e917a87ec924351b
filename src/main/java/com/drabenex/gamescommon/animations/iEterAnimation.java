/*
 * Lets an animation model report which format version it uses.
 */
package com.drabenex.gamescommon.animations;

public interface iEterAnimation {
	int getVersion();
}
