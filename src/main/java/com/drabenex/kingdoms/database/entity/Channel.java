/*
 * ORMLite entity for the Channel table, keyed by the channel's own id and storing its language.
 */
package com.drabenex.kingdoms.database.entity;

import com.drabenex.kingdoms.dto.ChannelDto;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "Channel")
public class Channel {

	public static final String FIELD_ID = "_id";
	public static final String FIELD_LANGUAGE = "language";

	/**
	 * id = true rather than generatedId, so the caller or the dto supplies the id, and it must be
	 * set before saving.
	 */
	@DatabaseField(columnName = FIELD_ID, id = true, canBeNull = false)
	private Long id = -1L;

	@DatabaseField(columnName = FIELD_LANGUAGE, canBeNull = false)
	private String language = "";

	public Long getId() {
		return id;
	}

	public String getLanguage() {
		return language;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	@Override
	public String toString() {
		return "Channel [id=" + id + ", language=" + language + "]";
	}

	/**
	 * Copies the dto's id and default language. The language column is NOT NULL, so a dto without
	 * a default language cannot be saved.
	 */
	public Channel(ChannelDto dto) {
		id = dto.getId();
		language = dto.getDefaultLanguage();
	}

	public Channel() {
	}
}
