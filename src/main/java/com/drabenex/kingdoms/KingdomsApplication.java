package com.drabenex.kingdoms;

import android.app.Application;

import com.drabenex.gamescommon.DrabenexGamesPreferences;
import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.gamescommon.notification.gcm.GcmConfigProvider;
import com.drabenex.gamescommon.sounds.IAppSounds;
import com.drabenex.kingdoms.ads.infrastructure.AdModule;
import com.drabenex.kingdoms.chat.ChatInitializer;
import com.drabenex.kingdoms.datasource.GameDataSource_;
import com.drabenex.kingdoms.tracking.statics.AmplitudeInfoKeys;
import com.drabenex.kingdoms.tracking.statics.AppsFlyerInfoKeys;
import com.drabenex.tools.IApplicationMarket;
import com.drabenex.tools.api.datasource.APIDataSource;
import com.drabenex.tools.api.datasource.IApplicationURLManager;
import com.drabenex.tools.social.facebook.FacebookManager;
import com.drabenex.tools.utils.AppUtils;
import com.drabenex.useranalytics.UserInfoAnalytics;
import com.drabenex.useranalytics.appsflyer.AppsFlyerTracker;
import com.drabenex.useranalytics.firebase.FirebaseTracker;
import com.drabenex.useranalytics.tracker.Tracker;
import com.drabenex.useranalytics.tracker.decorator.ModifiedAttributesTrackerDecorator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * The application: what the screens and data sources cast the application context to (settings,
 * market, sounds, version, Facebook app id, API URLs, logout), and the start-up work nothing else
 * does (the analytics trackers).
 *
 * The API base URL is the production one of the chosen environment, unless the setting
 * "kingdoms.server.url" (a system property) names another server, e.g. the game-server stand-in on
 * this machine.
 */
public class KingdomsApplication extends Application
        implements DrabenexGamesPreferences.IApplicationSettings, IApplicationMarket, IAppSounds,
        AppUtils.IApplicationVersion, FacebookManager.IApplicationFBManager, IApplicationURLManager,
        GcmConfigProvider, LoginDataSource.IApplicationLogout {

    public static final String SERVER_URL_SETTING = "kingdoms.server.url";

    public static final String XMPP_HOST_SETTING = "kingdoms.xmpp.host";

    private Tracker eventsTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        ChatInitializer.init(this);
        AdModule.init(this);
        registerAnalyticsTrackers();
    }

    /**
     * Analytics: Firebase gets the app's events and user properties (only changed properties are
     * sent again), AppsFlyer its own short list and the purchases.
     */
    protected void registerAnalyticsTrackers() {
        eventsTracker = new ModifiedAttributesTrackerDecorator(new FirebaseTracker());
        UserInfoAnalytics.registerTrackerForEvents(this, eventsTracker,
                AmplitudeInfoKeys.getInfoKeys(), false, false, false);
        UserInfoAnalytics.registerTrackerForEvents(this, new AppsFlyerTracker(),
                AppsFlyerInfoKeys.getInfoKeys(), true, false, false);
    }

    /**
     * The tracker of the app's events, which also takes the events the server names.
     */
    public Tracker getEventsTracker() {
        return eventsTracker;
    }

    // LoginDataSource.IApplicationLogout: the next player's hub fetches his own dashboard, and the
    // trackers send his user properties even where they equal the last player's

    @Override
    public void onLogout() {
        GameDataSource_.getInstance_(this).clearDashboardCacheLogout();
        UserInfoAnalytics.onLogout(this);
    }

    // IApplicationURLManager

    @Override
    public void refreshBaseURL() {
        APIDataSource.refreshAllBaseURLs();
    }

    @Override
    public String getBaseURL(int environment) {
        String serverUrl = System.getProperty(SERVER_URL_SETTING);
        if (serverUrl != null && !serverUrl.isEmpty()) {
            return serverUrl;
        }
        return "https://" + String.format(Locale.US, API_URLS[environment], getAppURLName());
    }

    @Override
    public String getAppURLName() {
        return getString(R.string.app_url_name);
    }

    @Override
    public String getChatXmppURL(int environment) {
        String xmppHost = System.getProperty(XMPP_HOST_SETTING);
        if (xmppHost != null && !xmppHost.isEmpty()) {
            return xmppHost;
        }
        return String.format(Locale.US, XMPP_URLS[environment], getAppURLName());
    }

    // DrabenexGamesPreferences.IApplicationSettings

    @Override
    public String getSettingsPreferenceFile() {
        return getPackageName() + "_settings";
    }

    // IApplicationMarket

    @Override
    public String getMarket() {
        return MARKET_GOOGLE;
    }

    @Override
    public String getMarketPrefix() {
        return "market://details?id=";
    }

    @Override
    public String getMarketURL() {
        return getMarketPrefix() + getPackageName();
    }

    @Override
    public String getPROMarketURL() {
        return getMarketPrefix() + getPackageName() + ".pro";
    }

    // AppUtils.IApplicationVersion

    @Override
    public boolean isProVersion() {
        return getResources().getBoolean(R.bool.is_pro_version);
    }

    // FacebookManager.IApplicationFBManager

    @Override
    public String getFBAppID() {
        return getString(R.string.facebook_app_id);
    }

    // GcmConfigProvider: the push sender id, the one the FCM registration uses

    @Override
    public String getSenderId() {
        return getString(R.string.fcm_sender_id);
    }

    // IAppSounds: the sound effects SoundManager preloads (it plays only these)

    @Override
    public ArrayList<Integer> getApplicationSounds() {
        return new ArrayList<Integer>(Arrays.asList(
                R.raw.sfx_achievement_unlocked, R.raw.sfx_back, R.raw.sfx_button, R.raw.sfx_category,
                R.raw.sfx_correct, R.raw.sfx_countdown, R.raw.sfx_crown_stolen, R.raw.sfx_crown_won,
                R.raw.sfx_follow, R.raw.sfx_game_lost, R.raw.sfx_game_won, R.raw.sfx_incorrect,
                R.raw.sfx_popup, R.raw.sfx_popup_2of3, R.raw.sfx_popup_al, R.raw.sfx_popup_double,
                R.raw.sfx_popup_expert, R.raw.sfx_popup_king, R.raw.sfx_popup_ninja, R.raw.sfx_popup_pirate,
                R.raw.sfx_popup_queen, R.raw.sfx_popup_simple, R.raw.sfx_popup_tina, R.raw.sfx_popup_tito,
                R.raw.sfx_popup_vampire, R.raw.sfx_powerup_bomb, R.raw.sfx_powerup_doublechance,
                R.raw.sfx_powerup_extratime, R.raw.sfx_powerup_skip, R.raw.sfx_question_in,
                R.raw.sfx_question_out, R.raw.sfx_report, R.raw.sfx_times_up));
    }
}
