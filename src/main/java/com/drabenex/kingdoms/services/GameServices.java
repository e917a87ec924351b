package com.drabenex.kingdoms.services;

import android.content.Context;

import com.drabenex.kingdoms.datasource.GameDataSource;
import com.drabenex.kingdoms.datasource.GameDataSource_;
import com.drabenex.kingdoms.dto.LivesDTO;

/**
 * The game data the navigation bars read on their own: the user's lives, with the time to the
 * next one brought up to date (none while they are full or unlimited).
 */
public class GameServices {

    private static GameServices instance;

    private final GameDataSource gameDataSource;

    private GameServices(GameDataSource gameDataSource) {
        this.gameDataSource = gameDataSource;
    }

    public static GameServices getInstance(Context context) {
        if (instance == null) {
            instance = new GameServices(GameDataSource_.getInstance_(context.getApplicationContext()));
        }
        return instance;
    }

    public LivesDTO getLives() {
        LivesDTO lives = gameDataSource.getLivesWithUpdatedRemaining();
        if (lives.isUnlimited() || lives.getQuantity() >= lives.getMax()) {
            lives.setNextIncrement(0);
        }
        return lives;
    }
}
