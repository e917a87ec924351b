package com.drabenex.gamescommon.database.dao;

import android.content.Context;

import com.drabenex.gamescommon.database.CommonDatabaseHelper;
import com.drabenex.gamescommon.database.entity.NotificationsCache;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

/**
 * The shown notifications' rows, looked up by the ids a notification carries. A criteria entry
 * matches the rows equal to it in every field it has set.
 */
public class NotificationsCacheDao extends AbstractDao<NotificationsCache> {

    public NotificationsCacheDao(Context context) {
        super(context);
    }

    @Override
    protected CommonDatabaseHelper createHelper(Context context) {
        return new CommonDatabaseHelper(context);
    }

    public List<NotificationsCache> findByCriteria(NotificationsCache criteria) throws SQLException {
        try {
            open();
            QueryBuilder<NotificationsCache, Integer> builder = dao().queryBuilder();
            if (!matchSetFields(builder.where(), criteria, false)) {
                return dao().queryForAll();
            }
            return builder.query();
        } finally {
            close();
        }
    }

    public void deleteByCriteria(NotificationsCache criteria) throws SQLException {
        try {
            open();
            DeleteBuilder<NotificationsCache, Integer> builder = dao().deleteBuilder();
            matchSetFields(builder.where(), criteria, false);
            builder.delete();
        } finally {
            close();
        }
    }

    /**
     * The rows equal to these values, where a null value matches only a null column.
     */
    public List<NotificationsCache> findByNull(Integer notificationId, Long gameId, Long userId, String messageId) throws SQLException {
        try {
            open();
            NotificationsCache criteria = new NotificationsCache()
                    .setNotificationId(notificationId)
                    .setGameId(gameId)
                    .setUserId(userId)
                    .setMessageId(messageId);
            QueryBuilder<NotificationsCache, Integer> builder = dao().queryBuilder();
            matchSetFields(builder.where(), criteria, true);
            return builder.query();
        } finally {
            close();
        }
    }

    private Dao<NotificationsCache, Integer> dao() throws SQLException {
        return helper.getDao(NotificationsCache.class);
    }

    /**
     * Adds a condition for each field of the criteria: its value as a query argument, or IS NULL
     * when it is unset and nullsMatch. Returns whether any condition was added.
     */
    private static boolean matchSetFields(Where<NotificationsCache, Integer> where, NotificationsCache criteria, boolean nullsMatch) throws SQLException {
        Object[][] fields = {
                {"notificationId", criteria.getNotificationId()},
                {"gameId", criteria.getGameId()},
                {"userId", criteria.getUserId()},
                {"messageId", criteria.getMessageId()}
        };
        int count = 0;
        for (Object[] field : fields) {
            String column = (String) field[0];
            if (field[1] != null) {
                where.eq(column, new SelectArg(field[1]));
                count++;
            } else if (nullsMatch) {
                where.isNull(column);
                count++;
            }
        }
        if (count > 1) {
            where.and(count);
        }
        return count > 0;
    }
}
