/*
 * Stores and finds Channel rows by id through the inherited DAO methods, on the database
 * CanalesDatabaseHelper opens.
 */
package com.drabenex.kingdoms.database.dao;

import android.content.Context;

import com.drabenex.gamescommon.database.dao.AbstractDao;
import com.drabenex.kingdoms.database.CanalesDatabaseHelper;
import com.drabenex.kingdoms.database.entity.Channel;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

public class ChannelDao extends AbstractDao<Channel> {

	public ChannelDao(Context context) {
		super(context);
	}

	@Override
	protected OrmLiteSqliteOpenHelper createHelper(Context context) {
		return new CanalesDatabaseHelper(context);
	}

	public void createOrUpdate(Channel channel) {
		super.createOrUpdate(Channel.class, channel);
	}

	/**
	 * Looks the channel up by its _id column, whose value is the channel id supplied by the caller
	 * rather than a generated one.
	 */
	public Channel findChannelById(final Long channelId) {
		return super.findById(Channel.class, channelId);
	}
}
