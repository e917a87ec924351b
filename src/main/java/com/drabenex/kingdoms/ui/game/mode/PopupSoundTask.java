/*
 * Runs on the fragment's scheduled executor, playing the asset's popup sound and storing the
 * returned id in the fragment so stopAnimation can stop it.
 */
package com.drabenex.kingdoms.ui.game.mode;

import com.drabenex.kingdoms.dto.enums.CharacterAsset;

class PopupSoundTask implements Runnable {
	final GameModeDetailFragment fragment;
	final CharacterAsset asset;

	PopupSoundTask(GameModeDetailFragment fragment, CharacterAsset asset) {
		this.fragment = fragment;
		this.asset = asset;
	}

	@Override
	public void run() {
		fragment.soundId = fragment.soundManager.play(asset.getPopupSoundResId());
	}
}
