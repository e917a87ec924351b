package com.drabenex.kingdoms.ui.search;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelsListDto;
import com.drabenex.tools.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The channels the user searched for last, newest first and at most five, kept as JSON in
 * SharedPreferences (as RecentlySearchedManager keeps users). A channel the user can no longer
 * reach is taken off with removeSearch.
 */
public class CanalesRecentlySearchedChannelsManager {

    private static final String RECENTLY_SEARCHED_CHANNELS = "Recently_searched_channels";
    static final int MAX_RECENT_SEARCHES = 5;

    protected Context context;

    private List<ChannelDto> recentlySearched = new ArrayList<>();

    public void afterInject() {
        ChannelsListDto stored = AppUtils.getGson().fromJson(preferences().getString(RECENTLY_SEARCHED_CHANNELS, "{ }"), ChannelsListDto.class);
        recentlySearched = stored != null && stored.getList() != null ? new ArrayList<>(stored.getList()) : new ArrayList<ChannelDto>();
    }

    public List<ChannelDto> getRecentlySearched() {
        return recentlySearched;
    }

    /**
     * Puts the channel first; an earlier search of the same channel is dropped.
     */
    public void addNewSearch(ChannelDto channel) {
        removeById(channel);
        recentlySearched.add(0, channel);
        while (recentlySearched.size() > MAX_RECENT_SEARCHES) {
            recentlySearched.remove(recentlySearched.size() - 1);
        }
        save();
    }

    public void removeSearch(ChannelDto channel) {
        if (removeById(channel)) {
            save();
        }
    }

    private boolean removeById(ChannelDto channel) {
        boolean removed = false;
        for (int i = recentlySearched.size() - 1; i >= 0; i--) {
            ChannelDto searched = recentlySearched.get(i);
            if (searched.getId() != null && channel != null && searched.getId().equals(channel.getId())) {
                recentlySearched.remove(i);
                removed = true;
            }
        }
        return removed;
    }

    private void save() {
        ChannelsListDto list = new ChannelsListDto();
        list.setList(new ArrayList<>(recentlySearched));
        preferences().edit().putString(RECENTLY_SEARCHED_CHANNELS, AppUtils.getGson().toJson(list)).apply();
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(CanalesRecentlySearchedChannelsManager.class.getName(), Context.MODE_PRIVATE);
    }
}
