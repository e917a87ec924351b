/*
 * Binds the generic DAO to ChatHistory entities, supplying a new CommonDatabaseHelper whenever the
 * base class needs to reopen its helper.
 */
package com.drabenex.gamescommon.database.dao;

import android.content.Context;

import com.drabenex.gamescommon.database.CommonDatabaseHelper;
import com.drabenex.gamescommon.database.entity.ChatHistory;

public class ChatHistoryDao extends AbstractDao<ChatHistory> {

	public ChatHistoryDao(Context context) {
		super(context);
	}

	@Override
	protected CommonDatabaseHelper createHelper(Context context) {
		return new CommonDatabaseHelper(context);
	}

}
