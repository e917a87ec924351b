/*
 * Keeps the player's dashboard, currencies, lives and app config in memory, and writes them
 * through to private SharedPreferences and a DTO persistence manager. A fetched dashboard enters
 * through setDashboardDto. That call caches it, copies its coins, crystals, lives and filtered
 * config into storage, records when the next life is due, and re-arms both the in-process lives
 * timer and the full-lives alarm. Lives timing is stored as a countdown in seconds together with
 * the SystemClock.elapsedRealtime() moment it was written, so later code can work out the
 * remaining time. initPreferences must run before any method that touches preferences or handler.
 */
package com.drabenex.kingdoms.datasource;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.SystemClock;

import com.drabenex.gamescommon.datasource.DtoPersistanceManager;
import com.drabenex.gamescommon.language.Language;
import com.drabenex.kingdoms.dto.CanalesAppConfigDto;
import com.drabenex.kingdoms.dto.DashboardDto;
import com.drabenex.kingdoms.dto.GameDto;
import com.drabenex.kingdoms.dto.LivesConfigDto;
import com.drabenex.kingdoms.dto.LivesDTO;
import com.drabenex.kingdoms.notification.services.FullLivesSchedulingService;
import com.drabenex.tools.utils.ServerUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DashboardRepository {

    /**
     * Stores the app config and lives DTOs under fixed string keys.
     */
    DtoPersistanceManager persistenceManager;

    private DashboardDto dashboardCached;
    protected Context context;
    protected SharedPreferences preferences;
    /**
     * Starts true so that the first shouldUpdateDashboard call asks for a fetch.
     */
    private boolean updateDashboard = true;
    /**
     * -1 means not yet read from preferences. getCrystals and getCoins load the stored value
     * lazily on first use.
     */
    protected int crystals = -1;
    protected int coins = -1;
    protected Handler handler;
    protected LivesDTO lives;
    private CanalesAppConfigDto appConfig;

    /**
     * Posted on handler to fire when the next life is due. Both setDashboardDto and spendLive
     * remove it before posting it again, so only one instance is pending at a time.
     */
    protected Runnable livesRunnable = new LivesIncrementTask(this);


    private String getPreferencesName() {
        return context.getPackageName() + ".DATASOURCE";
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must run on a thread that has
     * one.
     */
    protected void initPreferences() {
        preferences = context.getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE);
        handler = new Handler();
    }

    /**
     * Does nothing while no dashboard is cached. An existing entry is found and removed through
     * GameDto equality before the new one is added, so a game appears once, and the whole list is
     * then re-sorted by GameSorter.
     */
    public void addOrUpdateDashboardGame(GameDto game) {
        DashboardDto dashboard = getDashboardCached();
        if (dashboard != null) {
            if (dashboard.getGames() == null) {
                dashboard.setGames(new ArrayList<GameDto>());
            }
            else if (dashboard.getGames().contains(game)) {
                dashboard.getGames().remove(game);
            }
            dashboard.getGames().add(game);
            dashboard.setGames(GameSorter.sort(dashboard.getGames()));
        }
    }

    public void clearDashboardCacheLogout(){
        dashboardCached = null;
    }

    public String getAbTestingTag() {
        CanalesAppConfigDto appConfig = getAppConfig();
        // Returns an empty string when no config has been stored yet.
        return (null != appConfig ? appConfig.getAbTestingGroupNonNull() : "");
    }

    public CanalesAppConfigDto getAppConfig() {
        if (appConfig == null) {
            appConfig = persistenceManager.getDto("com.drabenex.canales.APP_CONFIG", CanalesAppConfigDto.class);
        }
        return appConfig;
    }

    public int getCoins() {
        if (coins == -1) {
            coins = preferences.getInt("COINS", 0);
        }
        return coins;
    }

    public int getCrystals() {
        if (crystals == -1) {
            crystals = preferences.getInt("HARD_CURRENCY", 0);
        }
        return crystals;
    }

    public DashboardDto getDashboardCached() {
        return dashboardCached;
    }

    public long getDashboardReceivedTime(){
        return preferences.getLong("DASHBOARD_RECEIVED_TIME", 0);
    }

    public long getLastLivesUpdateTime() {
        return preferences.getLong("LAST_LIVES_UPDATE_TIME", 0);
    }

    /**
     * Needs a stored app config; there is no null check here.
     */
    public LivesConfigDto getLivesConfig() {
        return getAppConfig().getLivesConfig();
    }

    public LivesDTO getLivesDTO() {
        if (lives == null) {
            lives = persistenceManager.getDto("com.drabenex.canales.LIVES", LivesDTO.class);
        }
        return lives;
    }

    public long getNextIncrementInterval() {
        return preferences.getLong("NEXT_INCREMENT_INTERVAL", 0);
    }

    public int getTemporaryUnlimitedLivesActiveTime() {
        return preferences.getInt("TEMPORARY_UNLIMITED_LIVES_ACTIVE_TIME", 0);
    }

    public long getTemporaryUnlimitedLivesUpdateTime() {
        return preferences.getLong("TEMPORARY_UNLIMITED_LIVES_UPDATE_TIME", 0);
    }

    public boolean hasLivesToSpend() {
        return getLivesDTO().getQuantity() > 0;
    }

    public boolean hasToUpdateDashboard() {
        return updateDashboard;
    }

    /**
     * A negative argument lowers the balance. The in-memory value and the preference are updated
     * together.
     */
    public int increaseCoins(int coinsGiven) {
        coins = getCoins() + coinsGiven;
        preferences.edit().putInt("COINS", coins).apply();
        return coins;
    }

    public int increaseCrystals(int crystalsGiven) {
        crystals = getCrystals() + crystalsGiven;
        preferences.edit().putInt("HARD_CURRENCY", crystals).apply();
        return crystals;
    }

    public void onAchievementsShown() {
        if (getDashboardCached() != null) {
            getDashboardCached().clearAchievements();
        }
    }

    public void setCoins(int coins) {
        preferences.edit().putInt("COINS", coins).apply();
        this.coins = coins;
    }

    public void setCrystals(int crystals) {
        preferences.edit().putInt("HARD_CURRENCY", crystals).apply();
        this.crystals = crystals;
    }

    /**
     * The order matters here. The dashboard is cached first because applyDashboard reads its time
     * through getDashboardCached, and applyDashboard stores the new lives so that the getLivesDTO
     * calls below see them. The delay converts the next-increment seconds to milliseconds, so 90
     * seconds becomes a 90000 ms post.
     */
    public void setDashboardDto(DashboardDto dashboard) {
        dashboardCached = dashboard;
        applyDashboard(dashboard);
        setNextIncrementInterval(getLivesDTO().getNextIncrement());
        setDashboardReceivedTime(SystemClock.elapsedRealtime());

        handler.removeCallbacks(livesRunnable);
        if (getLivesDTO().getQuantity() < getLivesDTO().getMax()) {
            handler.postDelayed(livesRunnable, getLivesDTO().getNextIncrement()*1000);
        }
        scheduleFullLivesNotification();
    }

    public void setDashboardReceivedTime(long dashboardReceivedTime) {
        preferences.edit().putLong("DASHBOARD_RECEIVED_TIME", dashboardReceivedTime).apply();
    }

    public void setLives(LivesDTO livesDTO) {
        lives = livesDTO;
        persistenceManager.persistDto("com.drabenex.canales.LIVES", livesDTO);
    }

    /**
     * The countdown and its elapsedRealtime anchor are written in one edit. Remaining time is
     * anchor + seconds * 1000 minus now.
     */
    public void setNextIncrementInterval(long intervalInSeconds) {
        preferences.edit().putLong("NEXT_INCREMENT_INTERVAL", intervalInSeconds).putLong("LAST_LIVES_UPDATE_TIME", SystemClock.elapsedRealtime()).apply();
    }

    public void setShouldCheckLives(boolean shouldCheckLives) {
        preferences.edit().putBoolean("SHOULD_CHECK_LIVES", shouldCheckLives).apply();
    }

    public void setTemporaryUnlimitedLivesActiveTime(int timeActive) {
        // Stores the active time together with its elapsedRealtime anchor, in the same way as the
        // lives countdown.
        preferences.edit().putInt("TEMPORARY_UNLIMITED_LIVES_ACTIVE_TIME", timeActive).putLong("TEMPORARY_UNLIMITED_LIVES_UPDATE_TIME", SystemClock.elapsedRealtime()).apply();
    }

    public void setUpdateDashboard() {
        updateDashboard = true;
    }

    public boolean shouldCheckLives() {
        return preferences.getBoolean("SHOULD_CHECK_LIVES", false);
    }

    public boolean shouldUpdateDashboard() {
        // Elapsed milliseconds are divided down to whole seconds before the TTL comparison. With a
        // TTL of 60, 60999 ms gives 60 and no refetch, while 61000 ms gives 61 and a refetch.
        return getDashboardCached() == null || hasToUpdateDashboard() || ((SystemClock.elapsedRealtime() - this.getDashboardReceivedTime()) / 1000) > getAppConfig().getDashboardTTL();
    }

    public int spendCoins(int coinsSpent) {
        coins = getCoins() - coinsSpent;
        preferences.edit().putInt("COINS", coins).apply();
        return coins;
    }

    public int spendCrystals(int crystalsSpent) {
        crystals = getCrystals() - crystalsSpent;
        preferences.edit().putInt("HARD_CURRENCY", crystals).apply();
        return crystals;
    }

    /**
     * Unlimited lives or zero lives leave everything unchanged. At full lives no countdown is
     * running, so spending the first life starts one at the configured interval before the
     * quantity drops.
     */
    public void spendLive() {
        LivesDTO lives = getLivesDTO();
        if (!lives.isUnlimited() && lives.getQuantity() > 0) {
            if (lives.getQuantity() == lives.getMax()) {
                lives.setNextIncrement(getLivesConfig().getIncrementInterval());
                setNextIncrementInterval(getLivesDTO().getNextIncrement());

                handler.removeCallbacks(livesRunnable);
                handler.postDelayed(livesRunnable, lives.getNextIncrement()*1000);
            }
            lives.setQuantity(lives.getQuantity() - 1);
            scheduleFullLivesNotification();
        }
    }

    /**
     * The FULL_LIVES notification (FullLivesSchedulingService) is set for when the lives are full
     * again: the next increment, then one interval for each further increment still missing. Full
     * or unlimited lives cancel it.
     */
    private void scheduleFullLivesNotification() {
        LivesDTO lives = getLivesDTO();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The same request code and intent give the same PendingIntent each time, so set replaces
        // any earlier alarm and cancel matches it.
        PendingIntent fullLives = PendingIntent.getService(context, 0, new Intent(context, FullLivesSchedulingService.class), PendingIntent.FLAG_UPDATE_CURRENT);
        if (lives.isUnlimited() || lives.getQuantity() >= lives.getMax()) {
            alarmManager.cancel(fullLives);
        } else {
            LivesConfigDto config = getLivesConfig();
            // Ceiling division gives the number of increments still needed. With max 5, quantity 2
            // and an increment quantity of 2, (5 - 2 + 2 - 1) / 2 = 2.
            int increments = (lives.getMax() - lives.getQuantity() + config.getIncrementQuantity() - 1) / config.getIncrementQuantity();
            // With a next increment of 40 s, an interval of 300 s and 2 increments, this gives 40
            // + 1 * 300 = 340 s.
            long secondsToFull = getNextIncrementInterval() + (increments - 1) * (long) config.getIncrementInterval();
            // The ELAPSED_REALTIME_WAKEUP clock matches the anchor written by
            // setNextIncrementInterval.
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, getLastLivesUpdateTime() + secondsToFull * 1000, fullLives);
        }
    }

    public void setUpdateDashboard(boolean updateDashboard) {
        this.updateDashboard = updateDashboard;
    }

    private void applyDashboard(DashboardDto dashboard) {
        // Compares the server time carried by the cached dashboard with the device's current time.
        ServerUtils.setServerToLocalTimeDiff(context, getDashboardCached().getTime(), new Date());

        // Sorting is skipped for an empty list or a list of one game.
        if (dashboard.getGames() != null && dashboard.getGames().size() > 1) {
            dashboard.setGames(GameSorter.sort(dashboard.getGames()));
        }
        setCoins(dashboard.getCoins());
        setCrystals(dashboard.getCrystals());
        setLives(dashboard.getLives());

        if (dashboard != null && dashboard.getAppConfig() != null) {
            CanalesAppConfigDto appConfig = (CanalesAppConfigDto) dashboard.getAppConfig();

            List<String> availableLanguagesIso = appConfig.getAvailableLanguages();

            List<String> validLanguages = new ArrayList<String>();

            // Keep only the languages this client knows
            for (String languageStr : availableLanguagesIso){
                // Languages for which Language.get returns null are dropped from the list.
                Language lang = Language.get(languageStr, false);
                if (lang != null){
                    validLanguages.add(languageStr);
                }
            }

            appConfig.setAvailableLanguages(validLanguages);
            persistAppConfig(appConfig);
        }
    }

    /**
     * Writes the config to storage and refreshes the in-memory copy, so getAppConfig does not
     * reload it.
     */
    protected void persistAppConfig(CanalesAppConfigDto appConfig) {
        persistenceManager.persistDto("com.drabenex.canales.APP_CONFIG", appConfig);
        this.appConfig = appConfig;
    }
}
