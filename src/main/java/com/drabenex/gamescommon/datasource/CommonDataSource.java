/*
 * Puts the common server operations of the games app behind one object. Each public method builds
 * a small request object that holds this instance and its arguments, then passes it to execute.
 * Those request objects read the shared client, credentialsManager, friendsManager and
 * recentlySearchedManager fields directly. Favorite changes also notify the listeners kept here.
 * afterInject gives the client its RestTemplate, and refreshBaseURL points the client at the URL
 * manager's current base.
 */
package com.drabenex.gamescommon.datasource;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import com.drabenex.gamescommon.DrabenexGamesDataSource;
import com.drabenex.gamescommon.datasource.client.CommonClient;
import com.drabenex.gamescommon.datasource.dto.AbusiveReportDTO;
import com.drabenex.gamescommon.datasource.dto.AchievementDTO;
import com.drabenex.gamescommon.datasource.dto.AchievementListDTO;
import com.drabenex.gamescommon.datasource.dto.BannerItemDTO;
import com.drabenex.gamescommon.datasource.dto.BannerItemRequestDTO;
import com.drabenex.gamescommon.datasource.dto.ChatHeaderListDTO;
import com.drabenex.gamescommon.datasource.dto.MessagingPanelDTO;
import com.drabenex.gamescommon.datasource.dto.MessagingPanelSearchDTO;
import com.drabenex.gamescommon.datasource.dto.PreferencesDTO;
import com.drabenex.gamescommon.datasource.dto.SuggestedOpponentDTO;
import com.drabenex.gamescommon.datasource.errorhandler.CommonErrorHandler;
import com.drabenex.gamescommon.findfriend.FriendsManager;
import com.drabenex.gamescommon.findfriend.RecentlySearchedManager;
import com.drabenex.gamescommon.gifting.dto.GiftActionDTO;
import com.drabenex.gamescommon.gifting.dto.GiftsDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserListDTO;
import com.drabenex.gamescommon.shop.dto.ProductListDTO;
import com.drabenex.tools.api.datasource.URLManager;
import com.drabenex.tools.api.errorhandler.APIErrorHandler;

