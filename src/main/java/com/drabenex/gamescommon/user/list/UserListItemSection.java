/*
 * Section header row tied to one Section; it passes that section's string and color resource ids
 * through for the adapter to resolve.
 */
package com.drabenex.gamescommon.user.list;

import com.drabenex.gamescommon.R;

public class UserListItemSection extends BaseUserListItem {

	private Section section;

	/**
	 * All three sections share the same gray color and differ only in their title string.
	 */
	public enum Section {
		FOLLOWED(R.string.following,
				R.color.graySection),
		OTHER(R.string.other_plural,
				R.color.graySection),
		RECENT_SEARCHES(R.string.recent_searches,
				R.color.graySection);

		private final int nameResId;
		private final int colorResId;

		private Section(int nameResId, int colorResId) {
			this.nameResId = nameResId;
			this.colorResId = colorResId;
		}

		public int getColorResId() {
			return colorResId;
		}

		/**
		 * Returns a string resource id, not text.
		 */
		public int getName() {
			return nameResId;
		}
	}

	public UserListItemSection(Section section) {
		super(ItemType.SECTION);
		this.section = section;
	}

	public int getColorResId() {
		return section.getColorResId();
	}

	public Section getSection() {
		return section;
	}

	public int getSectionName() {
		return section.getName();
	}

}
