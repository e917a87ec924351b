/*
 * Stores conversations as rows of a Conversations table and rebuilds them with their participants
 * and last message. Every operation runs its SQL inside openHelper.executeWritable, so init must
 * have been subscribed before any read or write. Reads go through query, which for each row asks
 * SQLiteParticipantRepository and MessageRepository using the same database handle. Writes store
 * the row and hand the participants to SQLiteParticipantRepository, and remove deletes from both.
 * Reads run when their Maybe or Single is subscribed; put and remove run at once.
 */
package com.drabenex.crackme.core.infrastructure.conversation;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.annimon.stream.Stream;
import com.drabenex.crackme.core.domain.conversation.Conversation;
import com.drabenex.crackme.core.domain.conversation.ConversationBuilder;
import com.drabenex.crackme.core.domain.conversation.repository.ConversationRepository;
import com.drabenex.crackme.core.domain.message.MessageRepository;
import com.drabenex.crackme.core.infrastructure.participant.SQLiteParticipantRepository;
import com.drabenex.crackme.core.infrastructure.sqlite.CrackMeSQLiteOpenHelper;
import com.drabenex.crackme.core.infrastructure.sqlite.SQLiteRepository;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

public class SQLiteConversationRepository implements ConversationRepository, SQLiteRepository {

    /**
     * ConversationId is the primary key, so a put for an existing id replaces that row instead of
     * adding a second one.
     */
    private static final String CREATE = "CREATE TABLE Conversations (ConversationId TEXT PRIMARY KEY, Type TEXT, Unread INTEGER);";

    private final SQLiteParticipantRepository participantRepository;
    private final MessageRepository messageRepository;
    /**
     * Not final because init sets it after construction; it is null until then, so any read or
     * write before init fails on it.
     */
    private CrackMeSQLiteOpenHelper openHelper;

    public SQLiteConversationRepository(SQLiteParticipantRepository participantRepository, MessageRepository messageRepository) {
        this.participantRepository = participantRepository;
        this.messageRepository = messageRepository;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade from any version drops the table and creates it again, so stored conversation
        // rows are lost.
        db.execSQL("DROP TABLE IF EXISTS Conversations;");
        db.execSQL(CREATE);
    }

    @Override
    public Completable init(CrackMeSQLiteOpenHelper openHelper) {
        // The helper is stored only when the returned Completable is subscribed; calling init
        // without subscribing leaves openHelper null.
        return Completable.fromAction(() -> this.openHelper = openHelper);
    }

    /**
     * Builds one Conversation per matching row; a null selection matches every row. Participants
     * and the last message are read through the same database handle passed in, so each lookup
     * uses the same connection as the row query.
     */
    private List<Conversation> query(SQLiteDatabase database, String selection, String[] args) {
        List<Conversation> conversations = new ArrayList<>();
        Cursor cursor = database.query("Conversations", null, selection, args, null, null, null);
        while (cursor.moveToNext()) {
            String id = cursor.getString(cursor.getColumnIndexOrThrow("ConversationId"));
            ConversationBuilder builder = new ConversationBuilder()
                    .conversationId(id)
                    .unreadMessages(cursor.getInt(cursor.getColumnIndexOrThrow("Unread")));
            // Only a Type equal to Conversation.GROUP calls group(); any other value, including
            // null, leaves the builder as it was.
            if (Conversation.GROUP.equals(cursor.getString(cursor.getColumnIndexOrThrow("Type")))) {
                builder.group();
            }
            Stream.of(participantRepository.findForConversationId(id, database)).forEach(builder::participant);
            Conversation conversation = builder.build();
            // Set on the built conversation per row, so a table of 5 conversations costs 5
            // participant lookups and 5 last-message lookups.
            conversation.setLastMessage(messageRepository.findLastByConversationId(id, database));
            conversations.add(conversation);
        }
        cursor.close();
        return conversations;
    }

    @Override
    public Maybe<Conversation> find(String id) {
        // ConversationId is the primary key, so at most one row matches and found.get(0) is that
        // row; no match completes the Maybe empty.
        return Maybe.create(emitter -> openHelper.executeWritable(database -> {
            List<Conversation> found = query(database, "ConversationId=?", new String[]{id});
            if (found.isEmpty()) {
                emitter.onComplete();
            } else {
                emitter.onSuccess(found.get(0));
            }
        }));
    }

    /**
     * The single conversation that has the given user among its participants.
     */
    @Override
    public Maybe<Conversation> findByUserId(String userId) {
        return Maybe.create(emitter -> openHelper.executeWritable(database -> {
            // The subquery keeps conversations listing the user as a participant, and Type=SINGLE
            // drops group ones. If several match, the first row returned wins, and SQLite
            // guarantees no order without ORDER BY.
            List<Conversation> found = query(database, "Type=? AND ConversationId IN (SELECT ConversationId FROM Participants WHERE ContactId=?)",
                    new String[]{Conversation.SINGLE, userId});
            if (found.isEmpty()) {
                emitter.onComplete();
            } else {
                emitter.onSuccess(found.get(0));
            }
        }));
    }

    @Override
    public Single<List<Conversation>> findAll() {
        // Null selection and args read every row; an empty table emits an empty list, not an
        // error.
        return Single.create(emitter -> openHelper.executeWritable(database -> emitter.onSuccess(query(database, null, null))));
    }

    @Override
    public void put(Conversation conversation) {
        // Runs at once, unlike the reads, which wait for subscription.
        openHelper.executeWritable(database -> put(conversation, database));
    }

    private void put(Conversation conversation, SQLiteDatabase database) {
        ContentValues values = new ContentValues();
        values.put("ConversationId", conversation.getId());
        values.put("Type", conversation.getType());
        values.put("Unread", conversation.getUnreadMessages());
        // CONFLICT_REPLACE deletes any row with the same ConversationId and inserts the new one,
        // so put acts as insert or update; the Unread count is overwritten, not added to.
        database.insertWithOnConflict("Conversations", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        // Participants are written with the same handle right after the row.
        participantRepository.put(conversation.getId(), conversation.getParticipants(), database);
    }

    @Override
    public void put(List<Conversation> conversations) {
        // The whole list goes through one executeWritable call and one handle; a list of 3 does 3
        // row replaces and 3 participant puts.
        openHelper.executeWritable(database -> Stream.of(conversations).forEach(conversation -> put(conversation, database)));
    }

    @Override
    public void remove(String conversationId) {
        openHelper.executeWritable(database -> {
            // Participants are deleted with the same handle after the row; stored messages are not
            // touched here.
            database.delete("Conversations", "ConversationId=?", new String[]{conversationId});
            participantRepository.removeFor(conversationId, database);
        });
    }

    @Override
    public void close() {
        // Closes the helper set by init; before init this fails on the null field.
        openHelper.close();
    }

    @Override
    public Single<Boolean> exists(String conversationId) {
        // A found conversation maps to true and an empty find becomes false through
        // toSingle(false); the check still builds the full conversation, participants and last
        // message included.
        return find(conversationId).map(conversation -> true).toSingle(false);
    }
}
