/*
 * Entity with fluent setters that each return this, so a criteria object can be built in one
 * chained expression and passed to the DAO, where a null field counts as unset. The date has no
 * setter and changes only through update.
 */
package com.drabenex.gamescommon.database.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite row of a shown notification: the notification's id and what it was about (game, user,
 * message), kept so it can be grouped with later ones and removed when read.
 */
@DatabaseTable(tableName = "NotificationsCache")
public class NotificationsCache {

    /**
     * Assigned by the database on insert; it stays null on objects built only as criteria, and no
     * setter exists for it.
     */
    @DatabaseField(generatedId = true)
    private Integer id;
    @DatabaseField(columnName = "notificationId")
    private Integer notificationId;
    @DatabaseField(columnName = "gameId")
    private Long gameId;
    @DatabaseField(columnName = "userId")
    private Long userId;
    @DatabaseField(columnName = "username")
    private String username;
    @DatabaseField(columnName = "messageId")
    private String messageId;
    /**
     * Primitive, so it is never null; a new object takes the current time, and a row read back
     * gets its stored value.
     */
    @DatabaseField(columnName = "date")
    private long date = System.currentTimeMillis();

    public Integer getId() {
        return id;
    }

    public Integer getNotificationId() {
        return notificationId;
    }

    public NotificationsCache setNotificationId(Integer notificationId) {
        this.notificationId = notificationId;
        return this;
    }

    public Long getGameId() {
        return gameId;
    }

    public NotificationsCache setGameId(Long gameId) {
        this.gameId = gameId;
        return this;
    }

    public Long getUserId() {
        return userId;
    }

    public NotificationsCache setUserId(Long userId) {
        this.userId = userId;
        return this;
    }

    public String getUsername() {
        return username;
    }

    public NotificationsCache setUsername(String username) {
        this.username = username;
        return this;
    }

    public String getMessageId() {
        return messageId;
    }

    public NotificationsCache setMessageId(String messageId) {
        this.messageId = messageId;
        return this;
    }

    public long getDate() {
        return date;
    }

    /**
     * Takes the other entry's data, keeping this row's id.
     */
    public void update(NotificationsCache other) {
        // Copies every data field, username and date included, but not id, so saving this object
        // afterwards still writes to the same row.
        notificationId = other.notificationId;
        gameId = other.gameId;
        userId = other.userId;
        username = other.username;
        messageId = other.messageId;
        date = other.date;
    }

    @Override
    public String toString() {
        // Leaves out id and date.
        return "NotificationsCache{notificationId=" + notificationId + ", gameId=" + gameId + ", userId=" + userId
                + ", username=" + username + ", messageId=" + messageId + "}";
    }
}
