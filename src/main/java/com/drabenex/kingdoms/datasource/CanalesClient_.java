/*
 * Turns each CanalesClient operation into one HTTP request against a REST server through a single
 * Spring RestTemplate. Most methods put their arguments into a map keyed by name and expand the
 * matching {placeholders} in a path joined onto rootUrl. They then send the request with an
 * optional body and, where a result is declared, return the deserialized getBody(). All calls
 * share the restTemplate and rootUrl fields, so setRootUrl has to run before the first request,
 * and setRestTemplate swaps out the converters set up in the constructor. Nothing is caught, so
 * any exception from RestTemplate reaches the caller.
 */
package com.drabenex.kingdoms.datasource;

import android.content.Context;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.login.datasource.dto.UserListDTO;
import com.drabenex.kingdoms.dto.BoardPowerupRequestDto;
import com.drabenex.kingdoms.dto.BookActionDto;
import com.drabenex.kingdoms.dto.ChallengeAnswersDto;
import com.drabenex.kingdoms.dto.ChallengeRequestDto;
import com.drabenex.kingdoms.dto.ChallengeResponseDto;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelGameAnswerDTO;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.dto.ChannelQuestionsListDto;
import com.drabenex.kingdoms.dto.ChannelReportListDTO;
import com.drabenex.kingdoms.dto.ChannelUserProgressDto;
import com.drabenex.kingdoms.dto.ChannelsListDto;
import com.drabenex.kingdoms.dto.CommunityConfigDto;
import com.drabenex.kingdoms.dto.CompanionDto;
import com.drabenex.kingdoms.dto.CompanionSkinGiftDto;
import com.drabenex.kingdoms.dto.DashboardDto;
import com.drabenex.kingdoms.dto.EventsDto;
import com.drabenex.kingdoms.dto.ForceBookOpeningResponseDto;
import com.drabenex.kingdoms.dto.GameDto;
import com.drabenex.kingdoms.dto.GameRequestDto;
import com.drabenex.kingdoms.dto.GetEarlyUnlockBookResponseDto;
import com.drabenex.kingdoms.dto.GiveExtraLifeDto;
import com.drabenex.kingdoms.dto.ImageDto;
import com.drabenex.kingdoms.dto.ModeratedChannelsDTO;
import com.drabenex.kingdoms.dto.ProfileDto;
import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.kingdoms.dto.QuestionImageDto;
import com.drabenex.kingdoms.dto.QuestionListDTO;
import com.drabenex.kingdoms.dto.QuestionProcessedResponseDto;
import com.drabenex.kingdoms.dto.QuestionQueryListDto;
import com.drabenex.kingdoms.dto.QuestionRatingDto;
import com.drabenex.kingdoms.dto.QuestionReportListDTO;
import com.drabenex.kingdoms.dto.RankingListDto;
import com.drabenex.kingdoms.dto.ReportedChannelDto;
import com.drabenex.kingdoms.dto.ReportedQuestionDto;
import com.drabenex.kingdoms.dto.SecondChanceDto;
import com.drabenex.kingdoms.dto.SelectedCompanionDto;
import com.drabenex.kingdoms.dto.UserProgressDto;
import com.drabenex.kingdoms.dto.VRHashedTokenDto;
import com.drabenex.kingdoms.dto.VRTokenDto;
import com.drabenex.kingdoms.dto.WeeklyRankingPositionDto;
import com.drabenex.kingdoms.dto.enums.Country;
import com.drabenex.kingdoms.dto.enums.QuestionSorting;
import com.drabenex.kingdoms.dto.enums.QuestionStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.HttpMethod;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.http.HttpEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

public final class CanalesClient_ implements CanalesClient {

    /**
     * Performs every request of this client; setRestTemplate replaces it as a whole, and the
     * replacement's own converters are then used.
     */
    private RestTemplate restTemplate;
    /**
     * Prefix joined by plain concat in front of every path; it starts empty, so until setRootUrl
     * runs a request URL is only the bare path, such as /users/7/dashboard, with no scheme or
     * host.
     */
    private String rootUrl;

