/*
 * Caches the signed-in user's friend list in memory and through DtoPersistanceManager. A
 * SharedPreferences file records which user owns the cached list and when it was last refreshed.
 * getUserList returns the cached list at once and starts a DrabenexFriendsLoadTask when an update
 * is forced or the list is older than the TTL from app config. Lists received through
 * persistUserList, and those loaded from storage, pass through markAsFavorites, so every user is
 * flagged favourite and a null list becomes an empty one. The forceUpdate, needsRefresh and
 * fetchingFacebook flags coordinate refreshes, and afterInject must run before any method that
 * touches prefs.
 */
package com.drabenex.gamescommon.findfriend;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.config.CommonAppData;
import com.drabenex.gamescommon.datasource.CommonDataSource;
import com.drabenex.gamescommon.datasource.DtoPersistanceManager;
import com.drabenex.gamescommon.datasource.dto.AppConfigDTO;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserListDTO;
import com.drabenex.gamescommon.social.FacebookActions;
import com.drabenex.tools.social.facebook.FacebookManager;
import com.drabenex.tools.social.facebook.graph.FacebookUser;

import java.util.ArrayList;
import java.util.List;

public class FriendsManager
{

    public static final String FRIEND_LIST = "friend_list";

    public static final String UPDATE_TIME = "friend_list_update_time";

    /**
     * In-memory copy; null makes the next getUserList reload it from persistence.
     */
    UserListDTO friendList;

    protected DtoPersistanceManager dtoPersistenceManager;

    protected CredentialsManager credentialsManager;

    protected CommonDataSource commonDataSource;

    protected CommonAppData appData;
    protected Context context;

    protected RecentlySearchedManager recentlySearchedManager;
    protected FacebookActions facebookActions;
    protected FacebookManager facebookManager;

    protected FriendListsMerger friendListsMerger;

    private SharedPreferences prefs;
    /**
     * One-shot flag, consumed and reset by the first isCacheExpired call that sees it.
     */
    private boolean forceUpdate = false;

    /**
     * While true, the TTL check never reports expiry and isNeedRefresh returns false; a forced
     * update still counts as expired.
     */
    boolean fetchingFacebook = false;

    /**
     * Set when a new list is stored or an update is forced, and cleared by getUserList.
     */
    private boolean needsRefresh = false;

    // Gives the background tasks access to the private conversions
    static UserListDTO callMarkAsFavorites(FriendsManager manager, UserListDTO userList)
    {
        return manager.markAsFavorites(userList);
    }

    static List<UserDTO> callConvertFacebookUsers(FriendsManager manager, List<FacebookUser> facebookUsers)
    {
        return manager.convertFacebookUsers(facebookUsers);
    }

    public void afterInject()
    {
        // The file name and the owner key stored in it are the same string; the same file also
        // holds UPDATE_TIME.
        prefs = context.getSharedPreferences("friend_list_owner", Context.MODE_PRIVATE);
    }

    public void cleanFriendListCache()
    {
        friendList = null;
        // With the timestamp gone, the next TTL check reads 0, so the cache counts as expired
        // unless a Facebook fetch is in progress.
        prefs.edit().remove(UPDATE_TIME).commit();
    }

    public void fireGetFacebookFriends(FragmentActivity activity, IFriendListListener listener,
        boolean sync)
    {
        // Set before the link check so that refresh checks hold off while the Facebook path is
        // pending.
        fetchingFacebook = true;
        facebookActions.executeActionIfLinked(activity, new FriendsLinkCallback(this, listener,
            sync));
    }

    public void forceFriendListUpdate()
    {
        forceUpdate = true;
        needsRefresh = true;
    }

    public void getUserFromFacebook(FragmentActivity activity, String userFacebookId,
        ISearchFacebook listener)
    {

        new FacebookUserSearchTask(this,
            activity.getString(com.drabenex.gamescommon.R.string.loading), userFacebookId, listener)
            .execute(activity);

    }

