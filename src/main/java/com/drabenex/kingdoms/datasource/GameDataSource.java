/*
 * Acts as the app's entry point for game actions: server calls go through executeAuthRequest with
 * request objects, and returned games are merged into the shared DashboardRepository. getDashboard
 * refetches only when the repository asks for it, and it applies a new dashboard in two steps:
 * first the repository's own storage, then client-side settings such as power-up prices, question
 * time and analytics. Currencies and lives are read and changed through the repository. A lives
 * strategy, built lazily or rebuilt whenever a dashboard with config is applied, is told about
 * created games, sent answers and second chances.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.drabenex.gamescommon.DrabenexGamesDataSource;
import com.drabenex.gamescommon.config.CommonAppData;
import com.drabenex.kingdoms.datasource.errorhandler.CanalesErrorHandler;
import com.drabenex.kingdoms.datasource.lives.LivesStrategy;
import com.drabenex.kingdoms.datasource.lives.LivesStrategyFactory;
import com.drabenex.kingdoms.dto.BoardPowerupRequestDto;
import com.drabenex.kingdoms.dto.CanalesAppConfigDto;
import com.drabenex.kingdoms.dto.ChannelGameAnswerDTO;
import com.drabenex.kingdoms.dto.DashboardDto;
import com.drabenex.kingdoms.dto.GameDto;
import com.drabenex.kingdoms.dto.GameRequestDto;
import com.drabenex.kingdoms.dto.GiveExtraLifeDto;
import com.drabenex.kingdoms.dto.LivesDTO;
import com.drabenex.kingdoms.dto.PowerUpDto;
import com.drabenex.kingdoms.dto.enums.GameResult;
import com.drabenex.kingdoms.dto.enums.GameStatus;
import com.drabenex.kingdoms.dto.enums.PowerUp;
import com.drabenex.kingdoms.tracking.KingdomsUserInfoKeys;
import com.drabenex.kingdoms.ui.game.question.GameStatusManager;
import com.drabenex.tools.api.datasource.URLManager;
import com.drabenex.tools.api.errorhandler.APIErrorHandler;
import com.drabenex.useranalytics.UserInfoAnalytics;

import java.util.List;

public class GameDataSource extends DrabenexGamesDataSource {

    /**
     * The signed-in user's credentials, for the requests this data source runs.
     */
    CredentialsManager getCredentialsManager() {
        return credentialsManager;
    }

    /**
     * The application context, set by the generated subclass.
     */
    protected Context appContext;

    CanalesClient canalesClient;

    URLManager urlManager;

    DashboardRepository dashboardRepository;
    
    protected GameStatusManager gameStatusManager;

    protected CommonAppData commonAppData;

    protected Context context;

    public static final int STARTER_PACK_LIVES = 5;
    /**
     * Stays null until the first newGame, sendAnswer or sendSecondChance call, or until a
     * dashboard with config is applied.
     */
    private LivesStrategy livesStrategy;

    private void createLivesStrategy()
    {
        LivesStrategyFactory factory = new LivesStrategyFactory(dashboardRepository);
        livesStrategy = factory.getStrategy();
    }

    public void addOrUpdateDashboardGame(GameDto game) {
        dashboardRepository.addOrUpdateDashboardGame(game);
    }

    /**
     * Needs canalesClient, dashboardRepository and gameStatusManager already set. It prices
     * power-ups from the stored config, so prices exist before the first dashboard fetch.
     */
    public void afterInject() {
        canalesClient.setRestTemplate(getRestTemplate());
        CanalesAppConfigDto appConfigDTO = getAppConfig();
        if (appConfigDTO != null) {
            if (appConfigDTO.getPowerUps() != null) {
                initializePowerUps(getAppConfig());
            }
            gameStatusManager.setTimeMax(appConfigDTO.getQuestionTime());
        }
    }

    public GameDto buyBoardPowerUp(final long gameId, final BoardPowerupRequestDto request) {
        GameDto game = executeAuthRequest(new SendBoardBombPowerUpRequest(this ,gameId, request));
        dashboardRepository.addOrUpdateDashboardGame(game);
        return game;
    }

    public void clearDashboardCacheLogout(){
        dashboardRepository.clearDashboardCacheLogout();
    }

    /**
     * Only exact equality with max clears the countdown, because no life is pending when lives are
     * full.
     */
    public void clearNextIncrementIfNecessary(LivesDTO lives) {
        if (lives.getMax() == lives.getQuantity()) {
            lives.setNextIncrement(0);
        }
    }

    public void deleteEndedGames() {
        executeAuthRequest(new DeleteEndedGamesRequest(this));
        // Marks the dashboard as stale so the next getDashboard fetches the list without the
        // deleted games.
        dashboardRepository.setUpdateDashboard();
    }

    public CanalesAppConfigDto getAppConfig() {
        return dashboardRepository.getAppConfig();
    }

    public int getCoins() {
        return dashboardRepository.getCoins();
    }

    public int getCrystals() {
        return dashboardRepository.getCrystals();
    }

    public DashboardDto getDashboard() {

        if (dashboardRepository.shouldUpdateDashboard()) {

            // The flag is cleared before the request so a successful fetch leaves it false. The
            // catch below sets it back when the fetch fails.
            dashboardRepository.setUpdateDashboard(false);

            DashboardDto dashboard;
            try {
                dashboard = executeAuthRequest(new DashboardRequest(this));
            } catch (RuntimeException e) {
                // The fetch did not complete, so the next call fetches again.
                dashboardRepository.setUpdateDashboard(true);
                throw e;
            }

            // The repository step must come first. applyDashboard below reads the cached dashboard
            // and the config that this step has just stored.
            dashboardRepository.setDashboardDto(dashboard);
            applyDashboard(dashboard);
        }
        return dashboardRepository.getDashboardCached();
    }

    public DashboardDto getDashboardCached(){
        return dashboardRepository.getDashboardCached();
    }

    public GameDto getGame(long gameId) {
        GameDto game = executeAuthRequest(new GetGameRequest(this ,gameId));
        dashboardRepository.addOrUpdateDashboardGame(game);
        return game;
    }

    public LivesDTO getLivesWithUpdatedRemaining() {
        // The stored interval is in seconds, so it is multiplied by 1000 and the time elapsed
        // since its anchor is subtracted. For example, 300 s stored and 120000 ms elapsed gives
        // 180000 ms, or 180 s. Once the interval has passed, the result is zero or negative.
        long remainingTime = getNextIncrementIntervalMillis()*1000 - (SystemClock.elapsedRealtime() - dashboardRepository.getLastLivesUpdateTime());

        getLives().setNextIncrement((int) Math.ceil(remainingTime/1000.0));
        return getLives();
    }

    public String getVROutOfLivesToken() {
        // Returns the token string from the server response.
        return executeAuthRequest(() -> {
            return canalesClient.getOutOfLivesVRToken(credentialsManager.getUserId()).getToken();
        });
    }

    public void giveExtraLife(final long gameId) {
        executeAuthRequest(() ->
                {
                    canalesClient.giveExtraLife(credentialsManager.getUserId(), new GiveExtraLifeDto(gameId));
                    return null;
                });
    }

    public void giveVROutOfLivesLife(String token) {
        executeAuthRequest(new GiveVrOutOfLivesRequest(this, token));
    }

    public boolean hasLivesToSpend() {
        return dashboardRepository.hasLivesToSpend();
    }

    public int increaseCoins(int coinsGiven) {
        return dashboardRepository.increaseCoins(coinsGiven);
    }

    public int increaseCrystals(int crystalsGiven) {
        return dashboardRepository.increaseCrystals(crystalsGiven);
    }

    public void increaseLives(int livesGiven) {
        LivesDTO lives = getLives();
        lives.addQuantity(livesGiven);
        clearNextIncrementIfNecessary(lives);
    }

    /**
     * Each known power-up cost is first reset to -1, so power-ups missing from the config keep -1.
     * Entries whose name maps to null are skipped.
     */
    public void initializePowerUps(CanalesAppConfigDto appConfigDto) {
        for(int id : PowerUp.POWER_UP_IDS)
            PowerUp.fromId(id).setCost(-1);
        List<PowerUpDto> powerUps = appConfigDto.getPowerUps();
        for (int i = 0; i < powerUps.size(); i++) {
            PowerUpDto powerUp = powerUps.get(i);
            PowerUp powerUpName = powerUp.getName();
            if (powerUpName != null) {
                powerUpName.setCost(powerUp.getCost());
                powerUpName.setPackCost(powerUp.getPackCost());
                powerUpName.setPackQuantity(powerUp.getPackQuantity());
            }
        }
    }

    public GameDto newGame(final GameRequestDto newGame, final boolean shouldCheckLives) {
        // If the request throws, the strategy is not notified and the dashboard is left unchanged.
        GameDto game = executeAuthRequest(new NewGameRequest(this, newGame, shouldCheckLives));

        initLivesStrategyIfNeeded();
        livesStrategy.gameCreated();

        dashboardRepository.addOrUpdateDashboardGame(game);
        return game;
    }

    public void onAchievementsShown() {
        dashboardRepository.onAchievementsShown();
    }

    @Override
    public void refreshBaseURL() {
        canalesClient.setRootUrl(urlManager.getBaseURL());
    }

    public GameDto rejectGame(final long gameId) {
        GameDto game = executeAuthRequest(new RejectGameRequest(this, gameId));
        dashboardRepository.addOrUpdateDashboardGame(game);
        return game;
    }

    public GameDto resignGame(final long gameId) {
        GameDto game = executeAuthRequest(new ResignGameRequest(this, gameId));
        dashboardRepository.addOrUpdateDashboardGame(game);
        return game;
    }

    public GameDto sendAnswer(final long gameId, final ChannelGameAnswerDTO answer, GameStatus previousState, GameResult gameResult) {
        GameDto game = executeAuthRequest(new SendAnswersRequest(this, gameId, answer));

        initLivesStrategyIfNeeded();
        livesStrategy.answerSent(previousState, gameResult, game.hasSecondChance());

        dashboardRepository.addOrUpdateDashboardGame(game);
        return game;
    }

    public GameDto sendSecondChance(final long gameId, boolean secondChanceResult) {
        // Unlike the other game calls, this returns the game without merging it into the cached
        // dashboard.
        GameDto game = executeAuthRequest(new VideoStatusRequest(this, gameId, secondChanceResult));

        initLivesStrategyIfNeeded();
        livesStrategy.secondChanceShown(secondChanceResult);

        return game;
    }

    public void setCoins(int coins) {
        dashboardRepository.setCoins(coins);
    }

    public void setLivesToZeroDueToError() {
        LivesDTO lives = getLives();
        if (lives != null) {
            // setLives stores the reset DTO so the zero quantity outlives the cache.
            lives.resetQuantity();
            dashboardRepository.setLives(lives);
        }
    }

    public void setShouldCheckLives(boolean shouldCheck) {
        dashboardRepository.setShouldCheckLives(shouldCheck);
    }

    public void setUpdateDashboard() {
        dashboardRepository.setUpdateDashboard();
    }

    public boolean shouldCheckLives() {
        return dashboardRepository.shouldCheckLives();
    }

    public boolean shouldUpdateDashboard() {
        return dashboardRepository.shouldUpdateDashboard();
    }

    public int spendCoins(int coinsSpent) {
        return dashboardRepository.spendCoins(coinsSpent);
    }

    public int spendCrystals(int crystalsSpent) {
        return dashboardRepository.spendCrystals(crystalsSpent);
    }

    /**
     * Coins go through the repository and are written to preferences. Lives are added to the
     * cached LivesDTO without setLives, and the countdown is set to 0.
     */
    public void starterPackPurchased() {
        increaseCoins(getStarterPackCoins());
        getLives().addQuantity(STARTER_PACK_LIVES);
        getLives().setNextIncrement(0);
    }

    private LivesDTO getLives() {
        return dashboardRepository.getLivesDTO();
    }

    /**
     * Returns the repository's stored interval, which is in seconds.
     */
    private long getNextIncrementIntervalMillis() {
        return dashboardRepository.getNextIncrementInterval();
    }

    private void initLivesStrategyIfNeeded()
    {
        if(livesStrategy == null)
        {
            createLivesStrategy();
        }
    }

    @Override
    protected APIErrorHandler createErrorHandler() {
        return new CanalesErrorHandler();
    }

    private void applyDashboard(DashboardDto dashboard) {
        // setDashboardDto has already cached this dashboard, so the null check and the stored
        // country refer to the same object.
        if (getDashboardCached().getCountry() != null) {
            credentialsManager.storeNationality(dashboard.getCountry());
        }
        CanalesAppConfigDto appConfig = this.getAppConfig();

        // Registered even when null, before the null check below.
        commonAppData.registerAppConfig(appConfig);

        if (appConfig != null) {
            gameStatusManager.setTimeMax(appConfig.getQuestionTime());
            if (appConfig.getPowerUps() != null) {
                initializePowerUps(appConfig);
            }
            if (!TextUtils.isEmpty(appConfig.getAbTestingGroup())) {
                UserInfoAnalytics.trackCustomUserAttribute(context, KingdomsUserInfoKeys.AB_TESTING_GROUP, appConfig.getAbTestingGroup());
            }
            // Replaces any existing strategy with a new one from the factory.
            createLivesStrategy();
        }
    }

    /**
     * A fixed 5500 coins.
     */
    private int getStarterPackCoins() {
        return 5500;
    }
}
