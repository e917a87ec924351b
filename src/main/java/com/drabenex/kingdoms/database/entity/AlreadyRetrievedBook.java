/*
 * ORMLite entity for one retrieved book: an id generated by the database plus the user, channel
 * and book ids. Those three ids form a unique combination, so each user has at most one row per
 * channel and book.
 */
package com.drabenex.kingdoms.database.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "AlreadyRetrievedBooks")
public class AlreadyRetrievedBook {

	public static final String FIELD_ID = "_id";
    public static final String FIELD_USER_ID = "_user_id";
	public static final String FIELD_CHANNEL_ID = "_channel_id";
	public static final String FIELD_BOOK_ID = "_book_id";

	@DatabaseField(columnName = FIELD_ID, canBeNull = false, generatedId = true)
	private Long id;

    @DatabaseField(columnName = FIELD_USER_ID, canBeNull = false, uniqueCombo = true)
    private Long userId;

	@DatabaseField(columnName = FIELD_CHANNEL_ID, canBeNull = false, uniqueCombo = true)
	private Long channelId;

	@DatabaseField(columnName = FIELD_BOOK_ID, canBeNull = false, uniqueCombo = true)
	private Integer bookId;

	/**
	 * ORMLite builds rows through this no-argument constructor before filling fields from the
	 * columns. The -1 values only show on an object that was never loaded or set.
	 */
	public AlreadyRetrievedBook() {
		id = -1L;
		userId = -1L;
		channelId = -1L;
		bookId = -1;
	}

	public Integer getBookId() {
		return bookId;
	}

	public Long getChannelId() {
		return channelId;
	}

    /**
     * Leaves id null, so the generated id is assigned when the row is inserted.
     */
    public AlreadyRetrievedBook(long userId, long channelId, int bookId) {
        this.userId = userId;
        this.channelId = channelId;
        this.bookId = bookId;
    }
}