import org.springframework.core.io.FileSystemResource;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommonDataSource extends DrabenexGamesDataSource
{

	/************** Clients *********************************************************/

	protected CommonClient client;

	/************** Managers ********************************************************/

	protected URLManager urlManager;

    DtoPersistanceManager dtoPersistanceManager;

	/**
	 * Package-private so AddFavoriteRunnable and RemoveFavoriteRunnable can call
	 * forceFriendListUpdate after a favorite changes.
	 */
	FriendsManager friendsManager;

	protected RecentlySearchedManager recentlySearchedManager;

	/************** DataSources *****************************************************/

	protected ShopDataSouce shopDataSource;

	/************** Methods *********************************************************/

    ArrayList<FriendsUpdateListener> friendsUpdateListeners;

    /**
     * Creates the list on first registration. Until then friendsUpdateListeners is null, which is
     * why the favorite requests check for null before notifying. Adding the same listener twice
     * stores it twice.
     */
    public void addFriendsUpdateListener(FriendsUpdateListener listener) {
        if (friendsUpdateListeners == null)
            friendsUpdateListeners = new ArrayList<FriendsUpdateListener> ();

        friendsUpdateListeners.add(listener);
    }

    /**
     * Removes only the first entry equal to the listener and logs its class name. The break right
     * after remove is required: going on with the for-each after changing the list could throw
     * ConcurrentModificationException.
     */
    public void removeFriendsUpdateListener(FriendsUpdateListener listener) {
        if (friendsUpdateListeners != null) {
            for (FriendsUpdateListener l : friendsUpdateListeners) {
                if (l.equals(listener)) {
                    Log.d("CommonDataSource", "Borrando: "+l.getClass().getName());
                    friendsUpdateListeners.remove(l);
                    break;
                }
            }
        }
    }

    /**
     * Callbacks fired after a successful favorite change, each given the affected user id.
     * AddFavoriteRunnable calls onFriendAdded and RemoveFavoriteRunnable calls onFriendRemoved.
     */
    public interface FriendsUpdateListener {
        public void onFriendAdded(Long id);
        public void onFriendRemoved(Long id);
    }

    /**
     * Installs the RestTemplate from createRestTemplate on the client. The generated subclass
     * calls this right after it builds the client.
     */
    public void afterInject() {
		client.setRestTemplate(createRestTemplate());
	}
	
	/**
	 * Builds a form with one part, fileToUpload, that holds the file, and returns the String
	 * produced by ChangePictureRunnable.
	 */
	public String changeProfilePicture(final File avatar)
	{
		MultiValueMap<String, Object> params = new LinkedMultiValueMap<String, Object>();
		params.add("fileToUpload", new FileSystemResource(avatar));
		return execute(new ChangePictureRunnable(this, params));
	}

    /**
     * Refreshes the stored user at most once a day. The last save time lives under SAVE_DATE in a
     * private preferences file named after this class, and UserRefreshRunnable writes it after a
     * fetch. With no saved time, the default 0 makes the check pass at once. For example, a save
     * at 1,000 ms refreshes again only after the clock passes 1,000 + 86,400,000 ms. Otherwise
     * null is returned, meaning no refresh happened.
     */
    public UserDTO checkUpdateUser() {
        SharedPreferences pref = context.getSharedPreferences(CommonDataSource.class.getName(), Context.MODE_PRIVATE);
        long lastUsersSave = pref.getLong("SAVE_DATE", 0);
        if (lastUsersSave + DateUtils.DAY_IN_MILLIS < System.currentTimeMillis()) {
            return execute(new UserRefreshRunnable(this, pref));
        }
        return null;
    }

	public void setPreferences(final PreferencesDTO preferences)
	{
		execute(new SetPreferencesRunnable(this, preferences));
	}
	
	public PreferencesDTO getPreferences()
	{
		return execute(new GetPreferencesRunnable(this));
	}

	public interface IRunnable<T> {
		T run();
	}

	public interface IAdsRequestCallback
	{
		public void onAdsRequestFinished(String nextImpressionTag);
	}

	public void setUserBirthday(final Date birthdate)
	{
		// Stores every value read back from the credentials manager and replaces only the birth
		// date. The argument order must match storeCredentials, the same order UserRefreshRunnable
		// uses.
		credentialsManager.storeCredentials(
				credentialsManager.getCookie(),
				credentialsManager.getUserId(),
				credentialsManager.getEmail(), 
				credentialsManager.getUsername(),
				credentialsManager.getHasPass(),
				credentialsManager.getPhotoUrl(),
				credentialsManager.getFacebookId(),
				credentialsManager.getFacebookName(),
				credentialsManager.getFbShowName(),
				credentialsManager.getFbShowPicture(),
				credentialsManager.getGender(),
				birthdate,
				credentialsManager.getNationality());
	}

	/**
	 * This method checks if the user has age set or not locally
	 * @return true or false.
	 */
	public boolean userHasAgeSet()
	{
		return (credentialsManager.getBirthDate() != null);
	}
	
	public MessagingPanelDTO getMessagingPanel() {
		return execute(new GetMessagingPanelRunnable(this));
	}
	
	public MessagingPanelDTO getMoreFriendsFromPanel(final int offset) {
		return execute(new GetMessagingPanelFilteredRunnable(this, offset));
	}
	
	public MessagingPanelDTO getMoreSuggestedFromPanel(final int offset) {
		return execute(new GetMessagingPanelOtherRunnable(this, offset));
	}
	
	/**
	 * Sends a search only for terms of three or more characters. Null, empty and shorter terms
	 * return null with no request; for example, "ab" gives null while "abc" is sent.
	 */
	public MessagingPanelSearchDTO findFriendsFromPanel(final String searchTerm) {
		if (!TextUtils.isEmpty(searchTerm)) {
			if (searchTerm.length() >= 3) {
				return execute(new SearchFriendsPanelRunnable(this, searchTerm));
	        } else {
	        	return null;
	        }
        } else {
        	return null;
        }
	}

	/**
	 * The offset is passed as ChatHeadersFetchRunnable's count, which the client receives as its
	 * second argument.
	 */
	public ChatHeaderListDTO getChatHeaders(final int offset) {
		return execute(new ChatHeadersFetchRunnable(this, offset));
	}

	public void deleteChatHeader(final long withUserId) {
		execute(new DeleteAllCommonChatsRunnable(this, withUserId));
	}

	public void deleteProfilePicture() {
		execute(new DeletePictureRunnable(this));
	}
	
	/*************Shop*******************************************************************************************************/

	/**
	 * Delegates to the internal {@link ShopDataSouce} datasource.
	 */
	public ProductListDTO getProductList()
	{
		return shopDataSource.getProductList();
	}
	
	/*************Gifts*******************************************************************************************************/

	public GiftsDTO getGifts() {
		return execute(new GetGiftsRunnable(this));
	}

	public void postGifts(GiftActionDTO actionDTO) {
		execute(new PostGiftsRunnable(this, actionDTO));
	}

	public void putGift(long giftId, GiftActionDTO actionDTO) {
		execute(new PutGiftRunnable(this, giftId, actionDTO));
	}
	
	/**
	 * Passes both the signed-in user's id and this id to the client. The no-argument overload
	 * below goes through GetFavoritesRunnable instead.
	 */
	public UserListDTO getFavorites(long userId)
	{
		return execute(new FavoritesFetchRunnable(this, userId));
	}

	public UserListDTO getFavorites()
	{
		return execute(new GetFavoritesRunnable(this));
	}
	
	/**
	 * Returns Void, so the result is null. The runnable also refreshes friend state and notifies
	 * listeners.
	 */
	public Void addFavorite(long userId)
	{
		return execute(new AddFavoriteRunnable(this, userId));
	}
	
	public Void removeFavorite(long userId)
	{
		return execute(new RemoveFavoriteRunnable(this, userId));
	}
	
	public UserDTO searchUserWithFacebookId(final String userId)
	{
		return execute(new SearchUserRunnable(this, userId));
	}
	
	public SuggestedOpponentDTO searchUsers(final String query) {
		return execute(new SearchUsersRunnable(this, query));
	}
	
	public UserListDTO getBlacklist() {
		return execute(new BlacklistFetchRunnable(this));
	}
	
	/**
	 * Unlike addFavorite, blocking touches only the server. No local manager or listener is
	 * updated.
	 */
	public Void addBlock(long userId) {
		return execute(new AddBlockRunnable(this, userId));
	}

	public Void removeBlock(long userId) {
		return execute(new RemoveBlockRunnable(this, userId));
	}
	
	public void inviteFriend(Long friendId) {
		execute(new InviteFriendRunnable(this, friendId));
	}
	
	public UserDTO getUserById(long userId) {
		return execute(new UserByIdRunnable(this, userId));
	}
	
	public void nudge(long targetUserId) {
		execute(new NudgeRunnable(this, targetUserId));
	}
	
	public List<BannerItemDTO> getUserBanners(BannerItemRequestDTO requestDTO) {
		return execute(new BannerItemsRunnable( this, requestDTO));
	}
	
	public void reportUser(final AbusiveReportDTO report) {
		execute(new ReportUserRunnable(this, report));
	}

	/**
	 * ************Achievements***************************************************************************************************
	 */
	public AchievementListDTO getAchievements(final AchievementDTO.Status status) {
		return execute(new GetAchievementsRunnable(this, status));
	}
	

	@Override
	public void refreshBaseURL()
	{
		// Sets the client's root URL from urlManager, so requests made after this call use that
		// base.
		client.setRootUrl(urlManager.getBaseURL());
	}

    @Override
    protected APIErrorHandler createErrorHandler() {
        // Replaces the parent's error handling for this data source with CommonErrorHandler.
        return new CommonErrorHandler();
    }

}
