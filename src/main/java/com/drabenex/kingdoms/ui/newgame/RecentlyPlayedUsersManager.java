package com.drabenex.kingdoms.ui.newgame;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserListDTO;
import com.drabenex.tools.utils.AppUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * Keeps up to 50 recently played opponents, newest first, as JSON in SharedPreferences, tied to
 * one user id (as RecentlyPlayedChannelsManager does for channels).
 */
public class RecentlyPlayedUsersManager {

    CredentialsManager credentialsManager;

    private static final String RECENTLY_PLAYED_USERS = "RECENTLY_PLAYED_USERS";
    private static final String RECENTLY_PLAYED_USERS_USER_ID = "RECENTLY_PLAYED_USERS_USER_ID";
    private static final int MAX_AMOUNT_OF_RECENTS = 50;

    private UserListDTO usersList;
    private SharedPreferences preferences;
    protected Context context;

    public void afterInject() {
        preferences = context.getSharedPreferences(RecentlyPlayedUsersManager.class.getName(), Context.MODE_PRIVATE);
        usersList = AppUtils.getGson().fromJson(preferences.getString(RECENTLY_PLAYED_USERS, "{ }"), UserListDTO.class);
        long userId = credentialsManager.getUserId();
        // Another user signed in: the list of the previous one is dropped.
        if (userId != preferences.getLong(RECENTLY_PLAYED_USERS_USER_ID, -1)) {
            clean();
            preferences.edit().putLong(RECENTLY_PLAYED_USERS_USER_ID, userId).apply();
        }
    }

    public void clean() {
        preferences.edit().putString(RECENTLY_PLAYED_USERS, "{ }").commit();
        usersList = AppUtils.getGson().fromJson("{ }", UserListDTO.class);
    }

    /**
     * A replayed opponent moves to the front without a duplicate; the oldest beyond 50 drop out.
     */
    public void addNewPlayedUser(UserDTO user) {
        List<UserDTO> users = getRecentlyPlayed().getList();
        users.remove(user);
        users.add(0, user);
        if (users.size() > MAX_AMOUNT_OF_RECENTS) {
            users = new LinkedList<>(users.subList(0, MAX_AMOUNT_OF_RECENTS));
        }
        usersList.setList(users);
        preferences.edit().putString(RECENTLY_PLAYED_USERS, AppUtils.getGson().toJson(usersList)).commit();
    }

    public UserListDTO getRecentlyPlayed() {
        if (usersList == null) {
            usersList = new UserListDTO();
        }
        if (usersList.getList() == null) {
            usersList.setList(new LinkedList<UserDTO>());
        }
        return usersList;
    }
}
