/*
 * Keeps up to 50 recently played channels, newest first, as Gson JSON in a private
 * SharedPreferences file named after this class. The same file also holds a flag for whether the
 * last game was multichannel. afterInject must run once context and credentialsManager are set. It
 * loads the list, drops entries that are not at DTO version 2, and clears the list when the stored
 * owner id differs from the logged-in user. channelsList is the working copy, and each change is
 * written back.
 */
package com.drabenex.kingdoms.ui.newgame;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelsListDto;
import com.drabenex.tools.utils.AppUtils;

import java.util.LinkedList;
import java.util.List;

public class RecentlyPlayedChannelsManager {

    CredentialsManager credentialsManager;

    private static final String RECENTLY_PLAYED_CHANNELS = "RECENTLY_PLAYED_CHANNELS";
    private static final String RECENTLY_PLAYED_CHANNELS_USER_ID = "RECENTLY_PLAYED_CHANNELS_USER_ID";
    private static final String LAST_GAME_WAS_MULTICHANNEL = "LAST_GAME_WAS_MULTICHANNEL";
    private static final int MAX_AMOUNT_OF_RECENTS = 50;

    private ChannelsListDto channelsList;
    private SharedPreferences preferences;
    protected Context context;

    public void afterInject() {
        // Mode 0 is Context.MODE_PRIVATE.
        preferences = context.getSharedPreferences(RecentlyPlayedChannelsManager.class.getName(), 0);
        // When nothing is stored, "{ }" parses to a DTO whose list may be null; the accessors then
        // create an empty LinkedList.
        String channelsListJson = preferences.getString(RECENTLY_PLAYED_CHANNELS, "{ }");
        channelsList = AppUtils.getGson().fromJson(channelsListJson, ChannelsListDto.class);
        removeOutdatedChannels();
        long userId = credentialsManager.getUserId();
        // On the first run the stored id is -1, so unless getUserId returns -1 the list is cleared
        // and the current id recorded. A different account also clears the previous user's
        // recents.
        if (userId != getStoredUserId()) {
            clean();
            preferences.edit().putLong(RECENTLY_PLAYED_CHANNELS_USER_ID, userId).apply();
        }
    }

    public void clean() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(RECENTLY_PLAYED_CHANNELS, "{ }");
        // commit writes synchronously, unlike the apply calls used for the user id and the flag.
        editor.commit();
        channelsList = AppUtils.getGson().fromJson("{ }", ChannelsListDto.class);
    }

    public void addNewPlayedChannel(ChannelDto channelDto) {
        if (channelsList == null || channelsList.getList() == null) {
            channelsList = new ChannelsListDto();
            channelsList.setList(new LinkedList<ChannelDto>());
        }
        List<ChannelDto> channels = channelsList.getList();
        // Stamped with version 2 so that removeOutdatedChannels keeps it on the next load.
        channelDto.setChannelDtoVersion(2);
        // remove relies on ChannelDto.equals, so an equal entry is moved to the front rather than
        // duplicated. Example: [A,B,C] plus B becomes [B,A,C].
        channels.remove(channelDto);
        channels.add(0, channelDto);
        // At 51 entries the oldest one is cut, leaving 50.
        if (channels.size() > MAX_AMOUNT_OF_RECENTS) {
            channels = channels.subList(0, MAX_AMOUNT_OF_RECENTS);
        }
        channelsList.setList(channels);
        saveChannels();
    }

    public List<ChannelDto> getRecentlyPlayed() {
        if (channelsList == null || channelsList.getList() == null) {
            channelsList = new ChannelsListDto();
            channelsList.setList(new LinkedList<ChannelDto>());
        }
        // Returns the live list, not a copy; NewGameModel copies it before filtering.
        return channelsList.getList();
    }

    public void setLastPlayedGameMultichannel(boolean wasGameMultichannel) {
        preferences.edit().putBoolean(LAST_GAME_WAS_MULTICHANNEL, wasGameMultichannel).apply();
    }

    public boolean wasLastPlayedGameMultichannel() {
        // Returns false when the flag was never written.
        return preferences.getBoolean(LAST_GAME_WAS_MULTICHANNEL, false);
    }

    private void saveChannels() {
        String listJSON = AppUtils.getGson().toJson(channelsList);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(RECENTLY_PLAYED_CHANNELS, listJSON);
        editor.commit();
    }

    // Drops stored channels whose DTO version is not the current one (2).
    private void removeOutdatedChannels() {
        if (channelsList != null && channelsList.getList() != null) {
            List<ChannelDto> channels = channelsList.getList();
            List<ChannelDto> channelsToRemove = new LinkedList<ChannelDto>();
            for (ChannelDto channel : channels)
                if (channel.getChannelDtoVersion() != 2)
                    channelsToRemove.add(channel);
            if (channelsToRemove.size() > 0) {
                // The list is saved only when something was removed.
                channels.removeAll(channelsToRemove);
                saveChannels();
            }
        }
    }

    private long getStoredUserId() {
        return preferences.getLong(RECENTLY_PLAYED_CHANNELS_USER_ID, -1);
    }
}
