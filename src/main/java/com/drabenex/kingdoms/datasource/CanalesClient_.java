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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import n.f.c.b.c_2;
import n.f.c.g_2;
import n.f.d.f_2;

/**
 * Every method follows one pattern. Values go into a map keyed by the placeholder names in the
 * path. The path is appended to rootUrl, and one request is issued through restTemplate. Keys and
 * placeholders are paired only by name, so renaming a placeholder without renaming its map key, or
 * the reverse, breaks the pairing. HashMap order does not matter.
 */
public final class CanalesClient_ implements CanalesClient {

    private n.f.e.a.n_2 restTemplate;
    /**
     * Starts empty, so until setRootUrl is called the request target is the bare path, for example
     * "/users/5/dashboard" for getDashboard(5). Passing null to setRootUrl makes the next call
     * throw NullPointerException at concat.
     */
    private String rootUrl;

    public CanalesClient_(Context context) {
        restTemplate = new n.f.e.a.n_2();
        rootUrl = "";
        // The list from d() is cleared first, so after construction it holds exactly the two
        // entries added below, in this order.
        restTemplate.d().clear();
        restTemplate.d().add(new c_2());
        restTemplate.d().add(new n.f.c.b.j_2());
    }

    @Override
    public ChannelDto GetChannelByDomain(long userId, String domain_name) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("domain_name", domain_name);
        vars.put("userId", userId);
        // The domain goes in as a query value on a fixed "channel/portal" path, not as a path
        // segment. getChannel instead puts the id in the path.
        return restTemplate.a(rootUrl.concat("/users/{userId}/channel/portal?domain={domain_name}"), g_2.GET, null, ChannelDto.class, vars).a();
    }

    @Override
    public ChannelReportListDTO GetChannelReports(long userId, long channelId, String langCode) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("langCode", langCode);
        vars.put("userId", userId);
        vars.put("channelId", channelId);
        return restTemplate.a(rootUrl.concat("/users/{userId}/channels/{channelId}/reports?lng={langCode}"), g_2.GET, null, ChannelReportListDTO.class, vars).a();
    }

    @Override
    public QuestionReportListDTO GetQuestionReports(long userId, long questionId, String langCode) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("questionId", questionId);
        vars.put("langCode", langCode);
        vars.put("userId", userId);
        return restTemplate.a(rootUrl.concat("/users/{userId}/questions/{questionId}/reports?lng={langCode}"), g_2.GET, null, QuestionReportListDTO.class, vars).a();
    }

    @Override
    public ChannelLocalizationDto addChannelLocalization(long userId, long channelsId, ChannelLocalizationDto dto) {
        n.f.c.c_2<ChannelLocalizationDto> data = new n.f.c.c_2<ChannelLocalizationDto>(dto);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        vars.put("channelId", channelsId);
        return restTemplate.a(rootUrl.concat("/users/{userId}/channels/{channelId}/languages"), g_2.POST, data, ChannelLocalizationDto.class, vars).a();
    }

    /**
     * This POST and removeFollower's DELETE share one path. The POST sends an f_2 with nothing
     * added as its body.
     */
    @Override
    public void addFollower(long userId, long channelsId) {
        f_2 dto = new f_2<>();
        n.f.c.c_2<Object> data = new n.f.c.c_2<Object>(dto);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        vars.put("channelId", channelsId);
        restTemplate.a(rootUrl.concat("/users/{userId}/channels/{channelId}/followers"), g_2.POST, data, (Class<Object>) null, vars);
    }

    @Override
    public ChannelDto createChannelDto(long userId, ChannelLocalizationDto requestDto) {
        n.f.c.c_2<ChannelLocalizationDto> data = new n.f.c.c_2<ChannelLocalizationDto>(requestDto);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        return restTemplate.a(rootUrl.concat("/users/{userId}/channels"), g_2.POST, data, ChannelDto.class, vars).a();
    }

    /**
     * This is the same path as updateChannelLocalization; DELETE removes the language, PUT
     * replaces it.
     */
    @Override
    public void deleteChannelLocalization(long userId, long channelsId, String language) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("language", language);
        vars.put("userId", userId);
        vars.put("channelId", channelsId);
        // The casts on the null body and response type choose which overload of restTemplate.a is
        // called. An uncast null in the fourth position could match both the Class form and the
        // type-token form used by getCompanions.
        restTemplate.a(rootUrl.concat("/users/{userId}/channels/{channelId}/languages/{language}"), g_2.DELETE, (n.f.c.c_2<?>) null, (Class<Object>) null, vars);
    }

    @Override
    public void deleteEndedGames(long userId) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        restTemplate.a(rootUrl.concat("/users/{userId}/games"), g_2.DELETE, (n.f.c.c_2<?>) null, (Class<Object>) null, vars);
    }

    /**
     * This path's placeholder is {channelsId}, so the key is "channelsId"; most other channel
     * paths use "channelId". Each key must match the placeholder in its own template.
     */
    @Override
    public QuestionDTO editQuestionContent(long userId, long channelsId, long questionId, String language, QuestionDTO dto) {
        n.f.c.c_2<QuestionDTO> data = new n.f.c.c_2<QuestionDTO>(dto);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("channelsId", channelsId);
        vars.put("questionId", questionId);
        vars.put("language", language);
        vars.put("userId", userId);
        return restTemplate.a(rootUrl.concat("/users/{userId}/channels/{channelsId}/questions/{questionId}/translations/{language}"), g_2.PUT, data, QuestionDTO.class, vars).a();
    }

    /**
     * Both the key and the placeholder here are "questionsId", not "questionId" as in
     * editQuestionContent.
     */
    @Override
    public QuestionDTO editQuestionHeader(long userId, long channelsId, long questionsId, QuestionDTO dto) {
        n.f.c.c_2<QuestionDTO> data = new n.f.c.c_2<QuestionDTO>(dto);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("channelsId", channelsId);
        vars.put("questionsId", questionsId);
        vars.put("userId", userId);
        return restTemplate.a(rootUrl.concat("/users/{userId}/channels/{channelsId}/questions/{questionsId}"), g_2.PUT, data, QuestionDTO.class, vars).a();
    }

    /**
     * There is no response type here; the call's result is discarded and the caller gets nothing
     * back. The same holds for every void method in this class.
     */
    @Override
    public void endChallenge(long userId, ChallengeAnswersDto answers) {
        n.f.c.c_2<ChallengeAnswersDto> data = new n.f.c.c_2<ChallengeAnswersDto>(answers);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        restTemplate.a(rootUrl.concat("/users/{userId}/single-challenge/reward"), g_2.PUT, data, (Class<Object>) null, vars);
    }

    /**
     * This is the same path as getRequiredCrystalsToUnlockBook; only the method differs. PUT here
     * performs the opening, while the GET there only reads the crystal cost.
     */
    @Override
    public ForceBookOpeningResponseDto forceBookOpening(long userId, long channelId, long bookId) {
        // Nothing is added to dto before it is wrapped, so the PUT carries an empty body object
        // rather than no body.
        f_2 dto = new f_2<>();
        n.f.c.c_2<Object> data = new n.f.c.c_2<Object>(dto);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        vars.put("channelId", channelId);
        vars.put("bookId", bookId);
        return restTemplate.a(rootUrl.concat("/users/{userId}/channels/{channelId}/books/{bookId}/early-unlock-book"), g_2.PUT, data, ForceBookOpeningResponseDto.class, vars).a();
    }

    @Override
    public EventsDto getAmplitudeEvents(long userId) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        return restTemplate.a(rootUrl.concat("/users/{userId}/amplitude"), g_2.GET, null, EventsDto.class, vars).a();
    }

    @Override
    public ChannelDto getChannel(long userId, long channelId) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        vars.put("channelId", channelId);
        return restTemplate.a(rootUrl.concat("/users/{userId}/channels/{channelId}/portal"), g_2.GET, null, ChannelDto.class, vars).a();
    }

    @Override
    public ChannelUserProgressDto getChannelUserProgress(long userId, long channelId) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        vars.put("channelId", channelId);
        return restTemplate.a(rootUrl.concat("/users/{userId}/channels/{channelId}/user-progress"), g_2.GET, null, ChannelUserProgressDto.class, vars).a();
    }

    /**
     * The ranking type is fixed in the string as correct_answers_by_week; only language and
     * country vary.
     */
    @Override
    public RankingListDto getChannelWeeklyRanking(long userId, long channelId, Language lng, Country cou) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("country", cou);
        vars.put("language", lng);
        vars.put("userId", userId);
        vars.put("channelId", channelId);
        return restTemplate.a(rootUrl.concat("/users/{userId}/channels/{channelId}/ranking?type=correct_answers_by_week&lng={language}&cou={country}"), g_2.GET, null, RankingListDto.class, vars).a();
    }

    @Override
    public CommunityConfigDto getCommunityConfigDto(long userId) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        return restTemplate.a(rootUrl.concat("/users/{userId}/community/configuration"), g_2.GET, null, CommunityConfigDto.class, vars).a();
    }

    @Override
    public RankingListDto getCommunityRanking(long userId, long channelId) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        vars.put("channelId", channelId);
        return restTemplate.a(rootUrl.concat("/users/{userId}/channels/{channelId}/community/ranking"), g_2.GET, null, RankingListDto.class, vars).a();
    }

    @Override
    public List<CompanionDto> getCompanions() {
        // This is the only call with no user id and no path variables. A plain Class literal
        // cannot carry the element type of List<CompanionDto> because of erasure, so a
        // CompanionListTypeToken built on this client is passed in its place.
        return restTemplate.a(rootUrl.concat("/companions"), g_2.GET, null, new CompanionListTypeToken(this)).a();
    }

    @Override
    public DashboardDto getDashboard(long userId) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        return restTemplate.a(rootUrl.concat("/users/{userId}/dashboard"), g_2.GET, null, DashboardDto.class, vars).a();
    }

    @Override
    public ChannelsListDto getFeaturedChannels(long userId) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        return restTemplate.a(rootUrl.concat("/users/{userId}/channel-suggestion"), g_2.GET, null, ChannelsListDto.class, vars).a();
    }

    /**
     * Example: getFilteredChannels(7, "cats", 20, 2) targets
     * "/users/7/channels?query=cats&rpp=20&page=2".
     */
    @Override
    public ChannelsListDto getFilteredChannels(long userId, String query, int rpp, int page) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("rpp", rpp);
        vars.put("query", query);
        vars.put("page", page);
        vars.put("userId", userId);
        return restTemplate.a(rootUrl.concat("/users/{userId}/channels?query={query}&rpp={rpp}&page={page}"), g_2.GET, null, ChannelsListDto.class, vars).a();
    }

    /**
     * This is the same as getFilteredChannels plus a lang parameter, placed first in the query
     * string.
     */
    @Override
    public ChannelsListDto getFilteredChannelsByLang(long userId, Language lang, String query, int rpp, int page) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("rpp", rpp);
        vars.put("query", query);
        vars.put("page", page);
        vars.put("lang", lang);
        vars.put("userId", userId);
        return restTemplate.a(rootUrl.concat("/users/{userId}/channels?lang={lang}&query={query}&rpp={rpp}&page={page}"), g_2.GET, null, ChannelsListDto.class, vars).a();
    }

    /**
     * The user argument is stored under "otherUserId" and goes out as the "user" query parameter,
     * while userId stays in the path. getFollowedChannels(3, 8, 20, 0) gives
     * "/users/3/channels?type=followed&user=8&rpp=20&page=0".
     */
    @Override
    public ChannelsListDto getFollowedChannels(long userId, long user, int rpp, int page) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("rpp", rpp);
        vars.put("page", page);
        vars.put("userId", userId);
        vars.put("otherUserId", user);
        return restTemplate.a(rootUrl.concat("/users/{userId}/channels?type=followed&user={otherUserId}&rpp={rpp}&page={page}"), g_2.GET, null, ChannelsListDto.class, vars).a();
    }

    /**
     * The language is stored under "language" but appears as the "lang" query parameter.
     */
    @Override
    public ChannelsListDto getFollowedChannelsByLang(long userId, long user, Language lang, int rpp, int page) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("rpp", rpp);
        vars.put("language", lang);
        vars.put("page", page);
        vars.put("userId", userId);
        vars.put("otherUserId", user);
        return restTemplate.a(rootUrl.concat("/users/{userId}/channels?type=followed&user={otherUserId}&lang={language}&rpp={rpp}&page={page}"), g_2.GET, null, ChannelsListDto.class, vars).a();
    }

    @Override
    public UserListDTO getFriendsFollowing(long userId, long channelId) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        vars.put("channelId", channelId);
        return restTemplate.a(rootUrl.concat("/users/{userId}/channels/{channelId}/friends"), g_2.GET, null, UserListDTO.class, vars).a();
    }

    @Override
    public GameDto getGame(long userId, long gameId) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("gameId", gameId);
        vars.put("userId", userId);
        return restTemplate.a(rootUrl.concat("/users/{userId}/games/{gameId}"), g_2.GET, null, GameDto.class, vars).a();
    }

    /**
     * quantity is sent as the "rpp" query parameter.
     */
    @Override
    public ModeratedChannelsDTO getModeratedChannels(long userId, int quantity, int page) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("quantity", quantity);
        vars.put("page", page);
        vars.put("userId", userId);
        return restTemplate.a(rootUrl.concat("/users/{userId}/channels/moderations?rpp={quantity}&page={page}"), g_2.GET, null, ModeratedChannelsDTO.class, vars).a();
    }

    /**
     * Same key "otherUserId" as getFollowedChannels, but here it fills the "mutual" query
     * parameter instead of "user".
     */
    @Override
    public ChannelsListDto getMutualFollowedChannels(long userId, long mutual, int rpp, int page) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("rpp", rpp);
        vars.put("page", page);
        vars.put("userId", userId);
        vars.put("otherUserId", mutual);
        return restTemplate.a(rootUrl.concat("/users/{userId}/channels?type=followed&mutual={otherUserId}&rpp={rpp}&page={page}"), g_2.GET, null, ChannelsListDto.class, vars).a();
    }

    /**
     * The other user's id fills the "mutual" query parameter of the favorites path.
     */
    @Override
    public UserListDTO getMutualFriends(long userId, long user) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        vars.put("otherUserId", user);
        return restTemplate.a(rootUrl.concat("/users/{userId}/favorites?mutual={otherUserId}"), g_2.GET, null, UserListDTO.class, vars).a();
    }

    /**
     * type=owned with no user parameter lists the caller's own channels. getOwnedChannels adds
     * user for another person's.
     */
    @Override
    public ChannelsListDto getMyChannels(long userId, int rpp, int page) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("rpp", rpp);
        vars.put("page", page);
        vars.put("userId", userId);
        return restTemplate.a(rootUrl.concat("/users/{userId}/channels?type=owned&rpp={rpp}&page={page}"), g_2.GET, null, ChannelsListDto.class, vars).a();
    }

    @Override
    public VRTokenDto getOutOfLivesVRToken(long userId) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        return restTemplate.a(rootUrl.concat("/users/{userId}/token"), g_2.GET, null, VRTokenDto.class, vars).a();
    }

    @Override
    public ChannelsListDto getOwnedChannels(long userId, long user, int rpp, int page) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("rpp", rpp);
        vars.put("page", page);
        vars.put("userId", userId);
        vars.put("otherUserId", user);
        return restTemplate.a(rootUrl.concat("/users/{userId}/channels?type=owned&user={otherUserId}&rpp={rpp}&page={page}"), g_2.GET, null, ChannelsListDto.class, vars).a();
    }

    /**
     * userId is the caller and goes in the path prefix, while userId1 is the profile fetched.
     * getProfile(10, 42) requests "/users/10/profile/42", so swapping the arguments asks for a
     * different route.
     */
    @Override
    public ProfileDto getProfile(long userId, long userId1) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("profileId", userId1);
        vars.put("userId", userId);
        return restTemplate.a(rootUrl.concat("/users/{userId}/profile/{profileId}"), g_2.GET, null, ProfileDto.class, vars).a();
    }

    /**
     * This overload sends no lng or country parameter at all. The status and sorted enums fill the
     * "status" and "sortedby" parameters.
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
        return restTemplate.a(rootUrl.concat("/users/{userId}/channels/{channelId}/questions?rpp={rpp}&page={page}&status={status}&sortedby={sorted}"), g_2.GET, null, QuestionQueryListDto.class, vars).a();
    }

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
        return restTemplate.a(rootUrl.concat("/users/{userId}/channels/{channelId}/questions?rpp={rpp}&page={page}&status={status}&query={query}&sortedby={sorted}"), g_2.GET, null, QuestionQueryListDto.class, vars).a();
    }

    /**
     * This path uses the query names "lng" and "country", while getChannelWeeklyRanking uses "lng"
     * and "cou". Each string matches its own endpoint, so they are not interchangeable.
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
        return restTemplate.a(rootUrl.concat("/users/{userId}/channels/{channelId}/questions/qualifications-criterias?lng={language}&country={country}&rpp={rpp}&page={page}"), g_2.GET, null, QuestionQueryListDto.class, vars).a();
    }

    /**
     * type=ranking selects this list; apart from that value, the path and paging parameters match
     * the other channel list queries.
     */
    @Override
    public ChannelsListDto getRecommendedChannels(long userId, int rpp, int page) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("rpp", rpp);
        vars.put("page", page);
        vars.put("userId", userId);
        return restTemplate.a(rootUrl.concat("/users/{userId}/channels?type=ranking&rpp={rpp}&page={page}"), g_2.GET, null, ChannelsListDto.class, vars).a();
    }

    /**
     * Here rpp comes before lang in both the argument list and the query string, unlike
     * getFilteredChannelsByLang.
     */
    @Override
    public ChannelsListDto getRecommendedChannelsByLang(long userId, int rpp, Language lang, int page) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("rpp", rpp);
        vars.put("page", page);
        vars.put("lang", lang);
        vars.put("userId", userId);
        return restTemplate.a(rootUrl.concat("/users/{userId}/channels?type=ranking&rpp={rpp}&lang={lang}&page={page}"), g_2.GET, null, ChannelsListDto.class, vars).a();
    }

    /**
     * quantity fills "rpp" here too; the path is this channel's recommendations, not the channel
     * list.
     */
    @Override
    public ChannelsListDto getRelatedChannels(long userId, long channelsId, int quantity, int page) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("quantity", quantity);
        vars.put("page", page);
        vars.put("userId", userId);
        vars.put("channelId", channelsId);
        return restTemplate.a(rootUrl.concat("/users/{userId}/channels/{channelId}/recommendations?rpp={quantity}&page={page}"), g_2.GET, null, ChannelsListDto.class, vars).a();
    }

    /**
     * This is a GET on the same path that forceBookOpening PUTs to.
     */
    @Override
    public GetEarlyUnlockBookResponseDto getRequiredCrystalsToUnlockBook(long userId, long channelId, long bookId) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        vars.put("channelId", channelId);
        vars.put("bookId", bookId);
        return restTemplate.a(rootUrl.concat("/users/{userId}/channels/{channelId}/books/{bookId}/early-unlock-book"), g_2.GET, null, GetEarlyUnlockBookResponseDto.class, vars).a();
    }

    /**
     * The Java names sourceLanguage and targetLanguage fill the hyphenated query parameters
     * source-language and target-language.
     */
    @Override
    public QuestionListDTO getTranslateQuestions(long userId, long channelsId, Language sourceLanguage, Language targetLanguage) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("targetLanguage", targetLanguage);
        vars.put("userId", userId);
        vars.put("channelId", channelsId);
        vars.put("sourceLanguage", sourceLanguage);
        return restTemplate.a(rootUrl.concat("/users/{userId}/channels/{channelId}/translations?source-language={sourceLanguage}&target-language={targetLanguage}"), g_2.GET, null, QuestionListDTO.class, vars).a();
    }

    @Override
    public UserProgressDto getUserProgress(long userId) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        return restTemplate.a(rootUrl.concat("/users/{userId}/user-progress"), g_2.GET, null, UserProgressDto.class, vars).a();
    }

    @Override
    public ChannelQuestionsListDto getUserProgressChannels(long userId, int rpp, int page) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("rpp", rpp);
        vars.put("page", page);
        vars.put("userId", userId);
        return restTemplate.a(rootUrl.concat("/users/{userId}/user-progress/channels?rpp={rpp}&page={page}"), g_2.GET, null, ChannelQuestionsListDto.class, vars).a();
    }

    /**
     * Here the language sits in the path segment rather than in a query parameter.
     */
    @Override
    public WeeklyRankingPositionDto getWeeklyRankingPosition(long userId, long channelId, Language language) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("language", language);
        vars.put("userId", userId);
        vars.put("channelId", channelId);
        return restTemplate.a(rootUrl.concat("/users/{userId}/channels/{channelId}/ranking-weekly/{language}/position"), g_2.GET, null, WeeklyRankingPositionDto.class, vars).a();
    }

    @Override
    public void giveExtraLife(long userId, GiveExtraLifeDto request) {
        n.f.c.c_2<GiveExtraLifeDto> data = new n.f.c.c_2<GiveExtraLifeDto>(request);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        restTemplate.a(rootUrl.concat("/users/{userId}/videorewards/lives"), g_2.POST, data, (Class<Object>) null, vars);
    }

    /**
     * This is a PUT to "lives", while giveExtraLife POSTs to "videorewards/lives"; the two differ
     * in path, method and body type.
     */
    @Override
    public void giveVROutOfLivesLife(long userId, VRHashedTokenDto tokenDto) {
        n.f.c.c_2<VRHashedTokenDto> data = new n.f.c.c_2<VRHashedTokenDto>(tokenDto);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        restTemplate.a(rootUrl.concat("/users/{userId}/lives"), g_2.PUT, data, (Class<Object>) null, vars);
    }

    /**
     * force is sent as a query value on the POST, so the same request body can be sent with force
     * true or false. newGame(7, req, true) targets "/users/7/games?force=true".
     */
    @Override
    public GameDto newGame(long userId, GameRequestDto gameRequest, boolean force) {
        n.f.c.c_2<GameRequestDto> data = new n.f.c.c_2<GameRequestDto>(gameRequest);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("force", force);
        vars.put("userId", userId);
        return restTemplate.a(rootUrl.concat("/users/{userId}/games?force={force}"), g_2.POST, data, GameDto.class, vars).a();
    }

    @Override
    public BookActionDto openBook(long userId, long channelsId, long bookId) {
        f_2 dto = new f_2<>();
        n.f.c.c_2<Object> data = new n.f.c.c_2<Object>(dto);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("channelsId", channelsId);
        vars.put("userId", userId);
        vars.put("bookId", bookId);
        return restTemplate.a(rootUrl.concat("/users/{userId}/channels/{channelsId}/books/{bookId}/open-book"), g_2.PUT, data, BookActionDto.class, vars).a();
    }

    /**
     * companionId and skinId are ints, not longs like the other ids; both fill path segments of
     * the purchases path.
     */
    @Override
    public CompanionSkinGiftDto purchaseCompanionSkin(long userId, int companionId, int skinId) {
        f_2 dto = new f_2<>();
        n.f.c.c_2<Object> data = new n.f.c.c_2<Object>(dto);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("companionId", companionId);
        vars.put("skinId", skinId);
        vars.put("userId", userId);
        return restTemplate.a(rootUrl.concat("/users/{userId}/user-progress/companions/{companionId}/skins/{skinId}/purchases"), g_2.POST, data, CompanionSkinGiftDto.class, vars).a();
    }

    /**
     * The POST body is an f_2 with nothing added; resignGame follows the same shape on the
     * "resign" path.
     */
    @Override
    public GameDto rejectGame(long userId, long gameId) {
        f_2 dto = new f_2<>();
        n.f.c.c_2<Object> data = new n.f.c.c_2<Object>(dto);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("gameId", gameId);
        vars.put("userId", userId);
        return restTemplate.a(rootUrl.concat("/users/{userId}/games/{gameId}/reject"), g_2.POST, data, GameDto.class, vars).a();
    }

    /**
     * This DELETE uses the same path as addFollower, but passes a null body.
     */
    @Override
    public void removeFollower(long userId, long channelsId) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        vars.put("channelId", channelsId);
        restTemplate.a(rootUrl.concat("/users/{userId}/channels/{channelId}/followers"), g_2.DELETE, (n.f.c.c_2<?>) null, (Class<Object>) null, vars);
    }

    @Override
    public void reportChannel(long userId, long channelsId, ReportedChannelDto dto) {
        n.f.c.c_2<ReportedChannelDto> data = new n.f.c.c_2<ReportedChannelDto>(dto);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        vars.put("channelId", channelsId);
        restTemplate.a(rootUrl.concat("/users/{userId}/channels/{channelId}/reports"), g_2.POST, data, (Class<Object>) null, vars);
    }

    @Override
    public void reportQuestion(long userId, long questionId, ReportedQuestionDto dto) {
        n.f.c.c_2<ReportedQuestionDto> data = new n.f.c.c_2<ReportedQuestionDto>(dto);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("questionId", questionId);
        vars.put("userId", userId);
        restTemplate.a(rootUrl.concat("/users/{userId}/questions/{questionId}/reports"), g_2.POST, data, (Class<Object>) null, vars);
    }

    @Override
    public GameDto resignGame(long userId, long gameId) {
        f_2 dto = new f_2<>();
        n.f.c.c_2<Object> data = new n.f.c.c_2<Object>(dto);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("gameId", gameId);
        vars.put("userId", userId);
        return restTemplate.a(rootUrl.concat("/users/{userId}/games/{gameId}/resign"), g_2.POST, data, GameDto.class, vars).a();
    }

    @Override
    public GameDto sendAnswers(long userId, long gameId, ChannelGameAnswerDTO dto) {
        n.f.c.c_2<ChannelGameAnswerDTO> data = new n.f.c.c_2<ChannelGameAnswerDTO>(dto);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("gameId", gameId);
        vars.put("userId", userId);
        return restTemplate.a(rootUrl.concat("/users/{userId}/games/{gameId}/answers"), g_2.POST, data, GameDto.class, vars).a();
    }

    @Override
    public GameDto sendBoardBombPowerUpUsed(long userId, long gameId, BoardPowerupRequestDto dto) {
        n.f.c.c_2<BoardPowerupRequestDto> data = new n.f.c.c_2<BoardPowerupRequestDto>(dto);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("gameId", gameId);
        vars.put("userId", userId);
        return restTemplate.a(rootUrl.concat("/users/{userId}/games/{gameId}/boardpowerups"), g_2.POST, data, GameDto.class, vars).a();
    }

    @Override
    public void sendQuestionRating(long userId, long questionId, QuestionRatingDto criterias) {
        n.f.c.c_2<QuestionRatingDto> data = new n.f.c.c_2<QuestionRatingDto>(criterias);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("questionId", questionId);
        vars.put("userId", userId);
        restTemplate.a(rootUrl.concat("/users/{userId}/questions/{questionId}/qualifications"), g_2.POST, data, (Class<Object>) null, vars);
    }

    @Override
    public void sendTranslatedQuestion(long userId, long channelId, long questionId, QuestionDTO question) {
        n.f.c.c_2<QuestionDTO> data = new n.f.c.c_2<QuestionDTO>(question);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("questionId", questionId);
        vars.put("userId", userId);
        vars.put("channelId", channelId);
        restTemplate.a(rootUrl.concat("/users/{userId}/channels/{channelId}/questions/{questionId}/translations"), g_2.POST, data, (Class<Object>) null, vars);
    }

    /**
     * This replaces the instance the constructor built, and nothing more. The two entries the
     * constructor added to d() stay with the old instance and are not carried over to the one
     * passed in here.
     */
    @Override
    public void setRestTemplate(n.f.e.a.n_2 restTemplate) {
        this.restTemplate = restTemplate;
    }

    @Override
    public void setRootUrl(String rootUrl) {
        this.rootUrl = rootUrl;
    }

    /**
     * This POSTs to the companions collection under user-progress; purchaseCompanionSkin extends
     * the same prefix with ids.
     */
    @Override
    public void setSelectedCompanion(long userId, SelectedCompanionDto selectedCompanionDto) {
        n.f.c.c_2<SelectedCompanionDto> data = new n.f.c.c_2<SelectedCompanionDto>(selectedCompanionDto);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        restTemplate.a(rootUrl.concat("/users/{userId}/user-progress/companions"), g_2.POST, data, (Class<Object>) null, vars);
    }

    @Override
    public ChallengeResponseDto startNewChallenge(long userId, ChallengeRequestDto dto) {
        n.f.c.c_2<ChallengeRequestDto> data = new n.f.c.c_2<ChallengeRequestDto>(dto);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        return restTemplate.a(rootUrl.concat("/users/{userId}/single-challenge"), g_2.POST, data, ChallengeResponseDto.class, vars).a();
    }

    @Override
    public QuestionProcessedResponseDto suggestQuestion(long userId, long channelsId, QuestionDTO dto) {
        n.f.c.c_2<QuestionDTO> data = new n.f.c.c_2<QuestionDTO>(dto);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("channelsId", channelsId);
        vars.put("userId", userId);
        return restTemplate.a(rootUrl.concat("/users/{userId}/channels/{channelsId}/questions"), g_2.POST, data, QuestionProcessedResponseDto.class, vars).a();
    }

    /**
     * This mirrors openBook on the "unlock-book" path, also as a PUT with an empty f_2 body.
     */
    @Override
    public BookActionDto unlockBook(long userId, long channelsId, long bookId) {
        f_2 dto = new f_2<>();
        n.f.c.c_2<Object> data = new n.f.c.c_2<Object>(dto);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("channelsId", channelsId);
        vars.put("userId", userId);
        vars.put("bookId", bookId);
        return restTemplate.a(rootUrl.concat("/users/{userId}/channels/{channelsId}/books/{bookId}/unlock-book"), g_2.PUT, data, BookActionDto.class, vars).a();
    }

    @Override
    public void updateChannel(long userId, long channelsId, ChannelDto channelDto) {
        n.f.c.c_2<ChannelDto> data = new n.f.c.c_2<ChannelDto>(channelDto);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        vars.put("channelId", channelsId);
        restTemplate.a(rootUrl.concat("/users/{userId}/channels/{channelId}"), g_2.PUT, data, (Class<Object>) null, vars);
    }

    /**
     * Shares its path with deleteChannelLocalization. Adding a new language goes through
     * addChannelLocalization, which POSTs to the collection path without {language}.
     */
    @Override
    public ChannelLocalizationDto updateChannelLocalization(long userId, long channelsId, String language, ChannelLocalizationDto dto) {
        n.f.c.c_2<ChannelLocalizationDto> data = new n.f.c.c_2<ChannelLocalizationDto>(dto);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("language", language);
        vars.put("userId", userId);
        vars.put("channelId", channelsId);
        return restTemplate.a(rootUrl.concat("/users/{userId}/channels/{channelId}/languages/{language}"), g_2.PUT, data, ChannelLocalizationDto.class, vars).a();
    }

    /**
     * uploadQuestionPicture posts to the same "/users/{userId}/images" path. The two methods
     * differ only in the response type requested.
     */
    @Override
    public ImageDto uploadPicture(long userId, n.f.d.g_2<String, Object> values) {
        n.f.c.c_2<n.f.d.g_2<String, Object>> data = new n.f.c.c_2<n.f.d.g_2<String, Object>>(values);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        return restTemplate.a(rootUrl.concat("/users/{userId}/images"), g_2.POST, data, ImageDto.class, vars).a();
    }

    /**
     * This is the same path and body as uploadPicture, but the response is read as
     * QuestionImageDto.
     */
    @Override
    public QuestionImageDto uploadQuestionPicture(long userId, n.f.d.g_2<String, Object> values) {
        n.f.c.c_2<n.f.d.g_2<String, Object>> data = new n.f.c.c_2<n.f.d.g_2<String, Object>>(values);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        return restTemplate.a(rootUrl.concat("/users/{userId}/images"), g_2.POST, data, QuestionImageDto.class, vars).a();
    }

    @Override
    public GameDto videoStatus(long userId, long gameId, SecondChanceDto secondChance) {
        n.f.c.c_2<SecondChanceDto> data = new n.f.c.c_2<SecondChanceDto>(secondChance);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("gameId", gameId);
        vars.put("userId", userId);
        return restTemplate.a(rootUrl.concat("/users/{userId}/games/{gameId}/secondchance"), g_2.POST, data, GameDto.class, vars).a();
    }

    /**
     * The country string is stored under "countries" to fill {countries}, yet the query parameter
     * it produces is named "country". Unlike the overload that takes no lng or country, this one
     * adds both to the query.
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
        return restTemplate.a(rootUrl.concat("/users/{userId}/channels/{channelId}/questions?lng={lng}&country={countries}&rpp={rpp}&page={page}&status={status}&sortedby={sorted}"), g_2.GET, null, QuestionQueryListDto.class, vars).a();
    }

    /**
     * Same key/parameter split as the overload above: "countries" fills the value of the "country"
     * query parameter.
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
        return restTemplate.a(rootUrl.concat("/users/{userId}/channels/{channelId}/questions?lng={lng}&country={countries}&rpp={rpp}&page={page}&status={status}&query={query}&sortedby={sorted}"), g_2.GET, null, QuestionQueryListDto.class, vars).a();
    }
}
