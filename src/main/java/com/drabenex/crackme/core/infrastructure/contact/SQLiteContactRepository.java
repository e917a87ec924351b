/*
 * Keeps contacts in a Contacts table of the app's SQLite database. onCreate and onUpgrade define
 * the table, init stores the open helper, and find and put read and write rows through that
 * helper. init's Completable must have run before find or put, because both use the helper it
 * sets. Booleans are stored as 0 or 1.
 */
package com.drabenex.crackme.core.infrastructure.contact;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.annimon.stream.Optional;
import com.drabenex.crackme.core.domain.contact.Contact;
import com.drabenex.crackme.core.domain.contact.ContactRepository;
import com.drabenex.crackme.core.infrastructure.sqlite.CrackMeSQLiteOpenHelper;
import com.drabenex.crackme.core.infrastructure.sqlite.SQLiteRepository;

import io.reactivex.Completable;
import io.reactivex.Maybe;

public class SQLiteContactRepository implements ContactRepository, SQLiteRepository {

    /**
     * ContactId is the primary key, which is what lets put replace an existing row with the same
     * id.
     */
    private static final String CREATE = "CREATE TABLE Contacts (ContactId TEXT PRIMARY KEY, Name TEXT, SocialName TEXT, " +
            "FacebookId TEXT, PhotoUrl TEXT, LastActivity INTEGER, IsFavorite INTEGER, IsBlocked INTEGER, HasCrackMe INTEGER, " +
            "ShowsFacebookPicture INTEGER);";

    /**
     * Null until init's Completable runs.
     */
    private CrackMeSQLiteOpenHelper openHelper;

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops and recreates the table on any version change, so every stored contact is lost on
        // upgrade.
        db.execSQL("DROP TABLE IF EXISTS Contacts;");
        db.execSQL(CREATE);
    }

    @Override
    public Completable init(CrackMeSQLiteOpenHelper openHelper) {
        // Deferred: the helper is stored when the returned Completable is subscribed, not when
        // init is called.
        return Completable.fromAction(() -> this.openHelper = openHelper);
    }

    @Override
    public Maybe<Contact> find(String contactId) {
        // An unknown id completes the Maybe empty instead of raising an error.
        return Maybe.create(emitter -> openHelper.executeWritable(database -> {
            Optional<Contact> contact = find(contactId, database);
            if (contact.isPresent()) {
                emitter.onSuccess(contact.get());
            } else {
                emitter.onComplete();
            }
        }));
    }

    public Optional<Contact> find(String contactId, SQLiteDatabase database) {
        // Passing null for the columns reads all of them; the id is bound as an argument rather
        // than joined into the SQL.
        Cursor cursor = database.query("Contacts", null, "ContactId=?", new String[]{contactId}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return Optional.empty();
            }
            // The flag columns become booleans with > 0, so the 1 that put writes reads back as
            // true and 0 as false.
            return Optional.of(new Contact(cursor.getString(cursor.getColumnIndexOrThrow("ContactId")),
                    cursor.getString(cursor.getColumnIndexOrThrow("Name")),
                    cursor.getString(cursor.getColumnIndexOrThrow("SocialName")),
                    cursor.getString(cursor.getColumnIndexOrThrow("FacebookId")),
                    cursor.getString(cursor.getColumnIndexOrThrow("PhotoUrl")),
                    cursor.getLong(cursor.getColumnIndexOrThrow("LastActivity")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("IsFavorite")) > 0,
                    cursor.getInt(cursor.getColumnIndexOrThrow("IsBlocked")) > 0,
                    cursor.getInt(cursor.getColumnIndexOrThrow("HasCrackMe")) > 0,
                    cursor.getInt(cursor.getColumnIndexOrThrow("ShowsFacebookPicture")) > 0));
        } finally {
            // Closes the cursor on both the empty and the found path, and also when a column
            // lookup throws.
            cursor.close();
        }
    }

    @Override
    public Completable put(Contact contact) {
        return Completable.fromAction(() -> openHelper.executeWritable(database -> {
            ContentValues values = new ContentValues();
            values.put("ContactId", contact.getId());
            values.put("Name", contact.getName());
            values.put("SocialName", contact.getSocialName());
            values.put("FacebookId", contact.getFacebookId());
            values.put("PhotoUrl", contact.getPhotoUrl());
            values.put("LastActivity", contact.getLastActivity());
            values.put("IsFavorite", contact.isFavorite() ? 1 : 0);
            values.put("IsBlocked", contact.isBlocked() ? 1 : 0);
            values.put("HasCrackMe", contact.hasCrackMe() ? 1 : 0);
            values.put("ShowsFacebookPicture", contact.showsFacebookPicture() ? 1 : 0);
            // CONFLICT_REPLACE makes put an upsert: saving a contact whose id already exists
            // replaces the whole row.
            database.insertWithOnConflict("Contacts", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }));
    }
}
