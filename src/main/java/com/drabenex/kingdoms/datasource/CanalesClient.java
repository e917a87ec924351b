/*
 * Declares the calls a Spring-based client offers for games, channels, books, companions,
 * rankings, reports and question moderation, each returning a DTO from the kingdoms dto package or
 * nothing. Every method except getCompanions, setRootUrl and setRestTemplate takes a leading long
 * id, followed by resource ids, paging values, filters or a request DTO. The root URL and the
 * Spring RestTemplate are set through the interface itself, so an implementation can be configured
 * without knowing its concrete type.
 */
package com.drabenex.kingdoms.datasource;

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

import java.util.List;

import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

public interface CanalesClient {

    GameDto getGame(long id, long gameId);

    DashboardDto getDashboard(long id);

    /**
     * Paging here passes offset before limit, and both are int, so a swapped pair still compiles
     * but asks for a different page.
     */
    ModeratedChannelsDTO getModeratedChannels(long id, int offset, int limit);

    UserProgressDto getUserProgress(long id);

    ChannelUserProgressDto getChannelUserProgress(long id, long idChannel);

    ChannelQuestionsListDto getUserProgressChannels(long id, int offset, int limit);

    /**
     * The picture comes as a Spring MultiValueMap, where one key may hold several values; this is
     * the shape Spring uses for multipart form bodies. uploadQuestionPicture follows the same
     * pattern but returns a QuestionImageDto.
     */
    ImageDto uploadPicture(long id, MultiValueMap<String, Object> picture);

    /**
     * ownerId is a separate argument from the leading id, so the channels listed can belong to
     * someone other than the first id.
     */
    ChannelsListDto getOwnedChannels(long id, long ownerId, int offset, int limit);

    ChannelsListDto getMutualFollowedChannels(long id, long ownerId, int offset, int limit);

    ChannelDto createChannelDto(long id, ChannelLocalizationDto channelLocalizationDto);

    /**
     * The name starts with a capital letter, as do GetChannelReports and GetQuestionReports, so
     * callers must match that exact case.
     */
    ChannelDto GetChannelByDomain(long id, String domain);

    ChannelDto getChannel(long id, long channelId);

    ChannelsListDto getFollowedChannels(long id, long userId, int offset, int limit);

    ChannelsListDto getFollowedChannelsByLang(long id, long userId, Language language, int offset, int limit);

    ProfileDto getProfile(long id, long idProfile);

    ChannelsListDto getRecommendedChannels(long id, int offset, int limit);

    /**
     * Takes quantity and language before offset, unlike getRecommendedChannels, which takes offset
     * and then limit. For example, a second page of ten channels is (id, 10, language, 10) here
     * and (id, 10, 10) there.
     */
    ChannelsListDto getRecommendedChannelsByLang(long id, int quantity, Language language, int offset);

    ChannelsListDto getMyChannels(long id, int offset, int limit);

    void addFollower(long id, long channelId);

    void removeFollower(long id, long channelId);

    void endChallenge(long id, ChallengeAnswersDto answer);

    /**
     * startVideo is a plain flag passed beside the request DTO rather than inside it.
     */
    GameDto newGame(long id, GameRequestDto gameRequestDto, boolean startVideo);

    VRTokenDto getOutOfLivesVRToken(long id);

    RankingListDto getCommunityRanking(long id, long channelId);

    void updateChannel(long id, long channelId, ChannelDto channelDto);

    void giveExtraLife(long id, GiveExtraLifeDto extraLife);

    WeeklyRankingPositionDto getWeeklyRankingPosition(long id, long gameId, Language language);

    /**
     * Unlike getWeeklyRankingPosition, this call also narrows the weekly ranking by Country.
     */
    RankingListDto getChannelWeeklyRanking(long id, long gameId, Language language, Country country);

    GameDto resignGame(long id, long gameId);

    GameDto sendAnswers(long id, long gameId, ChannelGameAnswerDTO dto);

    ChallengeResponseDto startNewChallenge(long id, ChallengeRequestDto challenge);

    /**
     * Takes quantity before offset, the same order as getRecommendedChannelsByLang.
     */
    ChannelsListDto getRelatedChannels(long id, long channelId, int quantity, int offset);

    BookActionDto openBook(long id, long channelId, long bookId);

    BookActionDto unlockBook(long id, long channelId, long bookId);

    void setSelectedCompanion(long id, SelectedCompanionDto selectedCompanion);

    void reportChannel(long id, long reportedChannelId, ReportedChannelDto reportedChannelDto);

    void reportQuestion(long id, long reportQuestionId, ReportedQuestionDto reportedQuestionDto);

