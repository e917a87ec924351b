/*
 * Section header row, always typed SECTION. It forwards its name, color and two display flags to
 * one of four Section constants.
 */
package com.drabenex.kingdoms.ui.dashboard.channels;

import com.drabenex.kingdoms.R;

public class ChannelListItemSection extends BaseChannelListItem {

    private Section section;

    public ChannelListItemSection(Section section) {
        super(ItemType.SECTION);
        this.section = section;
    }

    public int getColorResId() {
        return section.getColorResId();
    }

    public Section getSection() {
        return section;
    }

    public int getSectionNameResId() {
        return section.getNameResId();
    }

    /**
     * Delegates to the constant. With the constants below, every section returns false.
     */
    public boolean showDelete() {
        return section.showDelete();
    }

    public boolean showViewAll() {
        return section.showViewAll();
    }

    /**
     * The constructor arguments are the name string, color, showViewAll and showDelete, in that
     * order. Only FAVOURITES and SEARCH_RESULTS enable view-all, and no constant enables delete.
     */
    public enum Section {
        RECOMMENDED(R.string.trending_channels, R.color.gray2, false, false),
        FAVOURITES(R.string.followed_channel_plural, R.color.red, true, false),
        SEARCH_RESULTS(R.string.other, R.color.gray, true, false),
        RECENT_SEARCHES(R.string.recent_searches, R.color.gray, false, false);

        private int nameResId;
        private int colorResId;
        private boolean showViewAll;
        private boolean showDelete;

        private Section(int nameResId, int colorResId, boolean showViewAll, boolean showDelete) {
            this.nameResId = nameResId;
            this.colorResId = colorResId;
            this.showViewAll = showViewAll;
            this.showDelete = showDelete;
        }

        public int getColorResId() {
            return colorResId;
        }

        public int getNameResId() {
            return nameResId;
        }

        public boolean showDelete() {
            return showDelete;
        }

        public boolean showViewAll() {
            return showViewAll;
        }
    }

}
