/*
 * Stores chat messages in a single SQLite table and reads them back as CrackMessage objects,
 * exposing lookups as RxJava Maybe or Single sources and writes as plain method calls. Every
 * database access goes through the openHelper stored by init, so init's Completable must be
 * subscribed before any other method runs. Writes pass through toContentValues, which flattens a
 * message and its first attachment into one row. Reads pass through readMessage, which rebuilds
 * the message with MessageBuilder and picks the attachment reader from the stored type text. The
 * table is created by onCreate and dropped and recreated by onUpgrade, using SQL held in the
 * nested MessageEntry class.
 */
package com.drabenex.crackme.core.infrastructure.message;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.drabenex.crackme.core.configuration.Configuration;
import com.drabenex.crackme.core.domain.message.CrackMessage;
import com.drabenex.crackme.core.domain.message.MessageBuilder;
import com.drabenex.crackme.core.domain.message.MessageRepository;
import com.drabenex.crackme.core.domain.message.attachment.AudioAttachment;
import com.drabenex.crackme.core.domain.message.attachment.ImageAttachment;
import com.drabenex.crackme.core.domain.message.attachment.VideoAttachment;
import com.drabenex.crackme.core.infrastructure.sqlite.CrackMeSQLiteOpenHelper;
import com.drabenex.crackme.core.infrastructure.sqlite.SQLiteRepository;