    GameDto videoStatus(long id, long gameId, SecondChanceDto secondChance);

    /**
     * The status filter is a raw String here, not the QuestionStatus enum used by the question
     * list calls.
     */
    ChannelReportListDTO GetChannelReports(long id, long channelId, String status);

    QuestionReportListDTO GetQuestionReports(long id, long channelId, String status);

    GetEarlyUnlockBookResponseDto getRequiredCrystalsToUnlockBook(long id, long channelId, long bookId);

    ForceBookOpeningResponseDto forceBookOpening(long id, long channelId, long bookId);

    List<CompanionDto> getCompanions();

    CompanionSkinGiftDto purchaseCompanionSkin(long id, int skinId, int companionId);

    GameDto rejectGame(long id, long gameId);

    CommunityConfigDto getCommunityConfigDto(long id);

    EventsDto getAmplitudeEvents(long id);

    /**
     * Together with setRestTemplate, this lets callers replace the base address and the HTTP
     * template after an implementation has been created.
     */
    void setRootUrl(String url);

    void setRestTemplate(RestTemplate template);

    void deleteEndedGames(long id);

    GameDto sendBoardBombPowerUpUsed(long id, long gameId, BoardPowerupRequestDto powerupDto);

    void sendQuestionRating(long id, long questionId, QuestionRatingDto question);

    /**
     * Narrows by language and country, then pages with quantity before offset.
     */
    QuestionQueryListDto getQuestionsToRate(long id, long channelId, Language language, Country country, int quantity, int offset);

    QuestionProcessedResponseDto suggestQuestion(long id, long channelId, QuestionDTO question);

    /**
     * The four question list overloads do not share one paging order. This one and the title and
     * author form of getQuestionsByQuery take offset and then limit, while the other two take
     * limit and then offset. For items 20 to 29, pass (offset 20, limit 10) here but (limit 10,
     * offset 20) to the next method.
     */
    QuestionQueryListDto getQuestionsByChannel(long id, long channelId, int offset, int limit, QuestionStatus status, QuestionSorting sorting);

    QuestionQueryListDto getQuestionsByQuery(long id, long channelId, int limit, int offset, QuestionStatus status, String query, QuestionSorting sorting);

    /**
     * Adds title and author filters to the shorter overload, but switches to limit before offset.
     */
    QuestionQueryListDto getQuestionsByChannel(long id, long channelId, String titleFilter, String authorFilter, int limit, int offset, QuestionStatus status, QuestionSorting sorting);

    /**
     * Adds title and author filters, and uses offset before limit, the reverse of the shorter
     * getQuestionsByQuery.
     */
    QuestionQueryListDto getQuestionsByQuery(long id, long channelId, String titleFilter, String authorFilter, int offset, int limit, QuestionStatus status, String query, QuestionSorting sorting);

    /**
     * Both from and to are Language values, which name the source and target of the questions
     * fetched for translation.
     */
    QuestionListDTO getTranslateQuestions(long id, long channelId, Language from, Language to);

    void sendTranslatedQuestion(long id, long channelId, long questionId, QuestionDTO translatedQuestion);

    QuestionImageDto uploadQuestionPicture(long id, MultiValueMap<String, Object> picture);

    /**
     * The language is passed as a String, while addChannelLocalization carries it inside the DTO
     * it sends.
     */
    void deleteChannelLocalization(long id, long channelId, String language);

    ChannelLocalizationDto updateChannelLocalization(long id, long channelId, String language, ChannelLocalizationDto channelLocalization);

    ChannelLocalizationDto addChannelLocalization(long id, long channelId, ChannelLocalizationDto channelLocalization);

    ChannelsListDto getFeaturedChannels(long id);

    QuestionDTO editQuestionHeader(long id, long channelId, long questionId, QuestionDTO question);

    /**
     * Unlike editQuestionHeader, this call also takes a String status next to the question DTO.
     */
    QuestionDTO editQuestionContent(long id, long channelId, long questionId, String status, QuestionDTO question);

    ChannelsListDto getFilteredChannels(long id, String query, int limit, int offset);

    /**
     * The filtering language comes before the name, and paging uses quantity before offset.
     */
    ChannelsListDto getFilteredChannelsByLang(long id, Language filteringLanguage, String name, int quantity, int offset);

    void giveVROutOfLivesLife(long id, VRHashedTokenDto authToken);

    UserListDTO getFriendsFollowing(long id, long channelId);

    /**
     * otherUserId is the second user, compared against the leading id.
     */
    UserListDTO getMutualFriends(long id, long otherUserId);
}
