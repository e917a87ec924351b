/*
 * Tracks outgoing XMPP IQ requests in three places: an in-memory map of each IQ passed to put,
 * keyed by stanza id; a ConversationIQs table holding get-conversation and delete-conversation
 * requests so they can be rebuilt by a new instance; and two expiring maps marking conversation
 * and history requests as in progress. put sorts an IQ into these by type, delete drops it from
 * memory and the table, and findAll merges rows rebuilt from the table with the in-memory IQs. The
 * Completable from init must have been subscribed before any call that touches the database.
 */
package com.drabenex.crackme.core.infrastructure.xmpp;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.drabenex.crackme.core.infrastructure.sqlite.CrackMeSQLiteOpenHelper;
import com.drabenex.crackme.core.infrastructure.sqlite.SQLiteRepository;
import com.drabenex.crackme.core.infrastructure.xmpp.queue.IQsRepository;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.conversation.ConversationIQ;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.conversation.DeleteConversationIQ;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.conversation.GetConversationIQ;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.conversation.HistoryIQ;

import com.annimon.stream.function.Predicate;
import com.annimon.stream.Stream;

import io.reactivex.Completable;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import net.jodah.expiringmap.ExpiringMap;

import org.jivesoftware.smack.packet.IQ;

public class SQLiteIqsRepository implements IQsRepository, SQLiteRepository {

    private CrackMeSQLiteOpenHelper openHelper;
    /**
     * Holds each IQ from put until delete is called with its stanza id; it is not persisted, so a
     * new instance starts with it empty.
     */
    private Map<String, IQ> pendingIqs = new ConcurrentHashMap<>();
    /**
     * Keyed by remote conversation id; entries drop out 60 seconds after being written or when the
     * map passes 1000 entries.
     */
    private Map<String, GetConversationIQ> conversationIqsInProgress;
    /**
     * Keyed by stanza id, so finding a request for a given page needs a scan of the values.
     */
    private Map<String, HistoryIQ> historyIqsInProgress;


    public SQLiteIqsRepository() {
        super();
        ExpiringMap.Builder<Object, Object> conversationCacheBuilder = ExpiringMap.builder();
        conversationCacheBuilder.maxSize(1000);
        conversationCacheBuilder.expiration(60L, TimeUnit.SECONDS);
        conversationIqsInProgress = conversationCacheBuilder.build();
        ExpiringMap.Builder<Object, Object> historyCacheBuilder = ExpiringMap.builder();
        historyCacheBuilder.maxSize(1000);
        historyCacheBuilder.expiration(60L, TimeUnit.SECONDS);
        historyIqsInProgress = historyCacheBuilder.build();

    }

