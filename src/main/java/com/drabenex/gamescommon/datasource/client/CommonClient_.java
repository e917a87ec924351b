/*
 * Each method puts its values in a map of URI template variables, joins rootUrl with a fixed path
 * template and makes one exchange call on the current RestTemplate, returning the decoded body or
 * nothing. Ids, offsets, names and flags reach the URL through template expansion, not string
 * concatenation. setRootUrl has to be called before the first request, since the default empty
 * root leaves a path with no host. No method catches anything, so a failure comes out of exchange
 * as whatever the current template's error handler raises.
 */
package com.drabenex.gamescommon.datasource.client;

import android.content.Context;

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

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The REST implementation of CommonClient: each call is one request under rootUrl, with the
 * user's id in the path. The picture upload goes as a multipart form, everything else as JSON.
 */
public final class CommonClient_ implements CommonClient {

    /**
     * Replaced wholesale by setRestTemplate; every request goes through whichever template is
     * current at the time.
     */
    private RestTemplate restTemplate;
    /**
     * Prefix for every path; all the paths begin with a slash, so a root that ends in one gives a
     * double slash.
     */
    private String rootUrl;

    public CommonClient_(Context context) {
        restTemplate = new RestTemplate();
        // Empty rather than null, so concat works before setRootUrl is called, though the result
        // then has no host.
        rootUrl = "";
        // The template's default converters are dropped so that only the two below read and write
        // bodies; converters are tried in list order, so the form converter takes MultiValueMap
        // bodies such as the picture upload, and Gson handles the JSON DTOs.
        restTemplate.getMessageConverters().clear();
        restTemplate.getMessageConverters().add(new FormHttpMessageConverter());
        restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());
    }

    @Override
    public void setRestTemplate(RestTemplate restTemplate) {
        // The new template brings its own converters and error handler; the list set up in the
        // constructor is not carried over.
        this.restTemplate = restTemplate;
    }

    @Override
    public void setRootUrl(String rootUrl) {
        this.rootUrl = rootUrl;
    }

    @Override
    public UserDTO getUserById(long userId) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        return restTemplate.exchange(rootUrl.concat("/users/{userId}"), HttpMethod.GET, null, UserDTO.class, vars).getBody();
    }

    @Override
    public UserDTO getUserById(long userId, long oponentId) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        vars.put("oponentId", oponentId);
        // Both ids go in the path: userId 5 and oponentId 9 give /users/5/users/9. The map key is
        // spelled oponentId to match its placeholder, and a key that differs from its placeholder
        // makes the expansion fail.
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/users/{oponentId}"), HttpMethod.GET, null, UserDTO.class, vars).getBody();
    }

    @Override
    public UserListDTO getFavorites(long userId, Long offset) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        vars.put("offset", offset);
        // Paged form of the favorites call below; offset 20 gives favorites?offset=20.
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/favorites?offset={offset}"), HttpMethod.GET, null, UserListDTO.class, vars).getBody();
    }

    @Override
    public void deletePicture(long userId) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        // The casts only fix the type arguments for the Map overload of exchange; no body is sent,
        // and with no response type the answer body is not read.
        restTemplate.exchange(rootUrl.concat("/users/{userId}/picture"), HttpMethod.DELETE, (HttpEntity<?>) null, (Class<Object>) null, vars);
    }

    @Override
    public void setPreferences(Long userId, PreferencesDTO preferences) {
        // The DTO is wrapped without headers, so the converter that writes it sets the content
        // type.
        HttpEntity<PreferencesDTO> data = new HttpEntity<PreferencesDTO>(preferences);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        restTemplate.exchange(rootUrl.concat("/users/{userId}/preferences"), HttpMethod.PUT, data, (Class<Object>) null, vars);
    }

    @Override
    public void addBlacklisted(long userId, UserDTO suspectUser) {
        HttpEntity<UserDTO> data = new HttpEntity<UserDTO>(suspectUser);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        // Posts the whole UserDTO of the user to block, while removeBlacklisted undoes it by id
        // alone.
        restTemplate.exchange(rootUrl.concat("/users/{userId}/blacklist"), HttpMethod.POST, data, (Class<Object>) null, vars);
    }

    @Override
    public void deleteMessage(long userId, long opponentId, long messageId) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        vars.put("opponentId", opponentId);
        vars.put("messageId", messageId);
        // Three path variables, so the map keys must equal the placeholder names exactly.
        restTemplate.exchange(rootUrl.concat("/users/{userId}/conversations/{opponentId}/messages/{messageId}"), HttpMethod.DELETE, (HttpEntity<?>) null, (Class<Object>) null, vars);
    }

    @Override
    public void reportUser(long userId, AbusiveReportDTO abusiveReport) {
        HttpEntity<AbusiveReportDTO> data = new HttpEntity<AbusiveReportDTO>(abusiveReport);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        restTemplate.exchange(rootUrl.concat("/users/{userId}/reports"), HttpMethod.POST, data, (Class<Object>) null, vars);
    }

    @Override
    public void nudge(Long userId, Long opponentId) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        vars.put("opponentId", opponentId);
        // POST with no body: the two ids in the path are the whole request.
        restTemplate.exchange(rootUrl.concat("/users/{userId}/users/{opponentId}/nudge"), HttpMethod.POST, (HttpEntity<?>) null, (Class<Object>) null, vars);
    }

    @Override
    public void putGift(Long userId, long opponentId, GiftActionDTO gift) {
        HttpEntity<GiftActionDTO> data = new HttpEntity<GiftActionDTO>(gift);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        vars.put("opponentId", opponentId);
        // PUT to the gift resource under one opponent, while postGifts below posts to the user's
        // own gifts path with no opponent.
        restTemplate.exchange(rootUrl.concat("/users/{userId}/gifts/{opponentId}"), HttpMethod.PUT, data, (Class<Object>) null, vars);
    }

    @Override
    public GiftsDTO getGifts(Long userId) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/gifts"), HttpMethod.GET, null, GiftsDTO.class, vars).getBody();
    }

    @Override
    public void postGifts(Long userId, GiftActionDTO gift) {
        HttpEntity<GiftActionDTO> data = new HttpEntity<GiftActionDTO>(gift);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        restTemplate.exchange(rootUrl.concat("/users/{userId}/gifts"), HttpMethod.POST, data, (Class<Object>) null, vars);
    }

    @Override
    public MessagingPanelDTO getMessagingPanel(long userId) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/messaging-panel"), HttpMethod.GET, null, MessagingPanelDTO.class, vars).getBody();
    }

    @Override
    public MessagingPanelSearchDTO searchFriendsPanel(long userId, String name) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        vars.put("name", name);
        // The name is a template variable, so it lands in the query string through expansion.
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/messaging-panel/search?name={name}"), HttpMethod.GET, null, MessagingPanelSearchDTO.class, vars).getBody();
    }

    @Override
    public void removeBlacklisted(long userId, long otherId) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        vars.put("otherId", otherId);
        restTemplate.exchange(rootUrl.concat("/users/{userId}/blacklist/{otherId}"), HttpMethod.DELETE, (HttpEntity<?>) null, (Class<Object>) null, vars);
    }

    @Override
    public UserListDTO getFavorites(long userId) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        // Unpaged form of the favorites list; the overload above adds the offset parameter.
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/favorites"), HttpMethod.GET, null, UserListDTO.class, vars).getBody();
    }

    @Override
    public String changePicture(long userId, MultiValueMap<String, Object> entity) {
        HttpEntity<MultiValueMap<String, Object>> data = new HttpEntity<MultiValueMap<String, Object>>(entity);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        // The caller's MultiValueMap is the body and is written by the form converter; the answer
        // is decoded as a String.
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/picture"), HttpMethod.POST, data, String.class, vars).getBody();
    }

    @Override
    public UserListDTO searchUsers(long userId, String name) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        vars.put("name", name);
        // Searches the users path; the three-argument searchUsers below uses the
        // suggested-opponents path and returns a different DTO.
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/users?name={name}"), HttpMethod.GET, null, UserListDTO.class, vars).getBody();
    }

    @Override
    public UserListDTO getBlacklist(long userId) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/blacklist"), HttpMethod.GET, null, UserListDTO.class, vars).getBody();
    }

    @Override
    public void deleteAllChats(Long userId, Long opponentId) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        vars.put("opponentId", opponentId);
        // Deletes the whole conversation with the opponent, where deleteMessage removes one
        // message under it.
        restTemplate.exchange(rootUrl.concat("/users/{userId}/conversations/{opponentId}"), HttpMethod.DELETE, (HttpEntity<?>) null, (Class<Object>) null, vars);
    }

    @Override
    public void postChatMessage(Long userId, Long opponentId, MessageDTO message) {
        HttpEntity<MessageDTO> data = new HttpEntity<MessageDTO>(message);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        vars.put("opponentId", opponentId);
        restTemplate.exchange(rootUrl.concat("/users/{userId}/conversations/{opponentId}/messages"), HttpMethod.POST, data, (Class<Object>) null, vars);
    }

    @Override
    public MessageListDTO resetChatAlertUnified(Long userId, Long opponentId) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        vars.put("opponentId", opponentId);
        // PUT without a body whose answer is still decoded into a MessageListDTO.
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/unified-conversations/{opponentId}/read"), HttpMethod.PUT, null, MessageListDTO.class, vars).getBody();
    }

    @Override
    public MessageListDTO getChatMessagesUnified(Long userId, Long opponentId, int firstId, long lastMessageTimestamp, boolean forward) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        vars.put("opponentId", opponentId);
        vars.put("firstId", firstId);
        vars.put("lastMessageTimestamp", lastMessageTimestamp);
        vars.put("forward", forward);
        // Every variable is turned into text: userId 5, opponentId 9, firstId 1, timestamp 0 and
        // forward true give
        // /users/5/unified-conversations/9/messages?first=1&timestamp=0&forward=true.
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/unified-conversations/{opponentId}/messages?first={firstId}&timestamp={lastMessageTimestamp}&forward={forward}"), HttpMethod.GET, null, MessageListDTO.class, vars).getBody();
    }

    @Override
    public void postChatMessageUnified(Long userId, Long opponentId, Long lastMessageId, MessageDTO message) {
        HttpEntity<MessageDTO> data = new HttpEntity<MessageDTO>(message);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        vars.put("opponentId", opponentId);
        vars.put("lastMessageId", lastMessageId);
        // The previous message's id goes in the query as last, beside the message in the body.
        restTemplate.exchange(rootUrl.concat("/users/{userId}/unified-conversations/{opponentId}/messages?last={lastMessageId}"), HttpMethod.POST, data, (Class<Object>) null, vars);
    }

    @Override
    public ChatHeaderListDTO getChatHeaders(long userId, int chatsIndex) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        vars.put("chatsIndex", chatsIndex);
        // The two getChatHeaders overloads share this path and differ only in the query: an index
        // here, my_turn in the other.
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/conversations?index={chatsIndex}"), HttpMethod.GET, null, ChatHeaderListDTO.class, vars).getBody();
    }

    @Override
    public void addFavorite(long userId, UserDTO friend) {
        HttpEntity<UserDTO> data = new HttpEntity<UserDTO>(friend);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        restTemplate.exchange(rootUrl.concat("/users/{userId}/favorites"), HttpMethod.POST, data, (Class<Object>) null, vars);
    }

    @Override
    public void removeFavorite(long userId, long opponentId) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        vars.put("opponentId", opponentId);
        restTemplate.exchange(rootUrl.concat("/users/{userId}/favorites/{opponentId}"), HttpMethod.DELETE, (HttpEntity<?>) null, (Class<Object>) null, vars);
    }

    @Override
    public List<BannerItemDTO> getUserBanners(long userId, BannerItemRequestDTO purchaseRequest) {
        HttpEntity<BannerItemRequestDTO> data = new HttpEntity<BannerItemRequestDTO>(purchaseRequest);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        // Banners are fetched with a POST that carries the request DTO, and the JSON array is
        // decoded into BannerItemDTO[].
        BannerItemDTO[] banners = restTemplate.exchange(rootUrl.concat("/users/{userId}/banners"), HttpMethod.POST, data, BannerItemDTO[].class, vars).getBody();
        // A null body stays null. Otherwise the array is copied into an ArrayList, so the caller
        // gets a list it can add to and remove from, which the fixed-size Arrays.asList view alone
        // would not allow.
        return banners == null ? null : new ArrayList<BannerItemDTO>(Arrays.asList(banners));
    }

    @Override
    public ChatHeaderListDTO getChatHeaders(long userId, boolean myTurn) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        vars.put("myTurn", myTurn);
        // The boolean is filled in as true or false, for example conversations?my_turn=true.
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/conversations?my_turn={myTurn}"), HttpMethod.GET, null, ChatHeaderListDTO.class, vars).getBody();
    }

    @Override
    public void inviteFriend(long userId, UserDTO facebookFriend) {
        HttpEntity<UserDTO> data = new HttpEntity<UserDTO>(facebookFriend);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        restTemplate.exchange(rootUrl.concat("/users/{userId}/invitations"), HttpMethod.POST, data, (Class<Object>) null, vars);
    }

    @Override
    public MessagingPanelDTO getMessagingPanel(long userId, String type, int index) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        vars.put("type", type);
        vars.put("index", index);
        // Paged form of getMessagingPanel: type and index go in the query rather than the path.
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/messaging-panel?type={type}&index={index}"), HttpMethod.GET, null, MessagingPanelDTO.class, vars).getBody();
    }

    @Override
    public AchievementListDTO getAchievements(long userId, AchievementDTO.Status status) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        // A null status becomes an empty string, so the request still carries status= with no
        // value; otherwise the enum constant's name is sent.
        vars.put("status", status == null ? "" : status.name());
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/achievements?status={status}"), HttpMethod.GET, null, AchievementListDTO.class, vars).getBody();
    }

    @Override
    public PreferencesDTO getPreferences(Long userId) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/preferences"), HttpMethod.GET, null, PreferencesDTO.class, vars).getBody();
    }

    @Override
    public SuggestedOpponentDTO searchUsers(long userId, String name, String incrementStrategy) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        vars.put("name", name);
        vars.put("incrementStrategy", incrementStrategy);
        // The query names use underscores while the map keys are camelCase; only the placeholders
        // inside the braces have to match the keys.
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/suggested-opponents?name={name}&increment_strategy={incrementStrategy}"), HttpMethod.GET, null, SuggestedOpponentDTO.class, vars).getBody();
    }
}
