/*
 * ORMLite entity whose only column is a channel id supplied by the caller. It is the primary key,
 * so the RemovedRecommendedChannels table holds at most one row per id.
 */
package com.drabenex.kingdoms.database.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "RemovedRecommendedChannels")
public class RemovedRecommendedChannel {

	public static final String FIELD_ID = "_id";

	@DatabaseField(columnName = FIELD_ID, id = true, canBeNull = false)
	private Long id = -1L;

	public Long getId() {
		return id;
	}

	public RemovedRecommendedChannel(long id) {
		this.id = id;
	}

	public RemovedRecommendedChannel() {

	}
}
