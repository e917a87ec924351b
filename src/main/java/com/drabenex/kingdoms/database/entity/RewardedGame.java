/*
 * ORMLite entity for the Rewards table that holds only a game id, supplied by the caller and used
 * as the primary key.
 */
package com.drabenex.kingdoms.database.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "Rewards")
public class RewardedGame {

	public static final String FIELD_ID = "_id";

	@DatabaseField(columnName = FIELD_ID, id = true, canBeNull = false)
	private Long id = -1L;

	public Long getId() {
		return id;
	}

	public RewardedGame(long id) {
		this.id = id;
	}

	public RewardedGame() {

	}
}
