/*
 * Contract for animated views: set the type, load, start, stop or seek by percentage, and read the
 * duration, state and version.
 */
package com.drabenex.gamescommon.animations;

public interface IAnimatedView {
	public enum AnimatedViewState {
		EMPTY, PRE_LOADED, LOADED, PLAYING
	}

	public enum AnimatedViewType {
		INFINITE, ONESHOT
	}

	void setAnimatedViewType(AnimatedViewType type);

	void load();

	long getDuration();

	void skipTo(int progress);

	void start();

	void stop();

	AnimatedViewState getState();

	int getVersion();
}