    /**
     * Each instance builds its own RestTemplate here, so converter lists and root URLs are not
     * shared between client instances unless setRestTemplate hands one over.
     */
    public CanalesClient_(Context context) {
        restTemplate = new RestTemplate();
        rootUrl = "";
        // The list from getMessageConverters() is cleared first, so after construction it holds exactly the two
        // entries added below, in this order.
        restTemplate.getMessageConverters().clear();
        // Order matters because RestTemplate writes a body with the first converter that accepts
        // it: MultiValueMap bodies are claimed here by the form converter, and Gson, placed
        // second, writes the DTO bodies and reads the JSON replies.
        restTemplate.getMessageConverters().add(new FormHttpMessageConverter());
        restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());
    }

    /**
     * Looks a channel up by domain instead of by id. Spring resolves each {name} by map lookup, so
     * the order of the put calls does not matter, but every key must match its placeholder
     * exactly. For userId 7 and domain "quiz" the path becomes
     * /users/7/channel/portal?domain=quiz.
     */
    @Override
    public ChannelDto GetChannelByDomain(long userId, String domain_name) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("domain_name", domain_name);
        vars.put("userId", userId);
        // exchange throws RestClientException subclasses on transport failures and, with the
        // default error handler, on 4xx and 5xx replies; none of the methods in this class catch
        // them.
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/channel/portal?domain={domain_name}"), HttpMethod.GET, null, ChannelDto.class, vars).getBody();
    }

    /**
     * langCode fills the lng query parameter, not a path segment; the reply is read by Gson into a
     * ChannelReportListDTO and getBody() is returned as it is, which can be null when no body
     * comes back.
     */
    @Override
    public ChannelReportListDTO GetChannelReports(long userId, long channelId, String langCode) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("langCode", langCode);
        vars.put("userId", userId);
        vars.put("channelId", channelId);
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/channels/{channelId}/reports?lng={langCode}"), HttpMethod.GET, null, ChannelReportListDTO.class, vars).getBody();
    }

    /**
     * Same shape as GetChannelReports but keyed by question alone, with no channel in the path,
     * for example /users/7/questions/40/reports?lng=en.
     */
    @Override
    public QuestionReportListDTO GetQuestionReports(long userId, long questionId, String langCode) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("questionId", questionId);
        vars.put("langCode", langCode);
        vars.put("userId", userId);
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/questions/{questionId}/reports?lng={langCode}"), HttpMethod.GET, null, QuestionReportListDTO.class, vars).getBody();
    }

    /**
     * The channelsId argument is stored under the key channelId because that is the placeholder in
     * this path; the dto is posted as JSON and the reply is read back as a ChannelLocalizationDto.
     */
    @Override
    public ChannelLocalizationDto addChannelLocalization(long userId, long channelsId, ChannelLocalizationDto dto) {
        HttpEntity<ChannelLocalizationDto> data = new HttpEntity<ChannelLocalizationDto>(dto);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        vars.put("channelId", channelsId);
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/channels/{channelId}/languages"), HttpMethod.POST, data, ChannelLocalizationDto.class, vars).getBody();
    }

    /**
     * This POST and removeFollower's DELETE share one path. The POST sends an LinkedMultiValueMap with nothing
     * added as its body.
     */
    @Override
    public void addFollower(long userId, long channelsId) {
        // A body is still attached although nothing is put in it; as a MultiValueMap it is written
        // by the form converter rather than Gson, and the null response class below means the
        // reply body is not turned into any object.
        LinkedMultiValueMap dto = new LinkedMultiValueMap<>();
        HttpEntity<Object> data = new HttpEntity<Object>(dto);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        vars.put("channelId", channelsId);
        restTemplate.exchange(rootUrl.concat("/users/{userId}/channels/{channelId}/followers"), HttpMethod.POST, data, (Class<Object>) null, vars);
    }

    /**
     * Only userId is a placeholder here; the request body is a ChannelLocalizationDto while the
     * reply is read as a ChannelDto, so the two types differ on purpose of this call's signature.
     */
    @Override
    public ChannelDto createChannelDto(long userId, ChannelLocalizationDto requestDto) {
        HttpEntity<ChannelLocalizationDto> data = new HttpEntity<ChannelLocalizationDto>(requestDto);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/channels"), HttpMethod.POST, data, ChannelDto.class, vars).getBody();
    }

    /**
     * Targets the same path as updateChannelLocalization, with DELETE and no body. The casts on
     * the two null arguments select the exchange overload taking an HttpEntity and a Class
     * response type.
     */
    @Override
    public void deleteChannelLocalization(long userId, long channelsId, String language) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("language", language);
        vars.put("userId", userId);
        vars.put("channelId", channelsId);
        restTemplate.exchange(rootUrl.concat("/users/{userId}/channels/{channelId}/languages/{language}"), HttpMethod.DELETE, (HttpEntity<?>) null, (Class<Object>) null, vars);
    }

    /**
     * No game id is sent, so the DELETE names only the user's whole games collection,
     * /users/7/games for userId 7.
     */
    @Override
    public void deleteEndedGames(long userId) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        restTemplate.exchange(rootUrl.concat("/users/{userId}/games"), HttpMethod.DELETE, (HttpEntity<?>) null, (Class<Object>) null, vars);
    }

    /**
     * This path uses the placeholder channelsId, with a trailing s, where most paths use
     * channelId, so key and placeholder have to be changed together; language is a plain String
     * placed as the last segment.
     */
    @Override
    public QuestionDTO editQuestionContent(long userId, long channelsId, long questionId, String language, QuestionDTO dto) {
        HttpEntity<QuestionDTO> data = new HttpEntity<QuestionDTO>(dto);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("channelsId", channelsId);
        vars.put("questionId", questionId);
        vars.put("language", language);
        vars.put("userId", userId);
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/channels/{channelsId}/questions/{questionId}/translations/{language}"), HttpMethod.PUT, data, QuestionDTO.class, vars).getBody();
    }

    /**
     * Same question path without the translation part; the key here is questionsId, matching this
     * path's own placeholder spelling.
     */
    @Override
    public QuestionDTO editQuestionHeader(long userId, long channelsId, long questionsId, QuestionDTO dto) {
        HttpEntity<QuestionDTO> data = new HttpEntity<QuestionDTO>(dto);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("channelsId", channelsId);
        vars.put("questionsId", questionsId);
        vars.put("userId", userId);
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/channels/{channelsId}/questions/{questionsId}"), HttpMethod.PUT, data, QuestionDTO.class, vars).getBody();
    }

    /**
     * The answers go by PUT to the reward path under single-challenge, while startNewChallenge
     * POSTs to the parent path; any reply body is dropped.
     */
    @Override
    public void endChallenge(long userId, ChallengeAnswersDto answers) {
        HttpEntity<ChallengeAnswersDto> data = new HttpEntity<ChallengeAnswersDto>(answers);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        restTemplate.exchange(rootUrl.concat("/users/{userId}/single-challenge/reward"), HttpMethod.PUT, data, (Class<Object>) null, vars);
    }

    /**
     * Shares its path with getRequiredCrystalsToUnlockBook: that GET returns a
     * GetEarlyUnlockBookResponseDto, while this PUT with an empty form body returns a
     * ForceBookOpeningResponseDto.
     */
    @Override
    public ForceBookOpeningResponseDto forceBookOpening(long userId, long channelId, long bookId) {
        LinkedMultiValueMap dto = new LinkedMultiValueMap<>();
        HttpEntity<Object> data = new HttpEntity<Object>(dto);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        vars.put("channelId", channelId);
        vars.put("bookId", bookId);
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/channels/{channelId}/books/{bookId}/early-unlock-book"), HttpMethod.PUT, data, ForceBookOpeningResponseDto.class, vars).getBody();
    }

    /**
     * Plain GET with only the user id in the path, read into an EventsDto.
     */
    @Override
    public EventsDto getAmplitudeEvents(long userId) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/amplitude"), HttpMethod.GET, null, EventsDto.class, vars).getBody();
    }

    /**
     * Fetches by numeric id under the portal suffix, unlike GetChannelByDomain, which passes a
     * domain as a query parameter on the singular /channel/portal path.
     */
    @Override
    public ChannelDto getChannel(long userId, long channelId) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        vars.put("channelId", channelId);
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/channels/{channelId}/portal"), HttpMethod.GET, null, ChannelDto.class, vars).getBody();
    }

    /**
     * Per-channel counterpart of getUserProgress; for userId 7 and channelId 3 the path is
     * /users/7/channels/3/user-progress.
     */
    @Override
    public ChannelUserProgressDto getChannelUserProgress(long userId, long channelId) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        vars.put("channelId", channelId);
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/channels/{channelId}/user-progress"), HttpMethod.GET, null, ChannelUserProgressDto.class, vars).getBody();
    }

    /**
     * The ranking type is fixed inside the URL; the Language and Country values are expanded
     * through their toString form, so changing how those enums print changes the lng and cou
     * parameters sent.
     */
    @Override
    public RankingListDto getChannelWeeklyRanking(long userId, long channelId, Language lng, Country cou) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("country", cou);
        vars.put("language", lng);
        vars.put("userId", userId);
        vars.put("channelId", channelId);
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/channels/{channelId}/ranking?type=correct_answers_by_week&lng={language}&cou={country}"), HttpMethod.GET, null, RankingListDto.class, vars).getBody();
    }

    /**
     * User-level read with no channel involved, returning a CommunityConfigDto.
     */
    @Override
    public CommunityConfigDto getCommunityConfigDto(long userId) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/community/configuration"), HttpMethod.GET, null, CommunityConfigDto.class, vars).getBody();
    }

    /**
     * Unlike getChannelWeeklyRanking this sends no type, language or country parameters, only the
     * two ids in the path.
     */
    @Override
    public RankingListDto getCommunityRanking(long userId, long channelId) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        vars.put("channelId", channelId);
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/channels/{channelId}/community/ranking"), HttpMethod.GET, null, RankingListDto.class, vars).getBody();
    }

    /**
     * Copying into a new ArrayList gives the caller a resizable list, since Arrays.asList alone is
     * fixed-size and backed by the array that getBody() returned.
     */
    @Override
    public List<CompanionDto> getCompanions() {
        // This is the only call with no user id and no path variables. The list is read as an
        // array, whose class carries the element type.
        return new ArrayList<CompanionDto>(Arrays.asList(restTemplate.exchange(rootUrl.concat("/companions"), HttpMethod.GET, null, CompanionDto[].class).getBody()));
    }

    /**
     * Single GET keyed only by userId, read into a DashboardDto.
     */
    @Override
    public DashboardDto getDashboard(long userId) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/dashboard"), HttpMethod.GET, null, DashboardDto.class, vars).getBody();
    }

    /**
     * Uses the channel-suggestion path rather than the channels query of the other listing calls,
     * and takes no paging arguments.
     */
    @Override
    public ChannelsListDto getFeaturedChannels(long userId) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/channel-suggestion"), HttpMethod.GET, null, ChannelsListDto.class, vars).getBody();
    }

    /**
     * Free-text search with paging; for userId 7, query "cats", rpp 20 and page 2 the path becomes
     * /users/7/channels?query=cats&rpp=20&page=2 after rootUrl.
     */
    @Override
    public ChannelsListDto getFilteredChannels(long userId, String query, int rpp, int page) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("rpp", rpp);
        vars.put("query", query);
        vars.put("page", page);
        vars.put("userId", userId);
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/channels?query={query}&rpp={rpp}&page={page}"), HttpMethod.GET, null, ChannelsListDto.class, vars).getBody();
    }

    /**
     * Adds a lang parameter ahead of the others; the Language value is expanded through its
     * toString form.
     */
    @Override
    public ChannelsListDto getFilteredChannelsByLang(long userId, Language lang, String query, int rpp, int page) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("rpp", rpp);
        vars.put("query", query);
        vars.put("page", page);
        vars.put("lang", lang);
        vars.put("userId", userId);
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/channels?lang={lang}&query={query}&rpp={rpp}&page={page}"), HttpMethod.GET, null, ChannelsListDto.class, vars).getBody();
    }

    /**
     * Two user ids travel: userId is the caller in the path, and user goes into the user query
     * parameter under the key otherUserId. For 7, 12, 20 and 0 the path is
     * /users/7/channels?type=followed&user=12&rpp=20&page=0.
     */
    @Override
    public ChannelsListDto getFollowedChannels(long userId, long user, int rpp, int page) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("rpp", rpp);
        vars.put("page", page);
        vars.put("userId", userId);
        vars.put("otherUserId", user);
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/channels?type=followed&user={otherUserId}&rpp={rpp}&page={page}"), HttpMethod.GET, null, ChannelsListDto.class, vars).getBody();
    }

    /**
     * Here the Language is stored under the key language but fills the lang query parameter, so
     * the key name and the parameter name differ.
     */
    @Override
    public ChannelsListDto getFollowedChannelsByLang(long userId, long user, Language lang, int rpp, int page) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("rpp", rpp);
        vars.put("language", lang);
        vars.put("page", page);
        vars.put("userId", userId);
        vars.put("otherUserId", user);
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/channels?type=followed&user={otherUserId}&lang={language}&rpp={rpp}&page={page}"), HttpMethod.GET, null, ChannelsListDto.class, vars).getBody();
    }

    /**
     * Returns a UserListDTO from the shared login package instead of a channel type.
     */
    @Override
    public UserListDTO getFriendsFollowing(long userId, long channelId) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        vars.put("channelId", channelId);
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/channels/{channelId}/friends"), HttpMethod.GET, null, UserListDTO.class, vars).getBody();
    }

    /**
     * GET for a single game by id; several POSTs below also answer with a GameDto.
     */
    @Override
    public GameDto getGame(long userId, long gameId) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("gameId", gameId);
        vars.put("userId", userId);
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/games/{gameId}"), HttpMethod.GET, null, GameDto.class, vars).getBody();
    }

    /**
     * The quantity argument fills the rpp query parameter; moderations is a fixed segment under
     * the user's channels collection.
     */
    @Override
    public ModeratedChannelsDTO getModeratedChannels(long userId, int quantity, int page) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("quantity", quantity);
        vars.put("page", page);
        vars.put("userId", userId);
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/channels/moderations?rpp={quantity}&page={page}"), HttpMethod.GET, null, ModeratedChannelsDTO.class, vars).getBody();
    }

    /**
     * Same as getFollowedChannels except the other user's id fills the mutual parameter instead of
     * user.
     */
    @Override
    public ChannelsListDto getMutualFollowedChannels(long userId, long mutual, int rpp, int page) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("rpp", rpp);
        vars.put("page", page);
        vars.put("userId", userId);
        vars.put("otherUserId", mutual);
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/channels?type=followed&mutual={otherUserId}&rpp={rpp}&page={page}"), HttpMethod.GET, null, ChannelsListDto.class, vars).getBody();
    }

    /**
     * The other user's id is the only filter, sent as mutual on the favorites path.
     */
    @Override
    public UserListDTO getMutualFriends(long userId, long user) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        vars.put("otherUserId", user);
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/favorites?mutual={otherUserId}"), HttpMethod.GET, null, UserListDTO.class, vars).getBody();
    }

    /**
     * Sends type=owned with no user parameter, whereas getOwnedChannels adds user={otherUserId} to
     * list another user's channels.
     */
    @Override
    public ChannelsListDto getMyChannels(long userId, int rpp, int page) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("rpp", rpp);
        vars.put("page", page);
        vars.put("userId", userId);
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/channels?type=owned&rpp={rpp}&page={page}"), HttpMethod.GET, null, ChannelsListDto.class, vars).getBody();
    }

    /**
     * GET on the user's token path, read into a VRTokenDto.
     */
    @Override
    public VRTokenDto getOutOfLivesVRToken(long userId) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/token"), HttpMethod.GET, null, VRTokenDto.class, vars).getBody();
    }

    /**
     * Same query as getMyChannels plus the user parameter; the second id is stored under
     * otherUserId.
     */
    @Override
    public ChannelsListDto getOwnedChannels(long userId, long user, int rpp, int page) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("rpp", rpp);
        vars.put("page", page);
        vars.put("userId", userId);
        vars.put("otherUserId", user);
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/channels?type=owned&user={otherUserId}&rpp={rpp}&page={page}"), HttpMethod.GET, null, ChannelsListDto.class, vars).getBody();
    }

    /**
     * userId1 is the profile being viewed and goes in under the key profileId; userId 5 viewing 9
     * gives /users/5/profile/9.
     */
    @Override
    public ProfileDto getProfile(long userId, long userId1) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("profileId", userId1);
        vars.put("userId", userId);
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/profile/{profileId}"), HttpMethod.GET, null, ProfileDto.class, vars).getBody();
    }

    /**
     * The sorted argument fills the sortedby parameter; status and sorting enums expand through
     * toString. The overload further down takes lng and country as Strings as well.
     */
    @Override
    public QuestionQueryListDto getQuestionsByChannel(long userId, long channelsId, int rpp, int page, QuestionStatus status, QuestionSorting sorted) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("sorted", sorted);
        vars.put("rpp", rpp);
        vars.put("page", page);
        vars.put("userId", userId);
        vars.put("channelId", channelsId);
        vars.put("status", status);
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/channels/{channelId}/questions?rpp={rpp}&page={page}&status={status}&sortedby={sorted}"), HttpMethod.GET, null, QuestionQueryListDto.class, vars).getBody();
    }

    /**
     * Same as getQuestionsByChannel with a query parameter between status and sortedby; the
     * sortedby argument is still stored under the key sorted, which that placeholder names.
     */
    @Override
    public QuestionQueryListDto getQuestionsByQuery(long userId, long channelsId, int rpp, int page, QuestionStatus status, String query, QuestionSorting sortedby) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("sorted", sortedby);
        vars.put("rpp", rpp);
        vars.put("query", query);
        vars.put("page", page);
        vars.put("userId", userId);
        vars.put("channelId", channelsId);
        vars.put("status", status);
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/channels/{channelId}/questions?rpp={rpp}&page={page}&status={status}&query={query}&sortedby={sorted}"), HttpMethod.GET, null, QuestionQueryListDto.class, vars).getBody();
    }

    /**
     * Uses the qualifications-criterias path and takes Language and Country enums, unlike the
     * String lng and country of the later getQuestionsByChannel overload.
     */
    @Override
    public QuestionQueryListDto getQuestionsToRate(long userId, long channelsId, Language language, Country country, int rpp, int page) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("country", country);
        vars.put("rpp", rpp);
        vars.put("language", language);
        vars.put("page", page);
        vars.put("userId", userId);
        vars.put("channelId", channelsId);
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/channels/{channelId}/questions/qualifications-criterias?lng={language}&country={country}&rpp={rpp}&page={page}"), HttpMethod.GET, null, QuestionQueryListDto.class, vars).getBody();
    }

    /**
     * type=ranking listing with paging only.
     */
    @Override
    public ChannelsListDto getRecommendedChannels(long userId, int rpp, int page) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("rpp", rpp);
        vars.put("page", page);
        vars.put("userId", userId);
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/channels?type=ranking&rpp={rpp}&page={page}"), HttpMethod.GET, null, ChannelsListDto.class, vars).getBody();
    }

    /**
     * The parameter order here is rpp, lang, page, unlike getFilteredChannelsByLang's lang, query,
     * rpp, page, so positional callers must match each signature.
     */
    @Override
    public ChannelsListDto getRecommendedChannelsByLang(long userId, int rpp, Language lang, int page) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("rpp", rpp);
        vars.put("page", page);
        vars.put("lang", lang);
        vars.put("userId", userId);
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/channels?type=ranking&rpp={rpp}&lang={lang}&page={page}"), HttpMethod.GET, null, ChannelsListDto.class, vars).getBody();
    }

    /**
     * quantity again fills rpp; the listing hangs off one channel under recommendations.
     */
    @Override
    public ChannelsListDto getRelatedChannels(long userId, long channelsId, int quantity, int page) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("quantity", quantity);
        vars.put("page", page);
        vars.put("userId", userId);
        vars.put("channelId", channelsId);
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/channels/{channelId}/recommendations?rpp={quantity}&page={page}"), HttpMethod.GET, null, ChannelsListDto.class, vars).getBody();
    }

    /**
     * GET on the same early-unlock-book path that forceBookOpening PUTs to.
     */
    @Override
    public GetEarlyUnlockBookResponseDto getRequiredCrystalsToUnlockBook(long userId, long channelId, long bookId) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        vars.put("channelId", channelId);
        vars.put("bookId", bookId);
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/channels/{channelId}/books/{bookId}/early-unlock-book"), HttpMethod.GET, null, GetEarlyUnlockBookResponseDto.class, vars).getBody();
    }

    /**
     * The hyphenated query names source-language and target-language are filled from the
     * camel-case keys sourceLanguage and targetLanguage.
     */
    @Override
    public QuestionListDTO getTranslateQuestions(long userId, long channelsId, Language sourceLanguage, Language targetLanguage) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("targetLanguage", targetLanguage);
        vars.put("userId", userId);
        vars.put("channelId", channelsId);
        vars.put("sourceLanguage", sourceLanguage);
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/channels/{channelId}/translations?source-language={sourceLanguage}&target-language={targetLanguage}"), HttpMethod.GET, null, QuestionListDTO.class, vars).getBody();
    }

    /**
     * User-wide progress read with only userId in the path.
     */
    @Override
    public UserProgressDto getUserProgress(long userId) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/user-progress"), HttpMethod.GET, null, UserProgressDto.class, vars).getBody();
    }

    /**
     * Paged listing under user-progress/channels, read into a ChannelQuestionsListDto.
     */
    @Override
    public ChannelQuestionsListDto getUserProgressChannels(long userId, int rpp, int page) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("rpp", rpp);
        vars.put("page", page);
        vars.put("userId", userId);
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/user-progress/channels?rpp={rpp}&page={page}"), HttpMethod.GET, null, ChannelQuestionsListDto.class, vars).getBody();
    }

    /**
     * Language goes into the path itself here, between ranking-weekly and position, rather than
     * into a query parameter.
     */
    @Override
    public WeeklyRankingPositionDto getWeeklyRankingPosition(long userId, long channelId, Language language) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("language", language);
        vars.put("userId", userId);
        vars.put("channelId", channelId);
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/channels/{channelId}/ranking-weekly/{language}/position"), HttpMethod.GET, null, WeeklyRankingPositionDto.class, vars).getBody();
    }

    /**
     * POSTs to videorewards/lives, while giveVROutOfLivesLife PUTs to /lives; neither reads a
     * reply.
     */
    @Override
    public void giveExtraLife(long userId, GiveExtraLifeDto request) {
        HttpEntity<GiveExtraLifeDto> data = new HttpEntity<GiveExtraLifeDto>(request);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        restTemplate.exchange(rootUrl.concat("/users/{userId}/videorewards/lives"), HttpMethod.POST, data, (Class<Object>) null, vars);
    }

    /**
     * PUT of a VRHashedTokenDto to the user's lives path; the reply is dropped.
     */
    @Override
    public void giveVROutOfLivesLife(long userId, VRHashedTokenDto tokenDto) {
        HttpEntity<VRHashedTokenDto> data = new HttpEntity<VRHashedTokenDto>(tokenDto);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        restTemplate.exchange(rootUrl.concat("/users/{userId}/lives"), HttpMethod.PUT, data, (Class<Object>) null, vars);
    }

    /**
     * force is a boolean expanded as true or false, so userId 7 with force false gives
     * /users/7/games?force=false; the GameRequestDto is sent as JSON and the reply read as a
     * GameDto.
     */
    @Override
    public GameDto newGame(long userId, GameRequestDto gameRequest, boolean force) {
        HttpEntity<GameRequestDto> data = new HttpEntity<GameRequestDto>(gameRequest);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("force", force);
        vars.put("userId", userId);
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/games?force={force}"), HttpMethod.POST, data, GameDto.class, vars).getBody();
    }

    /**
     * PUT with an empty form body on the open-book path; unlockBook has the same shape on
     * unlock-book.
     */
    @Override
    public BookActionDto openBook(long userId, long channelsId, long bookId) {
        LinkedMultiValueMap dto = new LinkedMultiValueMap<>();
        HttpEntity<Object> data = new HttpEntity<Object>(dto);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("channelsId", channelsId);
        vars.put("userId", userId);
        vars.put("bookId", bookId);
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/channels/{channelsId}/books/{bookId}/open-book"), HttpMethod.PUT, data, BookActionDto.class, vars).getBody();
    }

    /**
     * companionId and skinId are ints, unlike the long ids used elsewhere; the empty form body is
     * POSTed and the reply read as a CompanionSkinGiftDto.
     */
    @Override
    public CompanionSkinGiftDto purchaseCompanionSkin(long userId, int companionId, int skinId) {
        LinkedMultiValueMap dto = new LinkedMultiValueMap<>();
        HttpEntity<Object> data = new HttpEntity<Object>(dto);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("companionId", companionId);
        vars.put("skinId", skinId);
        vars.put("userId", userId);
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/user-progress/companions/{companionId}/skins/{skinId}/purchases"), HttpMethod.POST, data, CompanionSkinGiftDto.class, vars).getBody();
    }

    /**
     * The POST body is an LinkedMultiValueMap with nothing added; resignGame follows the same shape on the
     * "resign" path.
     */
    @Override
    public GameDto rejectGame(long userId, long gameId) {
        LinkedMultiValueMap dto = new LinkedMultiValueMap<>();
        HttpEntity<Object> data = new HttpEntity<Object>(dto);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("gameId", gameId);
        vars.put("userId", userId);
        // The reply is read as a GameDto, the same type getGame returns.
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/games/{gameId}/reject"), HttpMethod.POST, data, GameDto.class, vars).getBody();
    }

    /**
     * No entity is sent at all, in contrast to addFollower's empty form body on the same path.
     */
    @Override
    public void removeFollower(long userId, long channelsId) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        vars.put("channelId", channelsId);
        restTemplate.exchange(rootUrl.concat("/users/{userId}/channels/{channelId}/followers"), HttpMethod.DELETE, (HttpEntity<?>) null, (Class<Object>) null, vars);
    }

    /**
     * The ReportedChannelDto is posted as JSON and the reply is not read.
     */
    @Override
    public void reportChannel(long userId, long channelsId, ReportedChannelDto dto) {
        HttpEntity<ReportedChannelDto> data = new HttpEntity<ReportedChannelDto>(dto);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        vars.put("channelId", channelsId);
        restTemplate.exchange(rootUrl.concat("/users/{userId}/channels/{channelId}/reports"), HttpMethod.POST, data, (Class<Object>) null, vars);
    }

    /**
     * Same as reportChannel but addressed by question id alone; GetQuestionReports reads from this
     * same collection path.
     */
    @Override
    public void reportQuestion(long userId, long questionId, ReportedQuestionDto dto) {
        HttpEntity<ReportedQuestionDto> data = new HttpEntity<ReportedQuestionDto>(dto);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("questionId", questionId);
        vars.put("userId", userId);
        restTemplate.exchange(rootUrl.concat("/users/{userId}/questions/{questionId}/reports"), HttpMethod.POST, data, (Class<Object>) null, vars);
    }

    /**
     * Identical to rejectGame except for the final resign segment.
     */
    @Override
    public GameDto resignGame(long userId, long gameId) {
        LinkedMultiValueMap dto = new LinkedMultiValueMap<>();
        HttpEntity<Object> data = new HttpEntity<Object>(dto);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("gameId", gameId);
        vars.put("userId", userId);
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/games/{gameId}/resign"), HttpMethod.POST, data, GameDto.class, vars).getBody();
    }

    /**
     * POSTs the answer DTO for one game and returns the reply read as a GameDto.
     */
    @Override
    public GameDto sendAnswers(long userId, long gameId, ChannelGameAnswerDTO dto) {
        HttpEntity<ChannelGameAnswerDTO> data = new HttpEntity<ChannelGameAnswerDTO>(dto);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("gameId", gameId);
        vars.put("userId", userId);
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/games/{gameId}/answers"), HttpMethod.POST, data, GameDto.class, vars).getBody();
    }

    /**
     * POST to the boardpowerups path of one game; the reply is a GameDto.
     */
    @Override
    public GameDto sendBoardBombPowerUpUsed(long userId, long gameId, BoardPowerupRequestDto dto) {
        HttpEntity<BoardPowerupRequestDto> data = new HttpEntity<BoardPowerupRequestDto>(dto);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("gameId", gameId);
        vars.put("userId", userId);
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/games/{gameId}/boardpowerups"), HttpMethod.POST, data, GameDto.class, vars).getBody();
    }

    /**
     * POSTs the rating to the question's qualifications path; no reply body is read.
     */
    @Override
    public void sendQuestionRating(long userId, long questionId, QuestionRatingDto criterias) {
        HttpEntity<QuestionRatingDto> data = new HttpEntity<QuestionRatingDto>(criterias);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("questionId", questionId);
        vars.put("userId", userId);
        restTemplate.exchange(rootUrl.concat("/users/{userId}/questions/{questionId}/qualifications"), HttpMethod.POST, data, (Class<Object>) null, vars);
    }

    /**
     * POSTs to the translations collection of a question, whereas editQuestionContent PUTs to one
     * language entry below it.
     */
    @Override
    public void sendTranslatedQuestion(long userId, long channelId, long questionId, QuestionDTO question) {
        HttpEntity<QuestionDTO> data = new HttpEntity<QuestionDTO>(question);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("questionId", questionId);
        vars.put("userId", userId);
        vars.put("channelId", channelId);
        restTemplate.exchange(rootUrl.concat("/users/{userId}/channels/{channelId}/questions/{questionId}/translations"), HttpMethod.POST, data, (Class<Object>) null, vars);
    }

    /**
     * All later calls use the given template, including its own converters; the two converters set
     * up in the constructor do not carry over.
     */
    @Override
    public void setRestTemplate(RestTemplate restTemplate) {
        this.restTemplate = restTemplate;
    }

    /**
     * Stored as it is and joined by plain concat, so a root ending in a slash yields two slashes
     * before users.
     */
    @Override
    public void setRootUrl(String rootUrl) {
        this.rootUrl = rootUrl;
    }

    /**
     * POST to the user's companions path; the reply is dropped.
     */
    @Override
    public void setSelectedCompanion(long userId, SelectedCompanionDto selectedCompanionDto) {
        HttpEntity<SelectedCompanionDto> data = new HttpEntity<SelectedCompanionDto>(selectedCompanionDto);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        restTemplate.exchange(rootUrl.concat("/users/{userId}/user-progress/companions"), HttpMethod.POST, data, (Class<Object>) null, vars);
    }

    /**
     * Only userId goes into the path; the ChallengeRequestDto is sent as JSON and the reply read
     * as a ChallengeResponseDto.
     */
    @Override
    public ChallengeResponseDto startNewChallenge(long userId, ChallengeRequestDto dto) {
        HttpEntity<ChallengeRequestDto> data = new HttpEntity<ChallengeRequestDto>(dto);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/single-challenge"), HttpMethod.POST, data, ChallengeResponseDto.class, vars).getBody();
    }

    /**
     * Uses the key channelsId to match this path; the reply is a QuestionProcessedResponseDto, not
     * the QuestionDTO that was sent.
     */
    @Override
    public QuestionProcessedResponseDto suggestQuestion(long userId, long channelsId, QuestionDTO dto) {
        HttpEntity<QuestionDTO> data = new HttpEntity<QuestionDTO>(dto);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("channelsId", channelsId);
        vars.put("userId", userId);
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/channels/{channelsId}/questions"), HttpMethod.POST, data, QuestionProcessedResponseDto.class, vars).getBody();
    }

    /**
     * This mirrors openBook on the "unlock-book" path, also as a PUT with an empty LinkedMultiValueMap body.
     */
    @Override
    public BookActionDto unlockBook(long userId, long channelsId, long bookId) {
        LinkedMultiValueMap dto = new LinkedMultiValueMap<>();
        HttpEntity<Object> data = new HttpEntity<Object>(dto);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("channelsId", channelsId);
        vars.put("userId", userId);
        vars.put("bookId", bookId);
        // The reply is read as a BookActionDto, the same type openBook returns.
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/channels/{channelsId}/books/{bookId}/unlock-book"), HttpMethod.PUT, data, BookActionDto.class, vars).getBody();
    }

    /**
     * PUT of the whole ChannelDto; the reply is not read, so the caller gets nothing back from the
     * server here.
     */
    @Override
    public void updateChannel(long userId, long channelsId, ChannelDto channelDto) {
        HttpEntity<ChannelDto> data = new HttpEntity<ChannelDto>(channelDto);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        vars.put("channelId", channelsId);
        restTemplate.exchange(rootUrl.concat("/users/{userId}/channels/{channelId}"), HttpMethod.PUT, data, (Class<Object>) null, vars);
    }

    /**
     * Same path as deleteChannelLocalization, with PUT and a JSON body; the reply is read as a
     * ChannelLocalizationDto.
     */
    @Override
    public ChannelLocalizationDto updateChannelLocalization(long userId, long channelsId, String language, ChannelLocalizationDto dto) {
        HttpEntity<ChannelLocalizationDto> data = new HttpEntity<ChannelLocalizationDto>(dto);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("language", language);
        vars.put("userId", userId);
        vars.put("channelId", channelsId);
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/channels/{channelId}/languages/{language}"), HttpMethod.PUT, data, ChannelLocalizationDto.class, vars).getBody();
    }

    /**
     * The MultiValueMap goes through FormHttpMessageConverter, which writes multipart when any
     * value is not a String, so file parts can be passed in; uploadQuestionPicture posts to the
     * same path and differs only in the response type.
     */
    @Override
    public ImageDto uploadPicture(long userId, MultiValueMap<String, Object> values) {
        HttpEntity<MultiValueMap<String, Object>> data = new HttpEntity<MultiValueMap<String, Object>>(values);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/images"), HttpMethod.POST, data, ImageDto.class, vars).getBody();
    }

    /**
     * Same request as uploadPicture; only the Gson target type, QuestionImageDto, differs.
     */
    @Override
    public QuestionImageDto uploadQuestionPicture(long userId, MultiValueMap<String, Object> values) {
        HttpEntity<MultiValueMap<String, Object>> data = new HttpEntity<MultiValueMap<String, Object>>(values);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/images"), HttpMethod.POST, data, QuestionImageDto.class, vars).getBody();
    }

    /**
     * POST to the secondchance path of one game with a SecondChanceDto body; the reply is a
     * GameDto.
     */
    @Override
    public GameDto videoStatus(long userId, long gameId, SecondChanceDto secondChance) {
        HttpEntity<SecondChanceDto> data = new HttpEntity<SecondChanceDto>(secondChance);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("gameId", gameId);
        vars.put("userId", userId);
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/games/{gameId}/secondchance"), HttpMethod.POST, data, GameDto.class, vars).getBody();
    }

    /**
     * Here lng and country are Strings, and country is stored under the key countries to fill the
     * country parameter; with lng "es", country "AR", rpp 10 and page 1 the query begins
     * ?lng=es&country=AR&rpp=10&page=1.
     */
    @Override
    public QuestionQueryListDto getQuestionsByChannel(long userId, long channelsId, String lng, String country, int rpp, int page, QuestionStatus status, QuestionSorting sorted) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("sorted", sorted);
        vars.put("rpp", rpp);
        vars.put("lng", lng);
        vars.put("countries", country);
        vars.put("page", page);
        vars.put("userId", userId);
        vars.put("channelId", channelsId);
        vars.put("status", status);
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/channels/{channelId}/questions?lng={lng}&country={countries}&rpp={rpp}&page={page}&status={status}&sortedby={sorted}"), HttpMethod.GET, null, QuestionQueryListDto.class, vars).getBody();
    }

    /**
     * Combines the String lng and country of the overload above with the query parameter of
     * getQuestionsByQuery; country again travels under the key countries.
     */
    @Override
    public QuestionQueryListDto getQuestionsByQuery(long userId, long channelsId, String lng, String country, int rpp, int page, QuestionStatus status, String query, QuestionSorting sorted) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("sorted", sorted);
        vars.put("rpp", rpp);
        vars.put("lng", lng);
        vars.put("query", query);
        vars.put("countries", country);
        vars.put("page", page);
        vars.put("userId", userId);
        vars.put("channelId", channelsId);
        vars.put("status", status);
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/channels/{channelId}/questions?lng={lng}&country={countries}&rpp={rpp}&page={page}&status={status}&query={query}&sortedby={sorted}"), HttpMethod.GET, null, QuestionQueryListDto.class, vars).getBody();
    }
}
