/*
 * Records, looks up and deletes which (channel, book) pairs a user has already retrieved, in the
 * AlreadyRetrievedBooks table of the database CanalesDatabaseHelper opens. Writes go through the
 * inherited createOrUpdate. The query and the delete run their ORMLite work between open() and
 * close(), with close() in a finally block. An SQLException in either is printed and swallowed, so
 * callers get an empty list or no change rather than an exception.
 */
package com.drabenex.kingdoms.database.dao;

import android.content.Context;

import androidx.core.util.Pair;

import com.drabenex.gamescommon.database.dao.AbstractDao;
import com.drabenex.kingdoms.database.CanalesDatabaseHelper;
import com.drabenex.kingdoms.database.entity.AlreadyRetrievedBook;
import com.drabenex.kingdoms.dto.ChannelBookDto;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class AlreadyRetrievedBookDao extends AbstractDao<AlreadyRetrievedBook>{


    public AlreadyRetrievedBookDao(Context context) {
        super(context);
    }

    @Override
    protected OrmLiteSqliteOpenHelper createHelper(Context context) {
        return new CanalesDatabaseHelper(context);
    }

    /**
     * channelId and bookId are unboxed into the entity constructor's primitive parameters, so a
     * null throws NullPointerException before anything is written.
     */
    public void addAlreadyRetrievedBook(long userId, Long channelId, Integer bookId) {
        AlreadyRetrievedBook book = new AlreadyRetrievedBook(userId, channelId, bookId);
        super.createOrUpdate(AlreadyRetrievedBook.class, book);
    }

    /**
     * Returns only the requested pairs that have a stored row for this user, in the order the
     * query returns them. On an SQLException it returns an empty list.
     */
    public List<Pair<Long, Integer>> findAlreadyRetrievedBooks(long userId, List<ChannelBookDto> books) {
        try {
            open();
            List<Pair<Long, Integer>> alreadyRetrievedBooks = new ArrayList<>();
            Dao dao = helper.getDao(AlreadyRetrievedBook.class);
            QueryBuilder qb = dao.queryBuilder();
            List<Long> channelIds = new ArrayList<>();
            List<Integer> bookIds = new ArrayList<>();
            List<Pair<Long, Integer>> requestedBooks = new ArrayList<>();

            // Each dto needs a non-null channel and book. A NullPointerException here is not
            // caught by the SQLException handler; it propagates after close() runs.
            for (ChannelBookDto book : books) {
                channelIds.add(book.getChannelDto().getId());
                bookIds.add(book.getBookDto().getId());
                requestedBooks.add(new Pair<Long, Integer>(book.getChannelDto().getId(), book.getBookDto().getId()));
            }

            // Channel and book ids are matched independently, not as pairs. For input (1,10) and
            // (2,20), a stored (1,20) is also found by the query and is dropped below.
            qb.where().
                    in(AlreadyRetrievedBook.FIELD_CHANNEL_ID, channelIds).
                    and().in(AlreadyRetrievedBook.FIELD_BOOK_ID, bookIds).
                    and().eq(AlreadyRetrievedBook.FIELD_USER_ID, userId);
            List<AlreadyRetrievedBook> foundBooks = dao.query(qb.prepare());
            for (AlreadyRetrievedBook found : foundBooks) {
                Pair<Long, Integer> foundPair = new Pair<Long, Integer>(found.getChannelId(), found.getBookId());
                // contains is a linear scan over requestedBooks that uses Pair.equals, so both the
                // channel id and the book id must match.
                if (requestedBooks.contains(foundPair)) {
                    alreadyRetrievedBooks.add(foundPair);
                }
            }
            return alreadyRetrievedBooks;
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            close();
        }
        // Reached only after an SQLException, because the try block otherwise returns.
        return new ArrayList<>();
    }

    /**
     * Deletes the row where all three ids match. Since user, channel and book form a unique
     * combination, at most one row matches, and a missing row just deletes nothing.
     */
    public void removeBook(long userId, Long channelId, int bookId) {
        try {
            open();
            Dao dao= helper.getDao(AlreadyRetrievedBook.class);
            DeleteBuilder db = dao.deleteBuilder();
            db.where().eq(AlreadyRetrievedBook.FIELD_CHANNEL_ID, channelId).
                    and().eq(AlreadyRetrievedBook.FIELD_BOOK_ID, bookId).
                    and().eq(AlreadyRetrievedBook.FIELD_USER_ID, userId);
            dao.delete(db.prepare());

        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            close();
        }
    }
}