    /**
     * Head and tail are compared as decimal strings, so head 42 matches only a stored head of
     * "42".
     */
    private boolean matchesHistory(String conversationId, long head, long tail, HistoryIQ historyIQ) {
        return historyIQ.getConversationId().equals(conversationId) && historyIQ.getHead().equals(String.valueOf(head)) && historyIQ.getTail().equals(String.valueOf(tail));
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d("SQLiteIqsRepository", "running create db");
        db.execSQL("CREATE TABLE ConversationIQs (" +
                "trackingId TEXT PRIMARY KEY," +
                "iqType TEXT," +
                "conversationId TEXT " +
                ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d("SQLiteIqsRepository", "running upgrade from version:  " + oldVersion + " to: " + newVersion);
        // Any upgrade discards stored requests along with the table.
        db.execSQL("DROP TABLE IF EXISTS ConversationIQs");
        db.execSQL("CREATE TABLE ConversationIQs (" +
                "trackingId TEXT PRIMARY KEY," +
                "iqType TEXT," +
                "conversationId TEXT " +
                ")");
    }

    @Override
    public Completable init(CrackMeSQLiteOpenHelper openHelper) {
        return Completable.create((CompletableOnSubscribe) emitter -> {
            this.openHelper = openHelper;
            emitter.onComplete();
        });
    }

    @Override
    public Completable delete(String trackingId) {
        return Completable.create((CompletableOnSubscribe) emitter -> {
            Log.d("SQLiteIqsRepository", "delete iq with tracking id " + trackingId);
            // Neither in-progress map is touched here; those entries leave by expiry or through
            // removeConversationIqInProgressFor.
            if (pendingIqs.containsKey(trackingId))
                pendingIqs.remove(trackingId);

            openHelper.executeWritable(database -> {
                // deletedRows is 0 when the tracking id was never stored, as for history requests,
                // and the Completable still completes.
                int deletedRows = database.delete("ConversationIQs",
                        "trackingId = ?",
                        new String[]{trackingId});
                Log.d("SQLiteIqsRepository", "deleted iq with tracking id from db " + trackingId + ": " + deletedRows);
                emitter.onComplete();

            });
        });

    }

    @Override
    public Single<List<IQ>> findAll() {
        return Single.create((SingleOnSubscribe<List<IQ>>) emitter -> openHelper.executeWritable(database -> {
            final Cursor cursor = database.query("ConversationIQs",
                    new String[]{"conversationId", "trackingId", "iqType"},
                    null, null, null, null, null);
            List<IQ> iqs = new ArrayList<>();
            while (cursor.moveToNext()) {
                // A row typed "getconversation" is rebuilt from its conversation id alone; any
                // other type is rebuilt as a delete request that keeps the stored tracking id.
                if (cursor.getString(cursor.getColumnIndexOrThrow("iqType")).equals("getconversation")) {
                    iqs.add(GetConversationIQ.createForQuery(cursor.getString(cursor.getColumnIndexOrThrow("conversationId"))));
                } else {
                    iqs.add(DeleteConversationIQ.createForRequest(
                            cursor.getString(cursor.getColumnIndexOrThrow("conversationId")),
                            cursor.getString(cursor.getColumnIndexOrThrow("trackingId"))));
                }
            }

            // In-memory IQs are appended after the rebuilt rows, so while a stored request is
            // still in memory the list holds both the rebuilt and the original object.
            iqs.addAll(pendingIqs.values());

            cursor.close();
            emitter.onSuccess(iqs);

        }));
    }

    @Override
    public boolean contains(ConversationIQ iq) {
        // containsValue scans every pending IQ and compares with the IQ's equals.
        return pendingIqs.containsValue(iq);
    }

    @Override
    public Completable put(IQ iq) {
        return Completable.create((CompletableOnSubscribe) emitter -> {
            Log.d("SQLiteIqsRepository", "setLastSync iq with tracking id " + iq.getStanzaId() + " type " + iq.getChildElementNamespace());
            // Keyed by stanza id, so a later IQ with the same id replaces the earlier one in
            // memory.
            pendingIqs.put(iq.getStanzaId(), iq);

            // The three type checks are independent rather than chained, and an IQ that matches
            // none is kept only in memory.
            if (DeleteConversationIQ.is(iq)) {
                storeDeleteConversationIq((DeleteConversationIQ) iq);
            }

            if (GetConversationIQ.is(iq)) {
                storeGetConversationIq((GetConversationIQ) iq);
            }

            if (HistoryIQ.is(iq)) {
                storeHistoryIq((HistoryIQ) iq);
            }

            emitter.onComplete();
        });
    }


    @Override
    public boolean conversationRemotePageIqIsInProgressFor(String conversationId,
                                                           long head,
                                                           long tail) {
        // Scans every unexpired history request for the same conversation, head and tail.
        return Stream.of(historyIqsInProgress.values()).anyMatch((Predicate<HistoryIQ>) iq -> matchesHistory(conversationId, head, tail, iq));
    }


    @Override
    public boolean conversationIqIsInProgressFor(String conversationId) {
        // True only within 60 seconds of the matching put, unless removed sooner.
        return conversationIqsInProgress.containsKey(conversationId);
    }

    @Override
    public void removeConversationIqInProgressFor(String conversationId) {
        conversationIqsInProgress.remove(conversationId);
    }

    @Override
    public boolean packetWasSent(String packetId) {
        // True from put until delete for that stanza id, with no expiry.
        return pendingIqs.containsKey(packetId);
    }

    private void storeHistoryIq(HistoryIQ iq) {
        historyIqsInProgress.put(iq.getStanzaId(), iq);
    }

    private void storeGetConversationIq(GetConversationIQ iq) {
        // The in-progress mark is set before the row is written. A plain insert returns -1 without
        // throwing when the tracking id is already stored, so the existing row stays.
        conversationIqsInProgress.put(iq.getConversationRemoteId(), iq);
        openHelper.executeWritable(database -> {
            final ContentValues contentValues = new ContentValues();
            contentValues.put("iqType", "getconversation");
            contentValues.put("conversationId", iq.getConversationRemoteId());
            contentValues.put("trackingId", iq.getStanzaId());

            database.insert("ConversationIQs", null, contentValues);
        });
    }

    private void storeDeleteConversationIq(DeleteConversationIQ iq) {
        Log.d("SQLiteIqsRepository", "setLastSync iq in db with tracking id " + iq.getStanzaId());
        openHelper.executeWritable(database -> {
            final ContentValues contentValues = new ContentValues();
            contentValues.put("iqType", "delete");
            // The conversationId column gets the IQ's recipient address rather than a conversation
            // id, and findAll passes it back as the first argument of createForRequest.
            contentValues.put("conversationId", iq.getTo());
            contentValues.put("trackingId", iq.getStanzaId());

            database.insert("ConversationIQs", null, contentValues);

        });
    }

}
