/*
 * Builds the profile pager's tabs from a list of tab kinds fixed at construction, creates each tab
 * fragment on demand, and tracks the attached fragments by position so the profile can reach or
 * update them. getItem records the fragments it makes in created. instantiateItem uses that record
 * to tell new fragments from ones the fragment manager already held, and pushes the current
 * channel, language and region only to the held ones. update stores new values and pushes them to
 * every attached tab; destroy drops the references and the context.
 */
package com.drabenex.kingdoms.ui.channel.profile;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.enums.Country;
import com.drabenex.kingdoms.ui.channel.profile.tabs.ChannelProfileBaseTab;
import com.drabenex.kingdoms.ui.channel.profile.tabs.ChannelProfileCommunityTab;
import com.drabenex.kingdoms.ui.channel.profile.tabs.ChannelProfileOverviewTab;
import com.drabenex.kingdoms.ui.channel.profile.tabs.ChannelProfileQualityInfoTab;
import com.drabenex.kingdoms.ui.channel.profile.tabs.ChannelProfileRankingTab;
import com.drabenex.kingdoms.ui.channel.profile.tabs.ChannelProfileUserProgressTab;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The channel profile's tabs: overview, ranking, questions (quality info) and, for community
 * channels, community. Users in an AB-testing group get the ranking with their own progress in
 * the book of the channel (ChannelProfileUserProgressTab) in place of the plain ranking. The tabs
 * the pager holds are kept by position, so the profile can reach them.
 */
public class ChannelTabsAdapter extends FragmentPagerAdapter {

    /**
     * Tab kinds stored in tabs; a tab's place in tabs, not these values, gives its pager position,
     * e.g. USER_PROGRESS (2) sits at position 1.
     */
    private static final int OVERVIEW = 0;
    private static final int RANKING = 1;
    private static final int USER_PROGRESS = 2;
    private static final int QUALITY_INFO = 3;
    private static final int COMMUNITY = 4;

    private Context context;
    private ChannelDto channel;
    private Language language;
    private Country country;
    private boolean forceNewChannel;
    /**
     * Pager position to tab kind: three entries, or four when the channel is a community, fixed
     * for the adapter's life.
     */
    private List<Integer> tabs = new ArrayList<>();
    /**
     * Fragments attached now, keyed by position; filled by instantiateItem and emptied by
     * destroyItem.
     */
    private SparseArray<Fragment> fragments = new SparseArray<>();
    /**
     * Fragments made by getItem that instantiateItem has not yet seen; these already carry the
     * current data.
     */
    private Set<Fragment> created = new HashSet<>();

    private ChannelTabsAdapter(Builder builder) {
        super(builder.manager);
        context = builder.context;
        channel = builder.channel;
        language = builder.language;
        country = builder.country;
        tabs.add(OVERVIEW);
        // A null or empty abTesting value gives the plain ranking; any other value puts the
        // user-progress tab in the same second position.
        tabs.add(TextUtils.isEmpty(builder.abTesting) ? RANKING : USER_PROGRESS);
        tabs.add(QUALITY_INFO);
        // The builder must supply a channel, or this call throws NullPointerException.
        if (channel.isCommunity()) {
            tabs.add(COMMUNITY);
        }
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // FragmentPagerAdapter calls this only when the manager holds no fragment for the
        // position, so new tabs get the data current now; unknown kinds fall to the overview.
        switch (tabs.get(position)) {
            case RANKING:
                fragment = ChannelProfileRankingTab.newFragment(channel, language, country);
                break;
            case USER_PROGRESS:
                fragment = ChannelProfileUserProgressTab.newFragment(channel, language, country);
                break;
            case QUALITY_INFO:
                fragment = ChannelProfileQualityInfoTab.newFragment(channel, language, country);
                break;
            case COMMUNITY:
                fragment = ChannelProfileCommunityTab.newFragment(channel, language, country);
                break;
            case OVERVIEW:
            default:
                fragment = ChannelProfileOverviewTab.newFragment(channel, language, country);
        }
        // Marks the fragment as new so instantiateItem skips the update it would otherwise send.
        created.add(fragment);
        return fragment;
    }

