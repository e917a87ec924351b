/*
 * Keeps a set of game ids in the Rewards table. Adding saves a RewardedGame that holds only the
 * id, and containsGame reports whether a row with that id exists.
 */
package com.drabenex.kingdoms.database.dao;

import android.content.Context;

import com.drabenex.gamescommon.database.dao.AbstractDao;
import com.drabenex.kingdoms.database.CanalesDatabaseHelper;
import com.drabenex.kingdoms.database.entity.RewardedGame;
import com.drabenex.kingdoms.dto.GameDto;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import java.util.List;

public class RewardedGameDao extends AbstractDao<RewardedGame> {

	public RewardedGameDao(Context context) {
		super(context);
	}

	@Override
	protected OrmLiteSqliteOpenHelper createHelper(Context context) {
		return new CanalesDatabaseHelper(context);
	}

	public void addGame(GameDto gameDto) {
		RewardedGame game = new RewardedGame(gameDto.getId());
		super.createOrUpdate(RewardedGame.class, game);
	}

	/**
	 * Saves each game with its own createOrUpdate call, in list order. An empty list writes
	 * nothing.
	 */
	public void addGames(List<GameDto> games) {
		for (GameDto gameDto : games) {
			super.createOrUpdate(RewardedGame.class, new RewardedGame(gameDto.getId()));
		}
	}

	/**
	 * Only the dto's id is checked; its other fields play no part.
	 */
	public boolean containsGame(GameDto gameDto) {
		return super.findById(RewardedGame.class, gameDto.getId()) != null;
	}

}
