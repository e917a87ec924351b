/*
 * Stores one row per other user holding the chat with them, mapped by ORMLite to the ChatHistory
 * table. The message list is kept as a single Java-serialized byte array: setMessageList turns a
 * list into bytes and getMessageList rebuilds it. The row also records a sync date, last activity
 * text and friend and block flags, each read and written through plain accessors.
 */
package com.drabenex.gamescommon.database.entity;

import android.util.Log;

import com.drabenex.gamescommon.datasource.dto.MessageDTO;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.Date;
import java.util.List;

@DatabaseTable(tableName = "ChatHistory")
public class ChatHistory {

    private final String logTag = "ChatHistory";

    /**
     * The primary key (id = true) is stored under column otherUserId, so each row belongs to
     * exactly one other user; getId and setId read and write it.
     */
    @DatabaseField(columnName = "otherUserId", id = true)
    private Long userId = 0l;
    /**
     * Only setMessageList writes these bytes and only getMessageList reads them back.
     */
    @DatabaseField(columnName = "messageListSerialized", dataType = DataType.BYTE_ARRAY)
    private byte[] messageListBytes;
    /**
     * Defaults to the moment the object is built, so a new row counts as synced now until
     * setSyncDate replaces it.
     */
    @DatabaseField(columnName = "syncDate")
    private Date syncDate = new Date();
    @DatabaseField(columnName = "isFriend")
    private boolean friend = false;
    @DatabaseField(columnName = "isBlocked")
    private boolean blocked = false;
    @DatabaseField(columnName = "isUserIsBlocked")
    private boolean userIsBlocked = false;
    @DatabaseField(columnName = "lastActivity")
    private String lastActivity = "";
    @DatabaseField(columnName = "facebookId")
    private Long facebookId = 0l;

    /**
     * ORMLite uses this no-argument constructor to build objects when reading rows.
     */
    public ChatHistory() {

    }

    public Long getFacebookId() {
        return facebookId;
    }

    public Long getId() {
        return userId;
    }

    public String getLastActivity() {
        return lastActivity;
    }

    public List<MessageDTO> getMessageList() {
        ObjectInputStream ois;

        // A column that was never set or is empty yields null, not an empty list, so callers must
        // check for null.
        if (messageListBytes == null || messageListBytes.length == 0) {
            return null;
        }

        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(messageListBytes);
        // Any failure while reading, whether a missing class, a corrupt stream, I/O or anything
        // else, is logged under the ChatHistory tag and ends in the null return below, so no
        // exception reaches the caller.
        try {
            ois = new ObjectInputStream(byteArrayInputStream);
            return (List<MessageDTO>) ois.readObject();
        } catch (ClassNotFoundException e) {
            Log.e(logTag, e.getMessage());
        } catch (StreamCorruptedException e) {
            Log.e(logTag, e.getMessage());
        } catch (IOException e) {
            Log.e(logTag, e.getMessage());
        } catch (Exception e) {
            Log.e(logTag, e.getMessage());
        }

        return null;
    }

    public Date getSyncDate() {
        return syncDate;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public boolean isFriend() {
        return friend;
    }

    public boolean isUserIsBlocked() {
        return userIsBlocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public void setFacebookId(Long facebookId) {
        this.facebookId = facebookId;
    }

    public void setFriend(boolean friend) {
        this.friend = friend;
    }

    public void setId(Long userId) {
        this.userId = userId;
    }

    public void setLastActivity(String lastActivity) {
        this.lastActivity = lastActivity;
    }

    public void setMessageList(List<MessageDTO> messages) {
        ObjectOutputStream oos;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        try {
            oos = new ObjectOutputStream(byteArrayOutputStream);
            // A null list is written as a serialized null, so the bytes are not empty and
            // getMessageList later returns null for it.
            oos.writeObject(messages);
            // Closing flushes the object stream's buffer into the byte array before toByteArray
            // copies it out.
            oos.close();
        } catch (IOException e) {
            Log.e(logTag, e.getMessage());
        }

        messageListBytes = byteArrayOutputStream.toByteArray();
    }

    public void setSyncDate(Date syncDate) {
        this.syncDate = syncDate;
    }

    public void setUserIsBlocked(boolean userIsBlocked) {
        this.userIsBlocked = userIsBlocked;
    }

}