    /**
     * A tab the fragment manager still held (one the pager put away, or one from an earlier
     * adapter) is brought up to date with the channel, language and region shown now.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base adapter reuses a fragment it finds under this position's tag, or calls getItem
        // for a new one.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        // remove returns true only for a fragment just made by getItem, also clearing it from the
        // set; a reused fragment returns false and is updated.
        if (!created.remove(fragment)) {
            updateTab(fragment);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the position map is cleared; FragmentPagerAdapter detaches the fragment, so it can
        // come back through instantiateItem.
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Both ranking variants share one title.
        return context.getString(getTitle(position));
    }

    /**
     * Null when the pager holds no fragment at that position now.
     */
    public Fragment getFragmentAt(int position) {
        return fragments.get(position);
    }

    /**
     * -1 when the channel is no community.
     */
    public int getCommunityTabIndex() {
        // The index in tabs is also the pager position.
        return tabs.indexOf(COMMUNITY);
    }

    public View getTabView(int position) {
        // Inflated with no parent, so the layout params are set by hand below.
        TextView tabTextView = (TextView) LayoutInflater.from(context).inflate(R.layout.tab, null);
        tabTextView.setText(getTitle(position));
        tabTextView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return tabTextView;
    }

    /**
     * Hands the shown channel, language and region to every tab the pager holds.
     */
    public void update(ChannelDto channel, Language language, Country country, boolean forceNewChannel) {
        // forceNewChannel is kept, so tabs restored later through instantiateItem receive it as
        // well.
        this.channel = channel;
        this.language = language;
        this.country = country;
        this.forceNewChannel = forceNewChannel;
        // Only attached tabs are reached here; tabs the pager makes later get these values through
        // getItem or instantiateItem.
        for (int i = 0; i < fragments.size(); i++) {
            updateTab(fragments.valueAt(i));
        }
    }

    /**
     * After this the context is null, so titles and tab views can no longer be made.
     */
    public void destroy() {
        fragments.clear();
        created.clear();
        context = null;
    }

    private int getTitle(int position) {
        switch (tabs.get(position)) {
            case RANKING:
            case USER_PROGRESS:
                return R.string.channel_tab_ranking;
            case QUALITY_INFO:
                return R.string.channel_tab_questions;
            case COMMUNITY:
                return R.string.channel_tab_community;
            case OVERVIEW:
            default:
                return R.string.channel_tab_overview;
        }
    }

    /**
     * Every tab kind extends ChannelProfileBaseTab or this cast throws ClassCastException.
     */
    private void updateTab(Fragment fragment) {
        ((ChannelProfileBaseTab<?>) fragment).update(channel, language, country, forceNewChannel);
    }

    /**
     * Each setter returns the builder for chaining; build needs at least the channel.
     */
    public static class Builder {
        private Context context;
        private ChannelDto channel;
        private Language language;
        private Country country;
        private FragmentManager manager;
        private String abTesting;

        public Builder withContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder withChannelDTO(ChannelDto channel) {
            this.channel = channel;
            return this;
        }

        public Builder withLanguage(Language language) {
            this.language = language;
            return this;
        }

        public Builder withCountry(Country country) {
            this.country = country;
            return this;
        }

        /**
         * The tabs read who owns the channel from the channel itself.
         */
        public Builder withIsOwner(boolean isOwner) {
            return this;
        }

        public Builder withManager(FragmentManager manager) {
            this.manager = manager;
            return this;
        }

        public Builder withAbTesting(String abTesting) {
            this.abTesting = abTesting;
            return this;
        }

        public ChannelTabsAdapter build() {
            return new ChannelTabsAdapter(this);
        }
    }
}