    public UserListDTO getUserList(IFriendListListener listener, FragmentActivity activity)
    {

        // Cleared on every read; persistUserList or forceFriendListUpdate set it again.
        needsRefresh = false;

        // A signed-out user gets a fresh empty list, and no fetch is started.
        if (!credentialsManager.isUserSignedIn())
        {
            return markAsFavorites((UserListDTO)null);
        }

        // A default of -1 means no owner was recorded. A mismatch (another account, or a first
        // run) clears recent searches, starts from an empty list and forces a fetch, so the
        // previous account's cached friends are not returned.
        if (prefs.getLong("friend_list_owner", -1l) != credentialsManager.getUserId())
        {
            recentlySearchedManager.clean();
            friendList = markAsFavorites((UserListDTO)null);
            forceFriendListUpdate();
        }
        else
        {
            if (friendList == null)
            {
                // Persistence is read only when the memory copy is empty; a missing DTO becomes an
                // empty list through markAsFavorites.
                friendList = markAsFavorites(
                    dtoPersistenceManager.getDto(FRIEND_LIST, UserListDTO.class));
            }
        }

        if (isCacheExpired())
        {
            fetchFriendList(listener, activity);
        }

        // Returned before any fetch completes; refreshed data arrives through the task started
        // above, not through this value.
        return friendList;
    }

    public boolean isNeedRefresh()
    {
        return needsRefresh && !fetchingFacebook;
    }

    public void persistUserList(UserListDTO userList)
    {
        needsRefresh = true;

        // The owner is recorded before the list is stored, so the next getUserList accepts this
        // cache for the current user.
        prefs.edit().putLong("friend_list_owner", credentialsManager.getUserId()).commit();
        dtoPersistenceManager.persistDto(FRIEND_LIST, userList);
        friendList = markAsFavorites(userList);

    }

    public void setFriendListsMerger(FriendListsMerger friendListsMerger)
    {
        this.friendListsMerger = friendListsMerger;
    }

    private boolean isCacheExpired()
    {
        if (forceUpdate)
        {
            forceUpdate = false;
            return true;
        }

        // A default AppConfigDTO is passed in, but options is still null-checked below; a null
        // config means the TTL never expires the cache.
        AppConfigDTO options = appData.getAppConfig(new AppConfigDTO(), AppConfigDTO.class);

        long updateTime = prefs.getLong(UPDATE_TIME, 0l);

        // Example: with a TTL of 3600 and an update two hours ago, 7200 > 3600, so the cache is
        // expired; a missing timestamp (0) gives the whole epoch in seconds and also expires.
        return !fetchingFacebook && options != null &&
            ((System.currentTimeMillis() - updateTime) / 1000) > options.getFriendsPanelFriendsTTL();
    }

    protected void markCacheUpdated()
    {
        // Stores the refresh time and the owner together, so a refreshed cache is tied to the
        // current user.
        prefs.edit().putLong(UPDATE_TIME, System.currentTimeMillis())
            .putLong("friend_list_owner", credentialsManager.getUserId()).commit();

    }

    private List<UserDTO> convertFacebookUsers(List<FacebookUser> facebookUsers)
    {

        List<UserDTO> users = new ArrayList<UserDTO>();
        // Keeps only users whose installed flag is true, with null counting as not installed; each
        // result has no internal id, only the Facebook id and name, and is marked as visible, an
        // app user and a favourite.
        for (FacebookUser fbUser : facebookUsers)
        {
            Boolean installed = fbUser.getInstalled();
            if (installed != null && installed)
            {
                UserDTO user = new UserDTO();
                user.setId(null);
                user.setFacebook_id(fbUser.getId());
                user.setFacebook_name(fbUser.getName());
                user.setFb_show_name(true);
                user.setFb_show_picture(true);
                user.setIs_app_user(true);
                user.setIsFavorite(true);
                users.add(user);
            }
        }

        return users;
    }

    private void fetchFriendList(IFriendListListener listener, FragmentActivity activity)
    {
        // The boolean returned by execute becomes fetchingFacebook and then gates isCacheExpired
        // and isNeedRefresh.
        fetchingFacebook = new DrabenexFriendsLoadTask(this, listener).execute(activity);
    }

    private UserListDTO markAsFavorites(UserListDTO userList)
    {
        // Example: a null DTO, or one without a list, becomes an empty list with total 0, so
        // callers never receive null.
        if (userList == null || userList.getList() == null)
        {
            userList = new UserListDTO();
            userList.setList(new ArrayList<UserDTO>());
            userList.setTotal(0);
        }

        // Mutates the given DTO in place and returns that same object.
        for (UserDTO user : userList.getList())
        {
            user.setIsFavorite(true);
        }
        return userList;
    }

    public interface IFriendListListener
    {
        public void onFriendListReceived(UserListDTO userList);
    }

    public interface ISearchFacebook
    {
        public void onUserFound(FragmentActivity fragmentActivity, UserDTO user);
    }
}