import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class SQLiteMessageRepository implements MessageRepository, SQLiteRepository {

    /**
     * Passed as the LIMIT argument of SQLiteDatabase.query, which takes it as text; "1" keeps only
     * the top row after ordering.
     */
    public static final String LAST_MESSAGE_LIMIT = "1";
    /**
     * Padded with spaces so it can be appended straight to a column name to form the ORDER BY
     * text, e.g. MessageCreatedAt + DESC_ORDER gives "MessageCreatedAt DESC ".
     */
    public static final String DESC_ORDER = " DESC ";
    /**
     * Set only by init. All query and write methods dereference it, so calling them before init
     * has run fails with a NullPointerException.
     */
    private CrackMeSQLiteOpenHelper openHelper;

    /**
     * Projection shared by the query methods. readMessage finds columns by name, so every column
     * it reads must be listed here; otherwise getColumnIndex returns -1 and the read fails.
     */
    private String[] messageColumns = new String[] {
            MessageEntry.COLUMN_NAME_MESSAGE_ID,
            MessageEntry.COLUMN_NAME_MESSAGE_TYPE,
            MessageEntry.COLUMN_NAME_MESSAGE_BODY,
            MessageEntry.COLUMN_NAME_CONVERSATION_ID,
            MessageEntry.COLUMN_NAME_MESSAGE_CREATED_AT,
            MessageEntry.COLUMN_NAME_MESSAGE_DELIVERED_AT,
            MessageEntry.COLUMN_NAME_MESSAGE_UPDATED_AT,
            MessageEntry.COLUMN_NAME_MESSAGE_SENDER_ID,
            MessageEntry.COLUMN_NAME_MESSAGE_STATUS,
            MessageEntry.COLUMN_NAME_MESSAGE_IS_READ,
            MessageEntry.COLUMN_NAME_MESSAGE_ATTACHMENT_REMOTE_PATH,
            MessageEntry.COLUMN_NAME_MESSAGE_ATTACHMENT_LOCAL_PATH,
            MessageEntry.COLUMN_NAME_MESSAGE_ATTACHMENT_TYPE,
            MessageEntry.COLUMN_NAME_MESSAGE_ATTACHMENT_STATUS,
            MessageEntry.COLUMN_NAME_MESSAGE_ATTACHMENT_ORIENTATION,
            MessageEntry.COLUMN_NAME_MESSAGE_ATTACHMENT_THUMBNAIL,
            MessageEntry.COLUMN_NAME_MESSAGE_ATTACHMENT_LENGTH};

    @Override
    public void deleteAllFor(final String conversationId) {
        // Removes every row of the conversation in one statement. The id is bound through the ?
        // placeholder rather than spliced into the SQL.
        openHelper.executeWritable(db -> db.delete(MessageEntry.TABLE_NAME,
                MessageEntry.COLUMN_NAME_CONVERSATION_ID + "=?",
                new String[] {conversationId}));
    }

    @Override
    public Maybe<CrackMessage> find(final String messageId) {
        // Nothing runs until the Maybe is subscribed, and each subscription queries again. A
        // missing id completes empty. A match emits the one row, since MessageId is the table's
        // primary key.
        return Maybe.create(emitter -> openHelper.executeWritable(db -> {
            Cursor cursor = db.query(
                    MessageEntry.TABLE_NAME,
                    messageColumns,
                    MessageEntry.COLUMN_NAME_MESSAGE_ID + "=?",
                    new String[] {messageId},
                    null,
                    null,
                    null);

            if (cursor.getCount() == 0) {
                emitter.onComplete();
            } else {
                // A fresh cursor sits before the first row, so it must be moved before reading.
                cursor.moveToFirst();
                emitter.onSuccess(readMessage(cursor));
            }

            cursor.close();
        }));
    }

    @Override
    public Single<List<CrackMessage>> findAllByConversationId(final String conversationId) {
        // Emits every message of the conversation in whatever order SQLite returns them, because
        // no ORDER BY is given. An unknown conversation emits an empty list rather than completing
        // empty or failing.
        return Single.create(emitter -> openHelper.executeWritable(db -> {
            List<CrackMessage> results = new ArrayList<>();

            Cursor cursor = db.query(
                    MessageEntry.TABLE_NAME,
                    messageColumns,
                    MessageEntry.COLUMN_NAME_CONVERSATION_ID + "=?",
                    new String[] {conversationId},
                    null,
                    null,
                    null);

            if (cursor.getCount() > 0) {
                while(cursor.moveToNext()) {
                    results.add(readMessage(cursor));
                }
            }

            cursor.close();
            emitter.onSuccess(results);
        }));
    }

    @Override
    public Single<List<CrackMessage>> findFirstConversationPage(final String conversationId) {
        // Returns the newest page: rows sorted by creation time descending and capped at the
        // configured page size. With a page size of 20 and 50 stored messages, the 20 most recent
        // come back, newest first.
        return Single.create(emitter -> openHelper.executeWritable(db -> {
            List<CrackMessage> results = new ArrayList<>();

            Cursor cursor = db.query(
                    MessageEntry.TABLE_NAME,
                    messageColumns,
                    MessageEntry.COLUMN_NAME_CONVERSATION_ID + "=?",
                    new String[]{conversationId},
                    null,
                    null,
                    MessageEntry.COLUMN_NAME_MESSAGE_CREATED_AT + DESC_ORDER,
                    String.valueOf(Configuration.getPageSize()));

            // readMessages starts from the cursor's initial position, so the cursor must be handed
            // over unmoved.
            if (cursor.getCount() > 0) {
                results.addAll(readMessages(cursor));
            }

            cursor.close();
            emitter.onSuccess(results);
        }));
    }

    @Override
    public Maybe<CrackMessage> findLastByConversationId(final String conversationId) {

        // Delegates to the overload that takes a database and maps its Optional onto the Maybe: a
        // present message is emitted, and an empty one completes.
        return Maybe.create(emitter ->
                openHelper.executeWritable(db -> findLastByConversationId(conversationId, db)
                        .ifPresentOrElse(emitter::onSuccess,
                                emitter::onComplete)));
    }

    @Override
    public Maybe<CrackMessage> findLastSentOrReceivedMessage() {
        // Picks the single most recently updated message whose status is 1, 4 or 2, across all
        // conversations. When no message has one of those statuses, the Maybe completes empty.
        return Maybe.create(emitter -> openHelper.executeWritable(db ->  {
            Cursor cursor =
                    db.query(
                            MessageEntry.TABLE_NAME,
                            messageColumns,
                            MessageEntry.COLUMN_NAME_MESSAGE_STATUS + " IN (?,?,?)",
                            new String[] {String.valueOf(1), String.valueOf(4), String.valueOf(2)},
                            null,
                            null,
                            MessageEntry.COLUMN_NAME_MESSAGE_UPDATED_AT + DESC_ORDER,
                            LAST_MESSAGE_LIMIT);

            if (cursor.getCount() == 0) {
                emitter.onComplete();

            } else {
                cursor.moveToFirst();
                emitter.onSuccess(readMessage(cursor));

            }

            cursor.close();
        }));
    }

    @Override
    public Single<List<CrackMessage>> findMediaMessagesByConversationId(final String conversationId) {
        // Only rows whose type text is exactly audio, image or video are returned. They come
        // oldest first, since the ORDER BY gives no direction and SQL defaults to ascending. The
        // same three strings decide which attachment readMessage builds.
        return Single.create(emitter -> openHelper.executeWritable(db -> {
            List<CrackMessage> result = new ArrayList<>();

            Cursor cursor = db.query(
                    MessageEntry.TABLE_NAME,
                    messageColumns,
                    MessageEntry.COLUMN_NAME_CONVERSATION_ID + "=? AND " +
                            MessageEntry.COLUMN_NAME_MESSAGE_TYPE + " IN (?,?,?)",
                    new String[] {conversationId, "audio", "image", "video"},
                    null,
                    null,
                    MessageEntry.COLUMN_NAME_MESSAGE_CREATED_AT);

            if (cursor.getCount() > 0) {
                while(cursor.moveToNext()) {
                    result.add(readMessage(cursor));
                }
            }

            cursor.close();
            emitter.onSuccess(result);
        }));
    }

    @Override
    public Single<List<CrackMessage>> findMessagesByIds(final List<String> ids) {
        // Builds the IN list by hand. Each id goes through DatabaseUtils.sqlEscapeString, which
        // wraps it in single quotes and doubles any quote inside, so ids a and b'c become IN
        // ('a','b''c').
        return Single.create(emitter -> openHelper.executeWritable(db -> {
            List<CrackMessage> result = new ArrayList<>();

            // Select * returns every table column, and readMessage looks columns up by name, so
            // their order does not matter. There is no ORDER BY, so results need not follow the
            // order of ids, and ids with no row are simply absent.
            Cursor cursor = db.rawQuery(
                    String.format(
                            "Select * from %s where %s IN (%s)",
                            MessageEntry.TABLE_NAME,
                            MessageEntry.COLUMN_NAME_MESSAGE_ID,
                            Stream.of(ids).map(id -> DatabaseUtils.sqlEscapeString(String.valueOf(id))).collect(Collectors.joining(","))),
                    null);

            if (cursor.getCount() > 0) {
                while(cursor.moveToNext()) {
                    result.add(readMessage(cursor));
                }
            }

            emitter.onSuccess(result);
            cursor.close();
        }));
    }

    @Override
    public Single<List<CrackMessage>> findNextConversationPage(final String conversationId,
                                                             final String currentOldestMessageId) {
        // Pages backwards from a reference message. It first looks up that message's creation
        // time, then fetches the conversation's messages created at or before it, newest first,
        // capped at the page size.
        return Single.create(emitter -> openHelper.executeWritable(db -> {
            List<CrackMessage> results = new ArrayList<>();

            Cursor lastElementCursor = db.query(
                    MessageEntry.TABLE_NAME,
                    new String[]{MessageEntry.COLUMN_NAME_MESSAGE_CREATED_AT},
                    MessageEntry.COLUMN_NAME_MESSAGE_ID + "=?",
                    new String[]{currentOldestMessageId},
                    null,
                    null,
                    null);

            // If the reference id is unknown, the page query is skipped and an empty list is
            // emitted.
            if (lastElementCursor.getCount() > 0) {
                lastElementCursor.moveToFirst();
                // Column 0 is MessageCreatedAt, the only column this cursor projects.
                long lastTime = lastElementCursor.getLong(0);

                // The comparison is inclusive, so the reference message (when it is in this
                // conversation) and any others with the same timestamp are part of the page.
                // Example: reference created at 1000, page size 3, stored times 1200, 1000, 990,
                // 980 give 1000, 990, 980.
                Cursor cursor = db.query(
                        MessageEntry.TABLE_NAME,
                        messageColumns,
                        MessageEntry.COLUMN_NAME_CONVERSATION_ID + "=? AND " +
                                MessageEntry.COLUMN_NAME_MESSAGE_CREATED_AT + "<=?",
                        new String[] {conversationId, String.valueOf(lastTime)},
                        null,
                        null,
                        MessageEntry.COLUMN_NAME_MESSAGE_CREATED_AT + DESC_ORDER,
                        String.valueOf(Configuration.getPageSize()));

                if (cursor.getCount() > 0) {
                    results.addAll(readMessages(cursor));
                }

                cursor.close();
            }

            // The outer cursor is closed whether or not the page query ran.
            lastElementCursor.close();
            emitter.onSuccess(results);
        }));
    }

    @Override
    public Maybe<List<CrackMessage>> findPendingMessages() {
        // Collects all messages with status 0 or 3 from every conversation, in no set order. No
        // match completes the Maybe empty, so a list it emits is never empty.
        return Maybe.create(emitter -> openHelper.executeWritable(db -> {
            Cursor cursor =
                    db.query(
                            MessageEntry.TABLE_NAME,
                            messageColumns,
                            MessageEntry.COLUMN_NAME_MESSAGE_STATUS + " IN (?,?)",
                            new String[] {String.valueOf(0), String.valueOf(3)},
                            null,
                            null,
                            null);

            if (cursor.getCount() == 0) {
                emitter.onComplete();

            } else {
                emitter.onSuccess(readMessages(cursor));
            }

            cursor.close();

        }));
    }

    @Override
    public Maybe<List<CrackMessage>> findPendingToDownloadMediaMessages() {
        // Filters on attachment status 5 or 2 rather than on message status. Rows whose attachment
        // columns were never written hold NULL there, and NULL never matches IN, so messages
        // without an attachment are left out. As in findPendingMessages, an emitted list is never
        // empty.
        return Maybe.create(emitter -> openHelper.executeWritable(db -> {
            Cursor cursor =
                    db.query(
                            MessageEntry.TABLE_NAME,
                            messageColumns,
                            MessageEntry.COLUMN_NAME_MESSAGE_ATTACHMENT_STATUS + " IN (?,?)",
                            new String[] {
                                    String.valueOf(5),
                                    String.valueOf(2)},
                            null,
                            null,
                            null);

            if (cursor.getCount() == 0) {
                emitter.onComplete();

            } else {
                emitter.onSuccess(readMessages(cursor));
            }

            cursor.close();
        }));
    }

    @Override
    public Maybe<List<CrackMessage>> findUnreadMessagesByConversationId(final String conversationId) {
        // The read flag is stored as 1 or 0 by toContentValues. Binding "0" matches unread rows
        // because the column's INTEGER affinity is applied to the bound text for the comparison.
        return Maybe.create(emitter -> openHelper.executeWritable(db -> {
            Cursor cursor =
                    db.query(
                            MessageEntry.TABLE_NAME,
                            messageColumns,
                            MessageEntry.COLUMN_NAME_CONVERSATION_ID + "=? AND " +
                            MessageEntry.COLUMN_NAME_MESSAGE_IS_READ + "=?",
                            new String[] {conversationId, "0"},
                            null,
                            null,
                            null);

            if (cursor.getCount() == 0) {
                emitter.onComplete();

            } else {
                emitter.onSuccess(readMessages(cursor));
            }

            cursor.close();
        }));
    }

    @Override
    public Single<Integer> findUnreadMessagesSizeByConversationId(final String conversationId) {
        // Applies the same filter as findUnreadMessagesByConversationId but emits only the row
        // count, so it emits 0 instead of completing empty.
        return Single.create(emitter -> openHelper.executeWritable(db -> {
            Cursor cursor =
                    db.query(
                            MessageEntry.TABLE_NAME,
                            messageColumns,
                            MessageEntry.COLUMN_NAME_CONVERSATION_ID + "=? AND " +
                                    MessageEntry.COLUMN_NAME_MESSAGE_IS_READ + "=?",
                            new String[] {conversationId, "0"},
                            null,
                            null,
                            null);

            emitter.onSuccess(cursor.getCount());
            cursor.close();
        }));
    }

    @Override
    public Completable init(final CrackMeSQLiteOpenHelper openHelper) {
        // The helper is stored when the Completable is subscribed, not when init is called, so
        // subscribing to the result is what makes the other methods usable.
        return Completable.create(emitter -> {
            this.openHelper = openHelper;
            emitter.onComplete();
        });
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        // Called with the database being created; builds the Messages table from MessageEntry.
        db.execSQL(MessageEntry.SQL_CREATE_ENTRIES);
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db,
                             final int oldVersion,
                             final int newVersion) {

        // Every upgrade, whatever the two versions, drops the table and recreates it empty, so
        // stored messages are not carried over.
        db.execSQL(MessageEntry.SQL_DELETE_ENTRIES);
        db.execSQL(MessageEntry.SQL_CREATE_ENTRIES);
    }

    @Override
    public void put(final CrackMessage message) {
        // MessageId is the primary key, so CONFLICT_REPLACE turns a second put with the same id
        // into a replacement of the whole row. Columns missing from the new ContentValues, such as
        // the attachment columns of a text message, end up NULL rather than keeping old values.
        openHelper.executeWritable(db -> db.insertWithOnConflict(
                MessageEntry.TABLE_NAME,
                null,
                toContentValues(message),
                SQLiteDatabase.CONFLICT_REPLACE));
    }

    @Override
    public void remove(final String id) {
        // Deletes at most one row, since the id is the primary key; an unknown id deletes nothing.
        openHelper.executeWritable(db ->
                db.delete(
                        MessageEntry.TABLE_NAME,
                        MessageEntry.COLUMN_NAME_MESSAGE_ID + "=?",
                        new String[] { id }));
    }

    @Override
    public Single<Long> size(final String conversationId) {
        // A one-element array lets the lambda below write the count, since a captured local
        // variable must be effectively final.
        final long[] size = {0};

        // The count is taken right away; the returned Single only emits it.
        openHelper.executeWritable(db -> {
            Cursor cursor = db.query(
                            MessageEntry.TABLE_NAME,
                            messageColumns,
                            MessageEntry.COLUMN_NAME_CONVERSATION_ID + "=?",
                            new String[] { conversationId },
                            null,
                            null,
                            null);

            size[0] = cursor.getCount();
            cursor.close();
        });

        // Each subscription emits the same stored number, so later inserts or deletes are not
        // reflected.
        return Single.create(emitter -> {
            emitter.onSuccess(size[0]);
        });
    }

    @Override
    public void close() {
        // no-op
    }

    /**
     * Runs on a database the caller already holds, so code inside an executeWritable callback can
     * use it without another helper call. Orders by creation time descending with LIMIT 1 to get
     * the conversation's newest message. SQLite picks among rows that tie on timestamp.
     */
    public Optional<CrackMessage> findLastByConversationId(final String conversationId,
                                                       final SQLiteDatabase db) {
        Cursor cursor = db.query(
                MessageEntry.TABLE_NAME,
                messageColumns,
                MessageEntry.COLUMN_NAME_CONVERSATION_ID + "=?",
                new String[] {conversationId},
                null,
                null,
                MessageEntry.COLUMN_NAME_MESSAGE_CREATED_AT + DESC_ORDER,
                LAST_MESSAGE_LIMIT);

        Optional<CrackMessage> result;

        if (cursor.getCount() == 0) {
            result = Optional.empty();

        } else {
            cursor.moveToFirst();
            result = Optional.of(readMessage(cursor));
        }

        cursor.close();

        return result;
    }

    @Override
    public void put(final List<CrackMessage> messages) {
        // Each message is inserted separately, with the same replace rule as the single put. A
        // list with repeated ids keeps the one written last.
        openHelper.executeWritable(db -> Stream.of(messages).forEach(message -> {
            db.insertWithOnConflict(
                    MessageEntry.TABLE_NAME,
                    null,
                    toContentValues(message),
                    SQLiteDatabase.CONFLICT_REPLACE);
        }));
    }

    @Override
    public void remove(final List<String> ids) {
        // Deletes every row whose id appears in the list. Ids are escaped and inlined as in
        // findMessagesByIds, which is why no whereArgs are passed.
        openHelper.executeWritable(db -> {
            db.delete(
                    MessageEntry.TABLE_NAME,
                    MessageEntry.COLUMN_NAME_MESSAGE_ID + " in (" +
                            Stream.of(ids).map(id -> DatabaseUtils.sqlEscapeString(String.valueOf(id))).collect(Collectors.joining(",")) + ")",
                    null);
        });
    }

    // Table and column names of the Messages table.
    private static class MessageEntry {

        /**
         * All these names are concatenated into SQL unquoted, so they must stay plain identifiers.
         */
        private static final String TABLE_NAME = "Messages";
        private static final String COLUMN_NAME_CONVERSATION_ID = "ConversationId";
        private static final String COLUMN_NAME_MESSAGE_ATTACHMENT_LENGTH = "MessageAttachmentLength";
        private static final String COLUMN_NAME_MESSAGE_ATTACHMENT_LOCAL_PATH = "MessageAttachmentLocalPath";
        private static final String COLUMN_NAME_MESSAGE_ATTACHMENT_ORIENTATION = "MessageAttachmentOrientation";
        private static final String COLUMN_NAME_MESSAGE_ATTACHMENT_REMOTE_PATH = "MessageAttachmentRemotePath";
        private static final String COLUMN_NAME_MESSAGE_ATTACHMENT_STATUS = "MessageAttachmentStatus";
        private static final String COLUMN_NAME_MESSAGE_ATTACHMENT_THUMBNAIL = "MessageAttachmentThumbnail";
        private static final String COLUMN_NAME_MESSAGE_ATTACHMENT_TYPE = "MessageAttachmentType";
        private static final String COLUMN_NAME_MESSAGE_BODY = "MessageBody";
        private static final String COLUMN_NAME_MESSAGE_CREATED_AT = "MessageCreatedAt";
        private static final String COLUMN_NAME_MESSAGE_DELIVERED_AT = "MessageDeliveredAt";
        private static final String COLUMN_NAME_MESSAGE_ID = "MessageId";
        private static final String COLUMN_NAME_MESSAGE_SENDER_ID = "MessageSenderId";
        private static final String COLUMN_NAME_MESSAGE_STATUS = "MessageStatus";
        private static final String COLUMN_NAME_MESSAGE_TYPE = "MessageType";
        private static final String COLUMN_NAME_MESSAGE_UPDATED_AT = "MessageUpdatedAt";
        private static final String COLUMN_NAME_MESSAGE_IS_READ = "MessageIsRead";

        private static final String SQL_DELETE_ENTRIES = "DROP TABLE IF EXISTS " + TABLE_NAME + ";";

        /**
         * Declaring MessageId PRIMARY KEY is what makes the replace inserts in put overwrite
         * existing messages. Timestamps, statuses, the read flag and attachment length are
         * INTEGER; orientation is stored as TEXT.
         */
        private static final String SQL_CREATE_ENTRIES =
                "CREATE TABLE " + TABLE_NAME + " ( " +
                        COLUMN_NAME_MESSAGE_ID + " TEXT  PRIMARY KEY ," +
                        COLUMN_NAME_MESSAGE_TYPE + " TEXT ," +
                        COLUMN_NAME_MESSAGE_BODY + " TEXT ," +
                        COLUMN_NAME_CONVERSATION_ID + " TEXT ," +
                        COLUMN_NAME_MESSAGE_CREATED_AT + " INTEGER ," +
                        COLUMN_NAME_MESSAGE_DELIVERED_AT + " INTEGER ," +
                        COLUMN_NAME_MESSAGE_UPDATED_AT + " INTEGER ," +
                        COLUMN_NAME_MESSAGE_SENDER_ID + " TEXT ," +
                        COLUMN_NAME_MESSAGE_STATUS + " INTEGER ," +
                        COLUMN_NAME_MESSAGE_ATTACHMENT_REMOTE_PATH + " TEXT ," +
                        COLUMN_NAME_MESSAGE_ATTACHMENT_LOCAL_PATH + " TEXT ," +
                        COLUMN_NAME_MESSAGE_ATTACHMENT_TYPE + " TEXT ," +
                        COLUMN_NAME_MESSAGE_ATTACHMENT_STATUS + " INTEGER ," +
                        COLUMN_NAME_MESSAGE_ATTACHMENT_ORIENTATION + " TEXT ," +
                        COLUMN_NAME_MESSAGE_ATTACHMENT_THUMBNAIL + " TEXT ," +
                        COLUMN_NAME_MESSAGE_ATTACHMENT_LENGTH + " INTEGER ," +
                        COLUMN_NAME_MESSAGE_IS_READ + " INTEGER  " +
                    ");";
    }

    /**
     * Flattens a message into one row. Attachment columns are filled only when the message has a
     * first attachment and its type text is image, video or audio. The attachment is cast to the
     * class matching the type, so a message whose type and attachment class disagree throws
     * ClassCastException. Other types leave the attachment columns out, which the replace insert
     * stores as NULL.
     */
    private ContentValues toContentValues(final CrackMessage message) {
        ContentValues values = new ContentValues();
        values.put(MessageEntry.COLUMN_NAME_MESSAGE_ID, message.getId());
        values.put(MessageEntry.COLUMN_NAME_MESSAGE_TYPE, message.getType());
        values.put(MessageEntry.COLUMN_NAME_MESSAGE_BODY, message.getBody());
        values.put(MessageEntry.COLUMN_NAME_CONVERSATION_ID, message.getConversationId());
        values.put(MessageEntry.COLUMN_NAME_MESSAGE_CREATED_AT, message.getCreatedAt());
        values.put(MessageEntry.COLUMN_NAME_MESSAGE_DELIVERED_AT, message.getDeliveredAt());
        values.put(MessageEntry.COLUMN_NAME_MESSAGE_UPDATED_AT, message.getUpdatedAt());
        values.put(MessageEntry.COLUMN_NAME_MESSAGE_SENDER_ID, message.getSender());
        values.put(MessageEntry.COLUMN_NAME_MESSAGE_STATUS, message.getStatus());
        // Stored as 1 or 0; readMessage turns any value above 0 back into true.
        values.put(MessageEntry.COLUMN_NAME_MESSAGE_IS_READ, message.isLocalRead() ? 1 : 0);

        message.getFirstAttachment()
                .ifPresent(attachment -> {

            if ("image".equals(message.getType())) {
                putImageAttachment(values, (ImageAttachment) attachment);
            }

            if ("video".equals(message.getType())) {
                putVideoAttachment(values, (VideoAttachment) attachment);
            }

            if ("audio".equals(message.getType())) {
                putAudioAttachment(values, (AudioAttachment) attachment);
            }
        });

        return values;
    }

    /**
     * Reads from the cursor's current position forward, so callers pass a cursor that has not been
     * moved. A cursor already on the first row would lose that row.
     */
    private List<CrackMessage> readMessages(final Cursor cursor) {
        List<CrackMessage> results = new ArrayList<>();

        while(cursor.moveToNext()) {
            results.add(readMessage(cursor));
        }

        return results;
    }

    /**
     * Reads the video columns of the current row. The constructor takes orientation before
     * thumbnail, the reverse of the reading order here.
     */
    private VideoAttachment readVideoAttachment(final Cursor cursor) {
        String localPath = cursor.getString(cursor.getColumnIndex(
                MessageEntry.COLUMN_NAME_MESSAGE_ATTACHMENT_LOCAL_PATH));
        String remotePath = cursor.getString(cursor.getColumnIndex(
                MessageEntry.COLUMN_NAME_MESSAGE_ATTACHMENT_REMOTE_PATH));
        String thumbnail = cursor.getString(cursor.getColumnIndex(
                MessageEntry.COLUMN_NAME_MESSAGE_ATTACHMENT_THUMBNAIL));
        String orientation = cursor.getString(cursor.getColumnIndex(
                MessageEntry.COLUMN_NAME_MESSAGE_ATTACHMENT_ORIENTATION));
        int status = cursor.getInt(cursor.getColumnIndex(
                MessageEntry.COLUMN_NAME_MESSAGE_ATTACHMENT_STATUS));
        long length = cursor.getLong(cursor.getColumnIndex(
                MessageEntry.COLUMN_NAME_MESSAGE_ATTACHMENT_LENGTH));

        return new VideoAttachment(localPath, remotePath, orientation, thumbnail, status, length);
    }

    /**
     * Same as the video reader minus the length column, which putImageAttachment stores as NULL.
     */
    private ImageAttachment readImageAttachment(final Cursor cursor) {
        String localPath = cursor.getString(
                cursor.getColumnIndex(
                        MessageEntry.COLUMN_NAME_MESSAGE_ATTACHMENT_LOCAL_PATH));
        String remotePath = cursor.getString(
                cursor.getColumnIndex(
                        MessageEntry.COLUMN_NAME_MESSAGE_ATTACHMENT_REMOTE_PATH));
        String thumbnail = cursor.getString(
                cursor.getColumnIndex(
                        MessageEntry.COLUMN_NAME_MESSAGE_ATTACHMENT_THUMBNAIL));
        String orientation = cursor.getString(
                cursor.getColumnIndex(
                        MessageEntry.COLUMN_NAME_MESSAGE_ATTACHMENT_ORIENTATION));

        int status = cursor.getInt(cursor.getColumnIndex(
                MessageEntry.COLUMN_NAME_MESSAGE_ATTACHMENT_STATUS));

        return new ImageAttachment(localPath, remotePath, orientation, thumbnail, status);
    }

    /**
     * Audio rows carry no orientation or thumbnail, so only the paths, status and length are read.
     */
    private AudioAttachment readAudioAttachment(final Cursor cursor) {
        String localPath = cursor.getString(
                cursor.getColumnIndex(
                        MessageEntry.COLUMN_NAME_MESSAGE_ATTACHMENT_LOCAL_PATH));

        String remotePath = cursor.getString(
                cursor.getColumnIndex(
                        MessageEntry.COLUMN_NAME_MESSAGE_ATTACHMENT_REMOTE_PATH));

        long length = cursor.getLong(cursor.getColumnIndex(
                        MessageEntry.COLUMN_NAME_MESSAGE_ATTACHMENT_LENGTH));

        int status = cursor.getInt(cursor.getColumnIndex(
                        MessageEntry.COLUMN_NAME_MESSAGE_ATTACHMENT_STATUS));

        return new AudioAttachment(localPath, remotePath, status, length);
    }

    /**
     * Writes all seven attachment columns, including the attachment's own type text.
     */
    private void putVideoAttachment(final ContentValues values, final VideoAttachment messageAttachment) {
        values.put(MessageEntry.COLUMN_NAME_MESSAGE_ATTACHMENT_REMOTE_PATH, messageAttachment.getRemotePath());
        values.put(MessageEntry.COLUMN_NAME_MESSAGE_ATTACHMENT_LOCAL_PATH, messageAttachment.getLocalPath());
        values.put(MessageEntry.COLUMN_NAME_MESSAGE_ATTACHMENT_TYPE, messageAttachment.getType());
        values.put(MessageEntry.COLUMN_NAME_MESSAGE_ATTACHMENT_STATUS, messageAttachment.getStatus());
        values.put(MessageEntry.COLUMN_NAME_MESSAGE_ATTACHMENT_ORIENTATION, messageAttachment.getOrientation());
        values.put(MessageEntry.COLUMN_NAME_MESSAGE_ATTACHMENT_THUMBNAIL, messageAttachment.getThumbnail());
        values.put(MessageEntry.COLUMN_NAME_MESSAGE_ATTACHMENT_LENGTH, messageAttachment.getLength());
    }

    /**
     * Length is set to NULL explicitly, since the image reader does not use it.
     */
    private void putImageAttachment(final ContentValues values, final ImageAttachment messageAttachment) {
        values.put(MessageEntry.COLUMN_NAME_MESSAGE_ATTACHMENT_REMOTE_PATH, messageAttachment.getRemotePath());
        values.put(MessageEntry.COLUMN_NAME_MESSAGE_ATTACHMENT_LOCAL_PATH, messageAttachment.getLocalPath());
        values.put(MessageEntry.COLUMN_NAME_MESSAGE_ATTACHMENT_TYPE, messageAttachment.getType());
        values.put(MessageEntry.COLUMN_NAME_MESSAGE_ATTACHMENT_STATUS, messageAttachment.getStatus());
        values.put(MessageEntry.COLUMN_NAME_MESSAGE_ATTACHMENT_ORIENTATION, messageAttachment.getOrientation());
        values.put(MessageEntry.COLUMN_NAME_MESSAGE_ATTACHMENT_THUMBNAIL, messageAttachment.getThumbnail());
        values.putNull(MessageEntry.COLUMN_NAME_MESSAGE_ATTACHMENT_LENGTH);
    }

    /**
     * Orientation and thumbnail are set to NULL explicitly, matching the columns
     * readAudioAttachment leaves unread.
     */
    private void putAudioAttachment(final ContentValues values, final AudioAttachment messageAttachment) {
        values.put(MessageEntry.COLUMN_NAME_MESSAGE_ATTACHMENT_REMOTE_PATH, messageAttachment.getRemotePath());
        values.put(MessageEntry.COLUMN_NAME_MESSAGE_ATTACHMENT_LOCAL_PATH, messageAttachment.getLocalPath());
        values.put(MessageEntry.COLUMN_NAME_MESSAGE_ATTACHMENT_TYPE, messageAttachment.getType());
        values.put(MessageEntry.COLUMN_NAME_MESSAGE_ATTACHMENT_STATUS, messageAttachment.getStatus());
        values.put(MessageEntry.COLUMN_NAME_MESSAGE_ATTACHMENT_LENGTH, messageAttachment.getLength());
        values.putNull(MessageEntry.COLUMN_NAME_MESSAGE_ATTACHMENT_ORIENTATION);
        values.putNull(MessageEntry.COLUMN_NAME_MESSAGE_ATTACHMENT_THUMBNAIL);
    }
    /**
     * Rebuilds a message from the cursor's current row, which the caller must already have
     * positioned. Columns are found by name, so any projection holding these columns works,
     * including Select *.
     */
    private CrackMessage readMessage(final Cursor cursor) {
        final String type = cursor.getString(
                cursor.getColumnIndex(MessageEntry.COLUMN_NAME_MESSAGE_TYPE));

        MessageBuilder messageBuilder = new MessageBuilder()
                .id(cursor.getString(cursor.getColumnIndex(MessageEntry.COLUMN_NAME_MESSAGE_ID)))
                .conversationRemoteId(
                        cursor.getString(cursor.getColumnIndex(MessageEntry.COLUMN_NAME_CONVERSATION_ID)))
                .setType(type)
                .setBody(cursor.getString(cursor.getColumnIndex(MessageEntry.COLUMN_NAME_MESSAGE_BODY)))
                .createdAt(cursor.getLong(cursor.getColumnIndex(MessageEntry.COLUMN_NAME_MESSAGE_CREATED_AT)))
                .deliveredAt(cursor.getLong(cursor.getColumnIndex(MessageEntry.COLUMN_NAME_MESSAGE_DELIVERED_AT)))
                .updatedAt(cursor.getLong(cursor.getColumnIndex(MessageEntry.COLUMN_NAME_MESSAGE_UPDATED_AT)))
                .sender(cursor.getString(cursor.getColumnIndex(MessageEntry.COLUMN_NAME_MESSAGE_SENDER_ID)))
                .status(cursor.getInt(cursor.getColumnIndex(MessageEntry.COLUMN_NAME_MESSAGE_STATUS)))
                .isRead(cursor.getInt(cursor.getColumnIndex(MessageEntry.COLUMN_NAME_MESSAGE_IS_READ)) > 0);

        // The type text chooses the attachment reader. Any type other than audio, image or video
        // builds a message with no attachment, even if attachment columns hold values.
        if ("audio".equals(type)) {
            AudioAttachment audioAttachment = readAudioAttachment(cursor);
            messageBuilder.attachment(audioAttachment);
        }

        if ("image".equals(type)) {
            ImageAttachment imageAttachment = readImageAttachment(cursor);
            messageBuilder.attachment(imageAttachment);
        }

        if ("video".equals(type)) {
            VideoAttachment videoAttachment = readVideoAttachment(cursor);
            messageBuilder.attachment(videoAttachment);
        }

        return messageBuilder.build();
    }

}
