/*
 * Keeps two tables: one draft per conversation, and any number of remote page rows, each with a
 * head and tail timestamp and a tracking id. Every operation runs inside
 * openHelper.executeWritable, deferred until subscription by Completable.fromAction or
 * Maybe.create, and init must have set the helper first. find reads only the draft and wraps it in
 * a ConversationState. Pages are added, looked up newest head first, given a tracking id, and
 * removed by that tracking id.
 */
package com.drabenex.crackme.core.infrastructure.conversation;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drabenex.crackme.core.domain.conversation.ConversationState;
import com.drabenex.crackme.core.domain.conversation.RemoteConversationPage;
import com.drabenex.crackme.core.domain.conversation.repository.ConversationStateRepository;
import com.drabenex.crackme.core.infrastructure.sqlite.CrackMeSQLiteOpenHelper;
import com.drabenex.crackme.core.infrastructure.sqlite.SQLiteRepository;

import io.reactivex.Completable;
import io.reactivex.Maybe;

/**
 * Drafts and the history ranges still to fetch from the server, per conversation.
 */
public class SQLiteConversationStateRepository implements ConversationStateRepository, SQLiteRepository {

    /**
     * ConversationId as primary key lets putDraftForConversation overwrite a draft in place.
     */
    private static final String CREATE_DRAFTS = "CREATE TABLE ConversationDrafts (ConversationId TEXT PRIMARY KEY, Draft TEXT);";
    /**
     * No key, so one conversation can hold many page rows, and two rows with the same head and
     * tail can both exist.
     */
    private static final String CREATE_PAGES = "CREATE TABLE RemotePages (ConversationId TEXT, Head INTEGER, Tail INTEGER, TrackingId TEXT);";

    private CrackMeSQLiteOpenHelper openHelper;

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_DRAFTS);
        db.execSQL(CREATE_PAGES);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS ConversationDrafts;");
        db.execSQL("DROP TABLE IF EXISTS RemotePages;");
        // Both tables are recreated through onCreate after being dropped, so drafts and pages
        // don't survive an upgrade.
        onCreate(db);
    }

    @Override
    public Completable init(CrackMeSQLiteOpenHelper openHelper) {
        return Completable.fromAction(() -> this.openHelper = openHelper);
    }

    @Override
    public Maybe<ConversationState> find(String conversationId) {
        // No draft row, or a stored null draft, gives an empty Maybe, so no ConversationState is
        // made.
        return findDraftByConversationId(conversationId).map(draft -> new ConversationState(conversationId, draft));
    }

    @Override
    public Completable putDraftForConversation(String conversationId, String draft) {
        return Completable.fromAction(() -> openHelper.executeWritable(database -> {
            ContentValues values = new ContentValues();
            values.put("ConversationId", conversationId);
            values.put("Draft", draft);
            // Replace on the primary key: saving again for the same conversation overwrites the
            // earlier draft. A null draft is stored as NULL and later reads back as no draft.
            database.insertWithOnConflict("ConversationDrafts", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }));
    }

    @Override
    public Maybe<String> findDraftByConversationId(String conversationId) {
        return Maybe.create(emitter -> openHelper.executeWritable(database -> {
            Cursor cursor = database.query("ConversationDrafts", new String[]{"Draft"}, "ConversationId=?", new String[]{conversationId}, null, null, null);
            // moveToFirst is false when no row exists; a stored NULL also yields null from
            // getString, and both lead to onComplete.
            String draft = cursor.moveToFirst() ? cursor.getString(0) : null;
            cursor.close();
            if (draft != null) {
                emitter.onSuccess(draft);
            } else {
                emitter.onComplete();
            }
        }));
    }

    @Override
    public Completable addConversationNextRemotePage(RemoteConversationPage page) {
        return Completable.fromAction(() -> openHelper.executeWritable(database -> {
            ContentValues values = new ContentValues();
            values.put("ConversationId", page.getConversationId());
            values.put("Head", page.getHeadTimestamp());
            values.put("Tail", page.getTailTimestamp());
            values.put("TrackingId", page.getTrackingId());
            // Plain insert with no conflict rule, so adding the same page twice stores two rows.
            database.insert("RemotePages", null, values);
        }));
    }

    @Override
    public Completable updateTrackingIdForRemotePage(RemoteConversationPage page, String trackingId) {
        return Completable.fromAction(() -> openHelper.executeWritable(database -> {
            ContentValues values = new ContentValues();
            values.put("TrackingId", trackingId);
            // Rows are matched by conversation and both timestamps, passed as strings; the INTEGER
            // columns apply their affinity to the text arguments, so "100" matches a stored 100.
            // Every row with that triple is updated.
            database.update("RemotePages", values, "ConversationId=? AND Head=? AND Tail=?",
                    new String[]{page.getConversationId(), String.valueOf(page.getHeadTimestamp()), String.valueOf(page.getTailTimestamp())});
            // The page object gets the new id after the update runs, even when no row matched, and
            // only once the Completable is subscribed.
            page.setTrackingId(trackingId);
        }));
    }

    /**
     * The newest range still on the server for the conversation.
     */
    @Override
    public Maybe<RemoteConversationPage> findNextRemotePage(String conversationId) {
        return Maybe.create(emitter -> openHelper.executeWritable(database -> {
            // Ordered by Head descending with limit "1": with page rows of heads 100 and 200, the
            // 200 row is returned.
            Cursor cursor = database.query("RemotePages", null, "ConversationId=?", new String[]{conversationId}, null, null, "Head DESC", "1");
            RemoteConversationPage page = null;
            if (cursor.moveToFirst()) {
                page = new RemoteConversationPage(conversationId,
                        cursor.getLong(cursor.getColumnIndexOrThrow("Head")),
                        cursor.getLong(cursor.getColumnIndexOrThrow("Tail")),
                        cursor.getString(cursor.getColumnIndexOrThrow("TrackingId")));
            }
            cursor.close();
            if (page != null) {
                emitter.onSuccess(page);
            } else {
                emitter.onComplete();
            }
        }));
    }

    @Override
    public Completable removeRemotePage(String conversationId, String trackingId) {
        // Deletes by tracking id alone, not by timestamps; every row of that conversation carrying
        // that tracking id is removed.
        return Completable.fromAction(() -> openHelper.executeWritable(database ->
                database.delete("RemotePages", "ConversationId=? AND TrackingId=?", new String[]{conversationId, trackingId})));
    }
}
