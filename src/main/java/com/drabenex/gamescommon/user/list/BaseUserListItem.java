/*
 * Base list row that records whether it is a section header or a user; the adapter also uses this
 * type's ordinal as its view type.
 */
package com.drabenex.gamescommon.user.list;

public class BaseUserListItem {

	public enum ItemType {

		SECTION,
		USER;

		/**
		 * Maps a view type back to its constant: 1 gives USER, and 2 or more gives null.
		 */
		public static ItemType fromOrdinal(int ordinal) {
			ItemType[] values = ItemType.values();
			return (ordinal < values.length) ? values[ordinal] : null;
		}

	}

	private ItemType type;

	public BaseUserListItem(ItemType type) {
		this.type = type;
	}

	public ItemType getItemType() {
		return type;
	}

}
