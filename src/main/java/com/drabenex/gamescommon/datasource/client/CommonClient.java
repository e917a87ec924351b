/*
 * Declares the client contract for the games backend's user operations: users and search,
 * favorites and blacklist, pictures, preferences, chat messages and headers, gifts, nudges, abuse
 * reports, banners and achievements. Callers depend only on these signatures. setRestTemplate and
 * setRootUrl expose the transport and base address, so an implementation can be given a
 * preconfigured template or pointed at a server.
 */
package com.drabenex.gamescommon.datasource.client;

import com.drabenex.gamescommon.datasource.dto.AbusiveReportDTO;
import com.drabenex.gamescommon.datasource.dto.AchievementDTO;
import com.drabenex.gamescommon.datasource.dto.AchievementListDTO;
import com.drabenex.gamescommon.datasource.dto.BannerItemDTO;
import com.drabenex.gamescommon.datasource.dto.BannerItemRequestDTO;
import com.drabenex.gamescommon.datasource.dto.ChatHeaderListDTO;
import com.drabenex.gamescommon.datasource.dto.MessageDTO;
import com.drabenex.gamescommon.datasource.dto.MessageListDTO;
import com.drabenex.gamescommon.datasource.dto.MessagingPanelDTO;
import com.drabenex.gamescommon.datasource.dto.MessagingPanelSearchDTO;
import com.drabenex.gamescommon.datasource.dto.PreferencesDTO;
import com.drabenex.gamescommon.datasource.dto.SuggestedOpponentDTO;
import com.drabenex.gamescommon.gifting.dto.GiftActionDTO;
import com.drabenex.gamescommon.gifting.dto.GiftsDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserListDTO;

import java.util.List;

import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

public interface CommonClient {
    /**
     * Several methods are overloaded with extra parameters: getUserById adds an opponent id,
     * getFavorites an offset, getMessagingPanel a type and index, and searchUsers an
     * incrementStrategy that also changes its return type to SuggestedOpponentDTO.
     */
    UserDTO getUserById(long userId);

    UserDTO getUserById(long userId, long oponentId);

    UserListDTO getFavorites(long userId, Long offset);

    void deletePicture(long userId);

    /**
     * Boxed Long parameters, as here and in the gift, chat and nudge methods, accept null, which
     * primitive long parameters reject at compile time.
     */
    void setPreferences(Long userId, PreferencesDTO preferences);

    void addBlacklisted(long userId, UserDTO suspectUser);

    void deleteMessage(long userId, long opponentId, long messageId);

    void reportUser(long userId, AbusiveReportDTO abusiveReport);

    void nudge(Long userId, Long opponentId);

    void putGift(Long userId, long opponentId, GiftActionDTO gift);

    GiftsDTO getGifts(Long userId);

    void postGifts(Long userId, GiftActionDTO gift);

    MessagingPanelDTO getMessagingPanel(long userId);

    MessagingPanelSearchDTO searchFriendsPanel(long userId, String name);

    void removeBlacklisted(long userId, long otherId);

    UserListDTO getFavorites(long userId);

    /**
     * MultiValueMap lets one key hold several values, the shape Spring uses for form and multipart
     * bodies.
     */
    String changePicture(long userId, MultiValueMap<String, Object> entity);

    UserListDTO searchUsers(long userId, String name);

    UserListDTO getBlacklist(long userId);

    void deleteAllChats(Long userId, Long opponentId);

    void postChatMessage(Long userId, Long opponentId, MessageDTO message);

    MessageListDTO resetChatAlertUnified(Long userId, Long opponentId);

    MessageListDTO getChatMessagesUnified(Long userId, Long opponentId, int firstId, long lastMessageTimestamp, boolean forward);

    void postChatMessageUnified(Long userId, Long opponentId, Long lastMessageId, MessageDTO message);

    /**
     * getChatHeaders is overloaded on int versus boolean, so a literal argument such as 0 or true
     * decides at compile time which variant is bound.
     */
    ChatHeaderListDTO getChatHeaders(long userId, int chatsIndex);

    void setRestTemplate(RestTemplate restTemplate);

    void setRootUrl(String rootUrl);

    void addFavorite(long userId, UserDTO friend);

    void removeFavorite(long userId, long opponentId);

    List<BannerItemDTO> getUserBanners(long userId, BannerItemRequestDTO purchaseRequest);

    ChatHeaderListDTO getChatHeaders(long userId, boolean myTurn);

    void inviteFriend(long userId, UserDTO facebookFriend);

    MessagingPanelDTO getMessagingPanel(long userId, String type, int index);

    AchievementListDTO getAchievements(long userId, AchievementDTO.Status status);

    PreferencesDTO getPreferences(Long userId);

    SuggestedOpponentDTO searchUsers(long userId, String name, String incrementStrategy);
}
