/*
 * Section header row for search-style lists, always typed SECTION. It exposes the name string and
 * color resources of one of five sections.
 */
package com.drabenex.kingdoms.ui.dashboard.channels;

import com.drabenex.kingdoms.R;

public class ChannelListItemSearchSection extends BaseChannelListItem {

    private Section section;

    public ChannelListItemSearchSection(Section section) {
        super(ItemType.SECTION);
        this.section = section;
    }

    public  int getColorResId() {
        return section.getColorResId();
    }

    public Section getSection() {
        return section;
    }

    /**
     * Returns a string resource id, not the text itself.
     */
    public int getSectionName() {
        return section.getNameResId();
    }

    /**
     * The constructor takes the name string, then the color. All five constants share graySection,
     * so only their names differ.
     */
    public enum Section {
        FAVOURITES(R.string.following, R.color.graySection),
        SEARCH_RESULTS(R.string.other_plural, R.color.graySection),
        RECENT_SEARCHES(R.string.recent_searches, R.color.graySection),
        OTHER_LANGUAGES(R.string.other_languages, R.color.graySection),
        RECOMMENDED_CHANNELS(R.string.dashboard_recommendations, R.color.graySection);

        private final int nameResId;
        private final int colorResId;

        Section(final int nameResId, final int colorResId) {
            this.nameResId = nameResId;
            this.colorResId = colorResId;
        }

        public int getColorResId() {
            return colorResId;
        }

        public int getNameResId() {
            return nameResId;
        }
    }

}
