/*
 * Serves channel, ranking, book and challenge data, mostly by building a request object around
 * this data source and passing it to the inherited executeRequest. Around those calls it keeps
 * caches: the followed channels, saved to SharedPreferences with the id of the user they belong
 * to; recommended channels per language; the last weekly ranking; a featured-list expiry flag; and
 * the community config, stored with a timestamp through DtoPersistanceManager. Expiry checks read
 * their TTLs, in seconds, from the app config that DashboardRepository supplies. Request classes
 * in this package read and write the package-private fields directly, so changing a field affects
 * them too.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.drabenex.gamescommon.DrabenexGamesDataSource;
import com.drabenex.gamescommon.datasource.DtoPersistanceManager;
import com.drabenex.gamescommon.language.Language;
import com.drabenex.kingdoms.data.source.remote.ICanalesDataSource;
import com.drabenex.kingdoms.database.dao.AlreadyRetrievedBookDao;
import com.drabenex.kingdoms.datasource.errorhandler.CanalesErrorHandler;
import com.drabenex.kingdoms.dto.AnswerDTO;
import com.drabenex.kingdoms.dto.BookActionDto;
import com.drabenex.kingdoms.dto.CanalesAppConfigDto;
import com.drabenex.kingdoms.dto.ChallengeRequestDto;
import com.drabenex.kingdoms.dto.ChallengeResponseDto;
import com.drabenex.kingdoms.dto.ChannelBookDto;
import com.drabenex.kingdoms.dto.ChannelBookDtoFactory;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.dto.ChannelQuestionsListDto;
import com.drabenex.kingdoms.dto.ChannelReportListDTO;
import com.drabenex.kingdoms.dto.ChannelUserProgressDto;
import com.drabenex.kingdoms.dto.ChannelsListDto;
import com.drabenex.kingdoms.dto.CommunityConfigDto;
import com.drabenex.kingdoms.dto.CommunityRoleDto;
import com.drabenex.kingdoms.dto.DashboardDto;
import com.drabenex.kingdoms.dto.ForceBookOpeningResponseDto;
import com.drabenex.kingdoms.dto.GetEarlyUnlockBookResponseDto;
import com.drabenex.kingdoms.dto.ImageDto;
import com.drabenex.kingdoms.dto.ModeratedChannelsDTO;
import com.drabenex.kingdoms.dto.QuestionImageDto;
import com.drabenex.kingdoms.dto.RankingListDto;
import com.drabenex.kingdoms.dto.ReportedChannelDto;
import com.drabenex.kingdoms.dto.WeeklyRankingPositionDto;
import com.drabenex.kingdoms.dto.enums.Country;
import com.drabenex.kingdoms.dto.enums.ImageType;
import com.drabenex.kingdoms.tracking.KingdomsUserAnalytics;
import com.drabenex.tools.api.datasource.URLManager;
import com.drabenex.tools.api.errorhandler.APIErrorHandler;
import com.drabenex.tools.utils.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.springframework.core.io.FileSystemResource;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class CanalesDataSource extends DrabenexGamesDataSource implements ICanalesDataSource {

    /**
     * The signed-in user's credentials, for the requests this data source runs.
     */
    CredentialsManager getCredentialsManager() {
        // Package-private so request objects in this package, such as RemoveFollowerRequest, can
        // read the current user id through it.
        return credentialsManager;
    }

    /**
     * Public, static and not final, so any class can read or reassign this value of 30.
     */
    public static int RPP = 30;

    protected KingdomsUserAnalytics analytics;
    /**
     * Gets its RestTemplate in afterInject and its root URL in refreshBaseURL; request objects
     * call it through this field.
     */
    CanalesClient client;
    URLManager urlManager;

    DtoPersistanceManager dtoPersistanceManager;
    protected FollowedChannelsRepository followedChannelsRepository;

    /**
     * Page-1 recommended channels keyed by language; getRecommendedChannels returns an entry only
     * while isRecommendedCachedForLanguage passes, and setPopularChannelsExpired(true) empties the
     * map.
     */
    HashMap<Language, ChannelsListDto> popularChannelsByLanguage = new HashMap<>();

    /**
     * Set to the uptime at construction; getRecommendedChannelsExpired measures the recommended
     * TTL from this value.
     */
    long recommendedChannelsTimestamp = SystemClock.elapsedRealtime();
    /**
     * Starts true, so the first recommended check reports expired whatever the uptime.
     */
    boolean popularChannelsExpired = true;
    boolean followedExpired = true;
    /**
     * Zero means never stamped; isFollowedExpired treats zero as expired, and setFollowedChannels
     * stamps it.
     */
    long followedTimestamp = 0;
    /**
     * One-shot flag: set when a weekly ranking fetch starts and cleared by the next
     * getChannelWeeklyRanking call, which then returns the field.
     */
    boolean rankingRequested = false;
    /**
     * Language and country of the last weekly ranking fetch, compared by isRankingChanged.
     */
    private Language rankingLanguage;
    private Country rankingCountry;
    ChannelsListDto followedChannels;
    /**
     * Both this and cachedLanguage are reset to null by every setFollowedExpired call;
     * isFollowedCachedForLanguage needs cachedLanguage to match before it serves the followed
     * cache.
     */
    private ChannelsListDto cachedChannels;
    Language cachedLanguage;
    /**
     * Returned by the cached branch of getChannelWeeklyRanking; clearRankings nulls both ranking
     * fields.
     */
    RankingListDto channelWeeklyRanking;
    RankingListDto rankingCache;
    ChannelsListDto defaultChannels = new ChannelsListDto();
    /**
     * Uptime in milliseconds that isFeaturedExpired measures the featured TTL from; zero until
     * set.
     */
    long featuredTimestamp = 0;
    boolean featuredExpired = true;

    /**
     * Starts as the default config, so getCommunityConfigDto has a value before any fetch;
     * saveCommunityConfig replaces it.
     */
    private CommunityConfigDto communityConfig = CommunityConfigDto.getDefaultCommunityConfig();

    /**
     * Source of the app config holding every TTL used here and of the cached dashboard.
     */
    DashboardRepository dashboardRepository;

    /**
     * Runs after the fields are filled: the client gets its RestTemplate first, then the followed
     * cache is restored, which needs context and credentialsManager to be set.
     */
    public void afterInject() {
        client.setRestTemplate(createRestTemplate());
        afterInjectFollowedManager();
    }

    /**
     * With channelWeeklyRanking null, isRankingChanged is true, so the next
     * getChannelWeeklyRanking call fetches unless a fetch was just marked.
     */
    protected void clearRankings() {
        channelWeeklyRanking = null;
        rankingCache = null;
    }

    /**
     * Restores the followed list only when it was saved for the user now signed in. Example: saved
     * owner 7 and current user 42 gives a fresh empty list marked expired; a missing owner key
     * reads as 0.
     */
    public void afterInjectFollowedManager(){
        SharedPreferences pref = context.getSharedPreferences(CanalesDataSource.class.getName(), Context.MODE_PRIVATE);
        long owner = pref.getLong("followed_owner", 0);
        long currentUserId = credentialsManager.getUserId();
        if(owner != currentUserId) {
            // setFollowedChannels marks the list fresh, so it is expired again afterwards and
            // persisted once more, leaving followed_dirty true and followed_owner set to the
            // current user.
            setFollowedChannels(new ChannelsListDto());
            setFollowedExpired(true);
            persistFollowedChannels();
        }else{
            // With nothing saved, the "{ }" default parses to a ChannelsListDto with no fields
            // set.
            String channels = pref.getString("followed_channels", "{ }");
            followedChannels = AppUtils.getGson().fromJson(channels, ChannelsListDto.class);
            // The dirty flag defaults to true, so a missing flag forces a refetch.
            followedExpired = pref.getBoolean("followed_dirty", true);
        }
    }

    public ChannelDto getChannel(long channelId) {
        return executeRequest(new ChannelByIdRequest(this, channelId));
    }

    @Override
    protected APIErrorHandler createErrorHandler() {
        return new CanalesErrorHandler();
    }

    @Override
    public ChannelsListDto getRecommendedChannels(int page) {
        // The device language becomes the Language key, e.g. locale "en" gives Language.get("EN").
        Locale defaultLocale = Locale.getDefault();
        String locale = defaultLocale.getLanguage();
        Language language = Language.get(locale.toUpperCase());
        return getRecommendedChannels(page, language);
    }

    @Override
    public ChannelsListDto getFeaturedChannels(){
        return executeRequest(new FeaturedChannelsRequest(this));
    }

    public ChannelsListDto getFollowedChannels(long userId, int page) {
        Locale defaultLocale = Locale.getDefault();
        String locale = defaultLocale.getLanguage();
        Language language = Language.get(locale.toUpperCase());
        return getFollowedChannels(userId, language, page);
    }

    public ChannelsListDto getFollowedChannels(Language language){
        return getFollowedChannels(credentialsManager.getUserId(), language, 1);
    }

    public ChannelsListDto getFollowedChannels(long userId, Language language, int page) {
        // Only the signed-in user's first page in the cached language is served from memory; other
        // users, pages or languages always run FollowedChannelsRunnable.
        if(userId == credentialsManager.getUserId() && isFollowedCachedForLanguage(page, language)) {
            return followedChannels;
        }
        return executeRequest(new FollowedChannelsRunnable(this, userId, language, page));
    }

    public ChannelsListDto getFilteredChannels(String filter, int page){
        return executeRequest(new FilteredChannelsRequest(this, filter, page));
    }

    public ChannelsListDto getFilteredChannelsByLanguage(String filter, Language language, int page) {
        return executeRequest(new FilteredChannelsByLanguageRequest(this, language, filter, page));
    }

    @Override
    public void addFollower(long followedId) {
        executeRequest(new AddFollowerRunnable(this, followedId));
    }

    @Override
    public void removeFollower(long followedId){
        executeRequest(new RemoveFollowerRequest(this, followedId));
    }

    /**
     * Runs CommunityConfigRequest, while getCommunityConfigDto only returns the in-memory config.
     */
    public CommunityConfigDto checkForCommunityConfigDto() {
        return executeRequest(new CommunityConfigRequest(this));
    }

    public CommunityConfigDto getCommunityConfigDto() {
        return communityConfig;
    }

    public CommunityRoleDto getCommunityRoleDto(String role){
        // The null check covers a null passed to setCommunityConfigDto; the role then falls back
        // to the default role config.
        if(getCommunityConfigDto() != null){
            return getCommunityConfigDto().getRole(role);
        }else{
            return CommunityRoleDto.getDefaultCommunityRoleConfig();
        }
    }

    public ChannelsListDto getRecommendedChannels(int page, Language language) {
        // Served from popularChannelsByLanguage only for page 1 of a language already in the map
        // and while not expired.
        if(isRecommendedCachedForLanguage(page, language)){
            return popularChannelsByLanguage.get(language);
        }
        return executeRequest(new RecommendedChannelsRunnable(this, language, page));
    }

    public void setFollowedChannels(ChannelsListDto followed) {
        // The old list is cleared in place, so any reference to it handed out earlier, for example
        // by getFollowedCache, becomes empty.
        if(this.followedChannels != null && followedChannels.getList() != null) {
            this.followedChannels.getList().clear();
        }
        // Uptime stamp that isFollowedExpired compares against the followed TTL.
        followedTimestamp = SystemClock.elapsedRealtime();
        this.followedChannels = followed;
        // Persisted before the flag is cleared, so the saved followed_dirty holds the flag's value
        // from before this call.
        persistFollowedChannels();
        setFollowedExpired(false);
    }

    /**
     * Appends a page to the cache, creating a LinkedList if needed; it persists only when
     * something was appended and does not restamp followedTimestamp, so the TTL still counts from
     * the last setFollowedChannels call.
     */
    public void addFollowedChannels(ChannelsListDto followed) {
        if(this.followedChannels == null || this.followedChannels.getList() == null) {
            this.followedChannels = new ChannelsListDto();
            this.followedChannels.setList(new LinkedList<ChannelDto>());
        }
        if(followed != null && followed.getList() != null) {
            this.followedChannels.getList().addAll(followed.getList());
            persistFollowedChannels();
        }
        setFollowedExpired(false);
    }

    private void persistFollowedChannels(){
        // Writes the list, the dirty flag and the owner id together; afterInjectFollowedManager
        // trusts the list only when followed_owner matches the current user. apply() saves
        // asynchronously.
        String persisted = AppUtils.getGson().toJson(followedChannels);

        SharedPreferences pref = context.getSharedPreferences(CanalesDataSource.class.getName(),Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("followed_channels", persisted);
        editor.putBoolean("followed_dirty", followedExpired);

        long currentUserId = credentialsManager.getUserId();
        editor.putLong("followed_owner", currentUserId);

        editor.apply();
    }

    /**
     * Never returns null: an absent list is replaced with an empty LinkedList. The returned object
     * is the live cache, so changes to it are kept in memory but saved only on the next persist.
     */
    public ChannelsListDto getFollowedCache() {
        if(followedChannels == null || followedChannels.getList() == null) {
            followedChannels = new ChannelsListDto();
            followedChannels.setList(new LinkedList<ChannelDto>());
        }
        return followedChannels;
    }

    /**
     * Clearing cachedLanguage here means isFollowedCachedForLanguage fails even after the flag is
     * set back to false, until cachedLanguage is assigned again.
     */
    public void setFollowedExpired(boolean expired) {
        this.followedExpired = expired;
        cachedChannels = null;
        cachedLanguage = null;
    }

    /**
     * false only lowers the flag; the map is emptied only for true.
     */
    public void setPopularChannelsExpired(boolean expired) {
        this.popularChannelsExpired = expired;
        if(expired) {
            popularChannelsByLanguage.clear();
        }
    }

    /**
     * The list is fresh only if the flag is false, the list is non-empty, the stamp is non-zero
     * and the age in whole seconds is at most followedTtl. Example with TTL 300: 300,999 ms ago
     * gives 300 s, not expired; 301,000 ms gives 301 s, expired. An empty list always counts as
     * expired.
     */
    public boolean isFollowedExpired() {
        if(!followedExpired) {
            ChannelsListDto channelDtoFollowed = followedChannels;
            if (channelDtoFollowed != null && channelDtoFollowed.getList() != null && !channelDtoFollowed.getList().isEmpty() &&
                        followedTimestamp != 0 && (SystemClock.elapsedRealtime() - followedTimestamp) / 1000 <= getAppConfig().getFollowedTtl()) {
                    return false;
            }
        }
        return true;
    }

    public boolean getRecommendedChannelsExpired(){
        if(popularChannelsExpired)
            return true;
        // Integer seconds compared with '>', so an age exactly equal to the TTL still counts as
        // fresh.
        return ((SystemClock.elapsedRealtime() - recommendedChannelsTimestamp) / 1000) > getAppConfig().getRecommendedTtl();
    }

    public void deleteChannelLocalization(long channelId, String languageCode) {
        executeRequest(new DeleteChannelLocalizationRequest(this, channelId, languageCode));
    }

    public ChannelLocalizationDto createLanguageChannel(long channelId, ChannelLocalizationDto newChannelLocalization) {
        return executeRequest(new AddChannelLocalizationRequest(this, channelId, newChannelLocalization));
    }

    public ChannelsListDto getOwnedChannels(long ownerId, int page) {
        return executeRequest(new OwnedChannelsRunnable(this, ownerId, page));
    }

    public ChannelsListDto getMyChannels(int page){
        return executeRequest(new MyChannelsRunnable(this, page));
    }

    public ChannelsListDto getUserProgressChannels(int page){
        return executeRequest(new UserProgressChannelsRunnable(this, page));
    }

    public ChannelsListDto getMutualFollowedChannels(final long targetUserId, final int page) {
        return executeRequest(new MutualFollowedChannelsRunnable(this, targetUserId, page));
    }

    /**
     * Always returns a list object: null input yields an empty list with total 0 and no page set;
     * otherwise the totals are copied and ChannelQuestionsConsumer fills the list from
     * questions.getResult(), which adds nothing when that result is null.
     */
    public ChannelsListDto convertChannelQuestionsListToChannelQuestion(ChannelQuestionsListDto questions) {
        ChannelsListDto channelDtoFollowed = new ChannelsListDto();
        channelDtoFollowed.setList(new ArrayList<ChannelDto>());
        if(questions==null) {
            channelDtoFollowed.setTotalEntries(0);
            return channelDtoFollowed;
        }
        channelDtoFollowed.setTotalEntries(questions.getTotalEntries());
        channelDtoFollowed.setPage(questions.getPage());
        com.annimon.stream.Stream.ofNullable(questions.getResult()).forEach(new ChannelQuestionsConsumer(this, channelDtoFollowed));
        return channelDtoFollowed;
    }

    /**
     * This method asks for the values in the following order:
     * 1 - If a request was already made, the cached value.
     * 2 - If the value was not found in 1, then ask for them to the api.
     */
    public RankingListDto getChannelWeeklyRanking(long channelId, @NonNull Language language,
                                                  @NonNull Country country) {
        // The channelId is not part of the cache check, so a different channel with the same
        // language and country gets the cached ranking. A call made right after a fetch was marked
        // returns the field and resets the flag, whatever its arguments.
        if (!rankingRequested && isRankingChanged(channelWeeklyRanking, language, country)) {
            markRankingRequested(language, country);
            return executeRequest(new ChannelWeeklyRankingRequest(this, channelId, language,
                                                                  country));
        } else {
            rankingRequested = false;
            return channelWeeklyRanking;
        }
    }

    public RankingListDto getCommunityChannelRanking(long channelId) {
        return executeRequest(new CommunityRankingRequest(this, channelId));
    }

    public ChannelUserProgressDto getChannelUserProgress(Long channelId) {
        return executeRequest(new ChannelUserProgressRequest(this, channelId));
    }

    protected boolean isRankingChanged(RankingListDto value, Language language, Country country) {
        // language and country must not be null, since equals is called on them; rankingLanguage
        // may still be null before the first fetch, which counts as changed.
        return value == null || !language.equals(rankingLanguage) || !country.equals(rankingCountry);
    }

    /**
     * Records the key before the request runs, so the next call compares against the language and
     * country of this fetch.
     */
    protected void markRankingRequested(Language language, Country country) {
        rankingRequested = true;
        rankingLanguage = language;
        rankingCountry = country;
    }

    public BookActionDto openBook(long bookId, long chapterId) {
        return executeRequest(new OpenBookRequest(this, bookId, chapterId));
    }

    public BookActionDto unlockBook(long bookId, long chapterId) {
        return executeRequest(new UnlockBookRequest(this, bookId, chapterId));
    }

    @Override
    public CanalesAppConfigDto getAppConfig() {
        // Every TTL check in this class reads its limit through here.
        return dashboardRepository.getAppConfig();
    }

    public WeeklyRankingPositionDto getWeeklyRankingPosition(long channelId, Language language) {
        return executeRequest(new WeeklyRankingPositionRequest(this, channelId, language));
    }

    public void reportChannel(ReportedChannelDto dto) {
        executeRequest(new ReportChannelRunnable(this, dto));
    }

    @Override
    public void refreshBaseURL() {
        // Points the client at the base URL urlManager currently reports.
        client.setRootUrl(urlManager.getBaseURL());
    }

    public ChannelReportListDTO getChannelReports(long id, String cursor) {
        return executeRequest(new ChannelReportsRunnable(this, id, cursor));
    }

    public ChannelDto getChannelByDomain(String domain) {
        return executeRequest(new ChannelByDomainRequest(this, domain));
    }

    public ModeratedChannelsDTO getModeratedChannels(long owner, int page) {
        return executeRequest(new ModeratedChannelsRequest(this, owner, page));
    }

    public void updateChannel(long channelId, ChannelDto channelDto) {
        executeRequest(new UpdateChannelRequest(this, channelId, channelDto));
    }

    public ImageDto uploadPicture(File image, ImageType imageType){
        // Multipart body with the file under "file" and the enum constant's name under "type".
        MultiValueMap params = new LinkedMultiValueMap();
        params.add("file", new FileSystemResource(image));
        params.add("type", imageType.name());
        return executeRequest(new UploadPictureRunnable(this, params));
    }

    public QuestionImageDto uploadQuestionPicture(File image) {
        MultiValueMap params = new LinkedMultiValueMap();
        params.add("file", new FileSystemResource(image));
        params.add("type", ImageType.QUESTION_HQ_IMAGE.name());
        return executeRequest(new UploadQuestionPictureRunnable(this, params));
    }

    public ChannelDto createChannel(final ChannelLocalizationDto channelDto) {
        return executeRequest(new CreateChannelRequest(this, channelDto));
    }

    public ChannelLocalizationDto updateChannelLocalization(long channelId,
                                                            String language,
                                                            ChannelLocalizationDto channelDto) {
        return executeRequest(
                new UpdateChannelLocalizationRequest(this, channelId, language, channelDto));
    }

    public void removeAlreadyRetrievedBook(final long userId, final Long channelId, final int bookId) {
        // A DAO is built with context on each call; nothing is cached between calls.
        AlreadyRetrievedBookDao alreadyRetrievedBookDao = new AlreadyRetrievedBookDao(context);
        alreadyRetrievedBookDao.removeBook(userId, channelId, bookId);
    }

    public void addAlreadyRetrievedBooks(final long userId, final List<ChannelBookDto> channelBooks) {
        AlreadyRetrievedBookDao alreadyRetrievedBookDao = new AlreadyRetrievedBookDao(context);
        for (ChannelBookDto channelBookDto : channelBooks) {
            // Entries lacking a book or a channel are skipped without error.
            if (channelBookDto.getBookDto() != null && channelBookDto.getChannelDto() != null) {
                alreadyRetrievedBookDao.addAlreadyRetrievedBook(userId, channelBookDto.getChannelDto().getId(), channelBookDto.getBookDto().getId());
            }
        }
    }

    public List<ChannelBookDto> getAlreadyRetrievedBooks(final long userId, final List<ChannelBookDto> books) {
        AlreadyRetrievedBookDao alreadyRetrievedBookDao = new AlreadyRetrievedBookDao(context);
        // The DAO returns (channel id, book id) pairs for this user, and ChannelBookDtoFactory
        // builds the returned list from those pairs.
        List<Pair<Long, Integer>> alreadyRetrievedBooks = alreadyRetrievedBookDao.findAlreadyRetrievedBooks(userId, books);
        ChannelBookDtoFactory channelBookDtoFactory = new ChannelBookDtoFactory(alreadyRetrievedBooks);
        return channelBookDtoFactory.build();
    }

    public GetEarlyUnlockBookResponseDto getRequiredCrystalsToUnlockBook(long bookId, long chapterId) {
        return executeRequest(
                new IAuthRequestRunnable<GetEarlyUnlockBookResponseDto>() {
                    @Override
                    public GetEarlyUnlockBookResponseDto run() {
                        // The user id is read when run() executes, not when this method is called;
                        // bookId and chapterId are captured by the anonymous class.
                        return client.getRequiredCrystalsToUnlockBook(credentialsManager.getUserId(),
                                                                      bookId, chapterId);
                    }
                });
    }

    public ForceBookOpeningResponseDto forceBookOpening(long channelId, long bookId) {
        return executeRequest(
                new IAuthRequestRunnable<ForceBookOpeningResponseDto>() {
                    @Override
                    public ForceBookOpeningResponseDto run() {
                        return client.forceBookOpening(credentialsManager.getUserId(), channelId, bookId);
                    }
                });
    }

    public void endChallenge(List<AnswerDTO> answerDTOs) {
        executeRequest(new EndChallengeRequest(this, answerDTOs));
    }

    public int getNewSuggestedQuestions() {
        DashboardDto dashboardDto = getDashboardCached();
        if (dashboardDto != null) {
            // Without a cached dashboard the count is 0.
            return dashboardDto.getSuggestedQuestions();
        } else {
            return 0;
        }
    }

    public void decreaseNewSuggestedQuestions(int newQuestionSuggestedAmount) {
        DashboardDto dashboardDto = getDashboardCached();
        // Changes only the cached dashboard in memory and does nothing when none is cached.
        if (dashboardDto != null) {
            dashboardDto.decrementSuggestedQuestions(newQuestionSuggestedAmount);
        }
    }

    public ChallengeResponseDto startNewChallenge(final ChallengeRequestDto requestDto) {
        return executeRequest(new IAuthRequestRunnable<ChallengeResponseDto>() {
            @Override
            public ChallengeResponseDto run() {
                return client.startNewChallenge(credentialsManager.getUserId(), requestDto);
            }
        });
    }

    final void setCommunityConfigDto(CommunityConfigDto communityConfig) {
        this.communityConfig = communityConfig;
    }

    /**
     * featuredExpired starts true, so the first load fetches the list at any uptime. After that the
     * list counts as expired once more than the TTL has passed since it was fetched.
     */
    final boolean isFeaturedExpired() {
        // Seconds are whole numbers and compared with '>', so the list stays fresh through the
        // second equal to featuredTtl.
        return featuredExpired || (SystemClock.elapsedRealtime() - featuredTimestamp) / 1000 > getAppConfig().getFeaturedTtl();
    }

    final CommunityConfigDto readCommunityConfigDto() {
        // The key must match the one saveCommunityConfig writes, or reads never see saved configs.
        return dtoPersistanceManager.getDto("com.drabenex.community",
                                            CommunityConfigDto.class);
    }

    private DashboardDto getDashboardCached() {
        return dashboardRepository.getDashboardCached();
    }

    void saveCommunityConfig(CommunityConfigDto response) {
        // Wall-clock millis, which stay comparable after a reboot, unlike the elapsedRealtime
        // stamps of the in-memory caches.
        response.setLastUpdateTime(System.currentTimeMillis());
        dtoPersistanceManager.persistDto("com.drabenex.community", response);
        setCommunityConfigDto(response);
    }

    final boolean isCommunityConfigExpired() {
        CommunityConfigDto persisted = readCommunityConfigDto();
        // Missing, empty or unstamped configs count as expired; otherwise the age in ms is
        // compared with communityTtl times 1000, e.g. TTL 3600 expires after 3,600,000 ms.
        boolean isExpired = persisted == null || persisted.isEmpty() || persisted.getLastUpdateTime() <= 0 ||
                System.currentTimeMillis() - persisted.getLastUpdateTime() > getAppConfig().getCommunityTtl() * 1000;

        return isExpired;
    }

    public boolean isFollowedCachedForLanguage(int page, Language language) {
        // Serves only page 1, and only when cachedLanguage equals the asked language and the
        // followed list is not expired.
        return !isFollowedExpired() && page == 1 && language != null &&
               this.cachedLanguage != null && this.cachedLanguage.equals(language);
    }

    public boolean isRecommendedCachedForLanguage(int page, Language language) {
        // Same page-1 rule as the followed cache, keyed on whether the map holds the language.
        return !getRecommendedChannelsExpired() && page == 1 && language != null && this.popularChannelsByLanguage.containsKey(language);
    }
}
