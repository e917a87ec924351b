/*
 * Keeps up to five recently searched app users, newest first, as a UserListDTO serialized with
 * Gson into a private SharedPreferences file named after the class. afterInject loads the list
 * once the context is set; addNewSearch, changeStateFavorite and clean write it back. Lookups and
 * removals use UserDTO equality, so a repeated search moves the existing entry to the front
 * instead of adding a second copy.
 */
package com.drabenex.gamescommon.findfriend;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserListDTO;
import com.drabenex.tools.utils.AppUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class RecentlySearchedManager
{

    private static final String RECENTLY_SEARCHED = "Recently_searched";

    private UserListDTO recentlySearched;

    protected Context context;

    /**
     * After the commit, the JSON is read back and deserialized, so the in-memory list becomes a
     * new copy and UserDTO objects the caller still holds are no longer the stored ones.
     */
    private void saveToPreferences()
    {
        Gson gson = AppUtils.getGson();
        String jsonInString = gson.toJson(recentlySearched);

        SharedPreferences prefs = context.getSharedPreferences(RecentlySearchedManager.class.getName(),
            Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(RECENTLY_SEARCHED, jsonInString);
        editor.commit();

        jsonInString = prefs.getString(RECENTLY_SEARCHED, "{ }");

        recentlySearched = gson.fromJson(jsonInString, UserListDTO.class);
    }

    public void addNewSearch(UserDTO userDTO)
    {
        // Covers a DTO whose list was never set, as well as a null field.
        if (recentlySearched == null || recentlySearched.getList() == null)
        {
            recentlySearched = new UserListDTO();
            recentlySearched.setList(new ArrayList<UserDTO>());
        }

        // Null users and users that are not app users are ignored, and nothing is saved for them.
        if (userDTO != null && userDTO.getIs_app_user())
        {
            List<UserDTO> panelUsers = recentlySearched.getList();
            // Example: with [A, B, C], searching B gives [B, A, C]; a sixth distinct user makes
            // the subList below keep the five newest and drop the oldest.
            panelUsers.remove(userDTO);
            panelUsers.add(0, userDTO);

            if (panelUsers.size() > 5)
            {
                panelUsers = panelUsers.subList(0, 5);
            }

            recentlySearched.setList(panelUsers);
            recentlySearched.setTotal(panelUsers.size());
            saveToPreferences();
        }
    }

    public void afterInject()
    {
        SharedPreferences prefs = context.getSharedPreferences(RecentlySearchedManager.class.getName(),
            Context.MODE_PRIVATE);

        // "{ }" is the fallback when nothing has been stored yet.
        String jsonInString = prefs.getString(RECENTLY_SEARCHED, "{ }");

        Gson gson = AppUtils.getGson();

        recentlySearched = gson.fromJson(jsonInString, UserListDTO.class);
    }

    public void changeStateFavorite(Long user, boolean isFavorite)
    {
        // Builds a probe DTO from the id alone; it matches a stored entry only if UserDTO equality
        // treats them as equal.
        UserDTO user_search = new UserDTO(user);
        user_search.setIsFavorite(isFavorite);
        changeStateFavorite(user_search);
    }

    public void clean()
    {
        SharedPreferences prefs = context.getSharedPreferences(RecentlySearchedManager.class.getName(),
            Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Writes the same empty-object JSON that afterInject falls back to, so a cleaned store and
        // a never-written store load the same way.
        editor.putString(RECENTLY_SEARCHED, "{ }");
        editor.commit();

        recentlySearched = AppUtils.getGson().fromJson("{ }", UserListDTO.class);
    }

    public UserListDTO getRecentlySearched()
    {
        return recentlySearched;
    }

    public void changeStateFavorite(UserDTO user)
    {
        // Does nothing when the user is not in the list, so no write happens.
        if (recentlySearched != null && recentlySearched.getList() != null &&
            recentlySearched.getList().contains(user))
        {
            // Search if the user.fav is in searched
            recentlySearched
                .getList()
                .get(recentlySearched.getList().indexOf(user))
                .setIsFavorite(user.isFavorite());
            saveToPreferences();
        }
    }
}
