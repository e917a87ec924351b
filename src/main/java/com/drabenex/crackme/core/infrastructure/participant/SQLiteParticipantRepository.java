/*
 * Stores conversation participants in a Participants table keyed by conversation and contact, and
 * rebuilds Participant objects by looking up each stored contact through the contact repository on
 * the same database handle. The Completable from init must be subscribed before put, removeFor or
 * the reactive find are used, because those reach the open helper it sets and run their work in
 * one of its writable transactions. The overloads that take a SQLiteDatabase let a caller already
 * inside a transaction do the same work on its handle. The table is dropped and recreated on any
 * version change, so stored rows do not survive one.
 */
package com.drabenex.crackme.core.infrastructure.participant;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drabenex.crackme.core.domain.contact.Contact;
import com.drabenex.crackme.core.domain.conversation.Participant;
import com.drabenex.crackme.core.domain.participants.repository.ParticipantRepository;
import com.drabenex.crackme.core.infrastructure.contact.SQLiteContactRepository;
import com.drabenex.crackme.core.infrastructure.sqlite.CrackMeSQLiteOpenHelper;
import com.drabenex.crackme.core.infrastructure.sqlite.SQLiteRepository;

import com.annimon.stream.function.Consumer;
import com.annimon.stream.function.Function;
import com.annimon.stream.Stream;

import io.reactivex.Completable;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class SQLiteParticipantRepository implements ParticipantRepository, SQLiteRepository {

    private CrackMeSQLiteOpenHelper openHelper;
    /**
     * Every listed column is queried, but only ContactId is read back when rebuilding
     * participants.
     */
    private final String[] columns = new String[]{"ConversationId", "ContactId", "Role"};
    private final SQLiteContactRepository contactRepository;

    public SQLiteParticipantRepository(SQLiteContactRepository contactRepository) {
        this.contactRepository = contactRepository;
    }


    @Override
    public void onCreate(SQLiteDatabase database) {
        // The composite primary key allows one row per contact per conversation, which is what
        // lets put replace a row instead of adding a second one.
        database.execSQL("CREATE TABLE Participants (ConversationId TEXT NOT NULL, ContactId TEXT NOT NULL, Role TEXT , " +
                " PRIMARY KEY ( ConversationId, ContactId ));");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

        // Runs for any pair of versions and discards every participant row before recreating the
        // empty table.
        database.execSQL("DROP TABLE IF EXISTS Participants;");
        database.execSQL("CREATE TABLE Participants (ConversationId TEXT NOT NULL, ContactId TEXT NOT NULL, Role TEXT , " +
                " PRIMARY KEY ( ConversationId, ContactId ));");
    }


    @Override
    public void put(String conversationId, List<Participant> participants) {
        openHelper.executeWritable(database -> put(conversationId, participants, database));
    }

    @Override
    public void removeFor(String conversationId) {
        openHelper.executeWritable(database -> removeFor(conversationId, database));
    }


    @Override
    public Single<List<Participant>> findForConversationId(String conversationId) {
        // The query runs only when the Single is subscribed, on the subscribing thread, and emits
        // the list even when it is empty.
        return Single.create((SingleOnSubscribe<List<Participant>>) emitter -> {
            openHelper.executeWritable(database -> emitter.onSuccess(findForConversationId(conversationId, database)));
        });

    }

    /**
     * Role is never read back; each participant comes from Participant.fromSingle on the stored
     * contact. A row whose contact lookup yields nothing is skipped, so three rows with one
     * missing contact give a list of two.
     */
    public List<Participant> findForConversationId(String conversationId, SQLiteDatabase database) {

        List<Participant> participants = new ArrayList<>();

        Cursor cursor = database.query("Participants",
                columns,
                "ConversationId=?",
                new String[]{conversationId},
                null, null, null);


        while (cursor.moveToNext()) {
            contactRepository.find(cursor.getString(cursor.getColumnIndex("ContactId")), database)
                    .map((Function<Contact, Participant>) Participant::fromSingle)
                    .ifPresent((Consumer<Participant>) participants::add);
        }
        cursor.close();
        return participants;
    }


    @Override
    public Completable init(CrackMeSQLiteOpenHelper openHelper) {
        // The helper is assigned only on subscription, so calling init without subscribing leaves
        // the other methods without a helper.
        return Completable.create((CompletableOnSubscribe) emitter -> {
            this.openHelper = openHelper;
            emitter.onComplete();
        });

    }


    /**
     * Each participant is upserted: a row with the same conversation and contact is replaced,
     * carrying the new role. Rows for contacts missing from the list stay, so replacing the whole
     * set needs removeFor first, and an empty list writes nothing.
     */
    public void put(String conversationId, List<Participant> participants, SQLiteDatabase database) {

        Stream.of(participants)
                .forEach(participant -> {
                    ContentValues contentValues = new ContentValues();

                    contentValues.put("ConversationId", conversationId);
                    contentValues.put("ContactId", participant.getContactId());
                    contentValues.put("Role", participant.getRole());

                    database.insertWithOnConflict("Participants",
                            null,
                            contentValues,
                            SQLiteDatabase.CONFLICT_REPLACE);
                });


    }

    /**
     * Deletes every participant row of the conversation and does nothing when there are none.
     */
    public void removeFor(String conversationId, SQLiteDatabase database) {
        database.delete("Participants", "ConversationId=?", new String[]{conversationId});
    }
}
