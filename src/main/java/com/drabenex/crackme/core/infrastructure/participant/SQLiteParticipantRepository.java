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

import e.c.a.a.c_2;
import e.c.a.a.d_2;
import e.c.a.q;

import h.b.b_2;
import h.b.e_2;
import h.b.u;
import h.b.x;

import java.util.ArrayList;
import java.util.List;

/**
 * Every public data method goes through openHelper, which is null until init has run; calling put,
 * removeFor or findForConversationId earlier fails.
 */
public class SQLiteParticipantRepository implements ParticipantRepository, SQLiteRepository {

    private CrackMeSQLiteOpenHelper openHelper;
    private final String[] columns = new String[]{"ConversationId", "ContactId", "Role"};
    private final SQLiteContactRepository contactRepository;

    public SQLiteParticipantRepository(SQLiteContactRepository contactRepository) {
        this.contactRepository = contactRepository;
    }


    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE Participants (ConversationId TEXT NOT NULL, ContactId TEXT NOT NULL, Role TEXT , " +
                " PRIMARY KEY ( ConversationId, ContactId ));");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

        // Any version change, including a downgrade routed here by the helper, drops every
        // participant row; nothing is migrated.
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
    public u<List<Participant>> findForConversationId(String conversationId) {
        return u.a((x<List<Participant>>) emitter -> {
            openHelper.executeWritable(database -> emitter.onSuccess(findForConversationId(conversationId, database)));
        });

    }

    /**
     * Takes the caller's database so the contact lookups share its open transaction. Rows come
     * back in cursor order; an unknown conversation id yields an empty list.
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
                    .a((d_2<Contact, Participant>) Participant::fromSingle)
                    .b((c_2<Participant>) participants::add);
        }
        cursor.close();
        return participants;
    }


    @Override
    public b_2 init(CrackMeSQLiteOpenHelper openHelper) {
        return b_2.a((e_2) emitter -> {
            this.openHelper = openHelper;
            emitter.onComplete();
        });

    }


    /**
     * Rows are upserted on the (ConversationId, ContactId) key, so adding a contact again replaces
     * its Role instead of failing. Participants missing from the list stay in place, and an empty
     * list writes nothing.
     */
    public void put(String conversationId, List<Participant> participants, SQLiteDatabase database) {

        q.a(participants)
                .a(participant -> {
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
     * Deletes every participant of the conversation; an unknown id removes zero rows without
     * error.
     */
    public void removeFor(String conversationId, SQLiteDatabase database) {
        database.delete("Participants", "ConversationId=?", new String[]{conversationId});
    }
}
