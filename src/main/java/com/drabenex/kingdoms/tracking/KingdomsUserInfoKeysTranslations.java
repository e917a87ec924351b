/*
 * Translates user-info key identifiers into short tracking codes. getTranslations builds a map,
 * once, from the name() string of key constants in CommonUserInfoKeys and KingdomsUserInfoKeys to
 * code strings. Most codes are constants declared here; a few are written inline. The first call
 * fills a static map and keeps it in cachedTranslations, and every later call returns that same
 * instance without rebuilding it. The map is keyed by strings, not by the key objects, so callers
 * look up with key.name(). Entries are added in source order with HashMap.put, so when the same
 * name is added twice the later value is the one kept.
 */
package com.drabenex.kingdoms.tracking;

import com.drabenex.gamescommon.analytics.CommonUserInfoKeys;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static members and no instance state; code uses it through the constants and
 * getTranslations.
 */
public class KingdomsUserInfoKeysTranslations {

    /**
     * Stored for SOCIAL_CLICK_CAMERA by the first of its two puts. The later put in the chat block
     * overwrites it with SOCIAL_CLICK_CAMERA_TRANSLATION, so a lookup of that key after the build
     * yields soci_clickcamera, not this code.
     */
    public static final String CHAT_TEST_TRANSLATION = "social_click_camera_test";
    /**
     * Unlike most constants here, this one has no TRANSLATION suffix. Its value is the key name in
     * lower case, and getTranslations stores it under KingdomsUserInfoKeys.JOIN_DATE.name().
     */
    public static final String JOIN_DATE = "join_date";
    /**
     * These two codes use the cont_ prefix. They are mapped from EDIT_QUESTION and
     * CONTENT_SEND_QUESTION, whose puts sit inside the navigation block of getTranslations rather
     * than in a group of their own.
     */
    public static final String EDIT_QUESTION_TRANSLATION = "cont_editquestion";
    public static final String CONTENT_SEND_QUESTION_TRANSLATION = "cont_sendquestion";

    // NAVIGATION
    public static final String NAVIGATION_ADD_LANGUAGE_TRANSLATION = "navi_addlanguage";
    /**
     * Navigation codes carry the navi_ prefix, but several values are shortened rather than
     * spelled out from the constant name. For example,
     * NAVIGATION_REMOVE_RECOMMENDED_CHANNEL_TRANSLATION is navi_removerecommendedch and
     * NAVIGATION_VIEW_MY_FOLLOWED_CHANNELS_TRANSLATION is navi_viewmyfollowedcha. Match codes by
     * their exact value, never by rebuilding them from the name.
     */
    public static final String NAVIGATION_ADD_QUESTION_TRANSLATION = "navi_addquestion";
    public static final String NAVIGATION_CHANGE_LANGUAGE_TRANSLATION = "navi_changelanguage";
    public static final String NAVIGATION_CREATE_CHANNEL_TRANSLATION = "navi_createchannel";
    public static final String NAVIGATION_DELETE_CHANNEL_TRANSLATION = "navi_deletechannel";
    public static final String NAVIGATION_GO_TO_PROGRESS_TAB_TRANSLATION = "navi_gotoprogresstab";
    public static final String NAVIGATION_OPEN_NOW_TRANSLATION = "navi_opennow";
    public static final String NAVIGATION_PICK_CHANNEL_TRANSLATION = "navi_pickchannel";
    /**
     * The constant names spell OPONENT while the values spell opponent. The map keys used with
     * them are KingdomsUserInfoKeys.NAVIGATION_PICK_OPONENT.name() and
     * NAVIGATION_SELECT_OPONENT.name(), so lookups go by the key's spelling, not the code's.
     */
    public static final String NAVIGATION_PICK_OPONENT_TRANSLATION = "navi_pickopponent";
    public static final String NAVIGATION_REMOVE_RECOMMENDED_CHANNEL_TRANSLATION = "navi_removerecommendedch";
    public static final String NAVIGATION_REPORT_CHANNEL_TRANSLATION = "navi_reportchannel";
    public static final String NAVIGATION_SELECT_CHANNEL_TRANSLATION = "navi_selectchannel";
    public static final String NAVIGATION_SELECT_OPONENT_TRANSLATION = "navi_selectopponent";
    public static final String NAVIGATION_SHOW_SECOND_CHANCE_TRANSLATION = "navi_showsecondchance";
    public static final String NAVIGATION_SHOW_VR_FOR_LIFE_TRANSLATION = "navi_showvrforlife";
    public static final String NAVIGATION_SUGGEST_QUESTION_TRANSLATION = "navi_suggestquestion";
    /**
     * The value reorders the words of the constant name (freelivestemp). It is what
     * NAVIGATION_TEMPORARY_UNLIMITED_FREE_LIVES maps to in getTranslations.
     */
    public static final String NAVIGATION_TEMPORARY_UNLIMITED_FREE_LIVES_TRANSLATION = "navi_freelivestemp";
    public static final String NAVIGATION_TRANSLATE_OWN_QUESTION_TRANSLATION = "navi_translateownq";
    public static final String NAVIGATION_TRANSLATE_QUESTION_TRANSLATION = "navi_translatequestion";
    public static final String NAVIGATION_UNLOCK_BOOK_TRANSLATION = "navi_unlockbook";
    public static final String NAVIGATION_VIEW_ALL_CHANNELS_TRANSLATION = "navi_viewallchannels";
    public static final String NAVIGATION_VIEW_CHANNELS_SEARCH_TRANSLATION = "navi_viewchannelssearch";
    public static final String NAVIGATION_VIEW_CHANNELS_TRANSLATION = "navi_viewchannels";
    public static final String NAVIGATION_VIEW_CHANNEL_HOME_TRANSLATION = "navi_viewchannelhome";
    public static final String NAVIGATION_VIEW_CHANNEL_REPORTS_TRANSLATION = "navi_viewchannelreports";
    public static final String NAVIGATION_VIEW_CHATS_TRANSLATION = "navi_viewchats";
    public static final String NAVIGATION_VIEW_CHAT_WINDOW_TRANSLATION = "navi_viewchatwindow";
    public static final String NAVIGATION_VIEW_DASHBOARD_TRANSLATION = "navi_viewdashboard";
    public static final String NAVIGATION_VIEW_FRIENDS_TRANSLATION = "navi_viewfriends";
    public static final String NAVIGATION_VIEW_GAME_ACTIVE_TRANSLATION = "navi_viewgameactive";
    public static final String NAVIGATION_VIEW_GAME_ENDED_TRANSLATION = "navi_viewgameended";
    public static final String NAVIGATION_VIEW_MY_FOLLOWED_CHANNELS_TRANSLATION = "navi_viewmyfollowedcha";
    public static final String NAVIGATION_VIEW_NEWGAME_TRANSLATION = "navi_viewnewgame";
    public static final String NAVIGATION_VIEW_NEWS_FEED_TRANSLATION = "navi_viewnewsfeed";
    public static final String NAVIGATION_VIEW_NEW_CHAT_TRANSLATION = "navi_viewnewchat";
    public static final String NAVIGATION_VIEW_NEW_GROUP_TRANSLATION = "navi_viewnewgroup";
    public static final String NAVIGATION_VIEW_PIRATE_CHALLENGE_TRANSLATION = "navi_viewpirchallenge";
    /**
     * This code and NAVIGATION_VIEW_PROFILE_SETTINGS_TRANSLATION are stored under keys taken from
     * CommonUserInfoKeys, not KingdomsUserInfoKeys. All the other navigation codes are stored
     * under KingdomsUserInfoKeys names.
     */
    public static final String NAVIGATION_VIEW_PROFILE_ACCOUNT_TRANSLATION = "navi_viewprofileaccount";
    public static final String NAVIGATION_VIEW_PROFILE_CHANNELS_TRANSLATION = "navi_viewprofilechannels";
    public static final String NAVIGATION_VIEW_PROFILE_OWN_TRANSLATION = "navi_viewprofileown";
    public static final String NAVIGATION_VIEW_PROFILE_SETTINGS_TRANSLATION = "navi_viewprofilesettings";
    public static final String NAVIGATION_VIEW_PROFILE_SOCIAL_TRANSLATION = "navi_viewprofilesocial";
    public static final String NAVIGATION_VIEW_PROFILE_STATS_TRANSLATION = "navi_viewprofilestats";
    public static final String NAVIGATION_VIEW_PROFILE_THIRD_TRANSLATION = "navi_viewprofilethird";
    public static final String NAVIGATION_VIEW_PROGRESS_TRANSLATION = "navi_viewprogress";
    public static final String NAVIGATION_VIEW_QUESTIONS_TRANSLATION = "navi_viewquestions";
    public static final String NAVIGATION_VIEW_Q_DISABLED_TRANSLATION = "navi_viewqdisabled";
    public static final String NAVIGATION_VIEW_Q_PUBLISHED_TRANSLATION = "navi_viewqpublished";
    public static final String NAVIGATION_VIEW_Q_SUGGESTED_TRANSLATION = "navi_viewqsuggested";
    public static final String NAVIGATION_VIEW_SHOP_TRANSLATION = "navi_viewshop";
    public static final String NAVIGATION_VIEW_SINGLE_CHAT_OPTIONS_TRANSLATION = "navi_viewsinglechatoptions";
    public static final String NAVIGATION_VOTE_QUESTIONS_TRANSLATION = "navi_votequestions";
    public static final String NAVIGATION_VIEW_CHANNEL_OWN_TRANSLATION = "navi_viewchannelown";
    /**
     * The four tab codes here follow no single pattern (chovertab, ranktab, qualitytab,
     * viewcctab). Each one is tied to its key only by its put in getTranslations.
     */
    public static final String NAVIGATION_VIEW_OVERVIEW_TAB_TRANSLATION = "navi_chovertab";
    public static final String NAVIGATION_VIEW_RANKING_TAB_TRANSLATION = "navi_ranktab";
    public static final String NAVIGATION_VIEW_QUALITY_TAB_TRANSLATION = "navi_qualitytab";
    public static final String NAVIGATION_VIEW_COMMUNITY_TAB_TRANSLATION = "navi_viewcctab";
    public static final String NAVIGATION_COMMUNITY_LEARN_MORE_TRANSLATION = "navi_cclearnmore";
    public static final String NAVIGATION_COMMUNITY_VIEW_ROLE_LIST_TRANSLATION = "navi_ccviewroleslist";
    public static final String NAVIGATION_COMMUNITY_VIEW_POINTS_LIST_TRANSLATION = "navi_ccviewpointslist";
    public static final String NAVIGATION_COMMUNITY_VIEW_ROLE_TRANSLATION = "navi_ccviewrole";

    // TUTORIALS
    public static final String CONVERSION_FOLLOW_CHANNEL_TUTORIAL_TRANSLATION = "conv_follow1stchannel";
    /**
     * Tutorial codes reuse the conv_ prefix of the conversion group rather than a prefix of their
     * own. getTranslations adds them in a separate block after the companion entries.
     */
    public static final String CONVERSION_CREATE_GAME_TUTORIAL_TRANSLATION = "conv_create1stgame";
    public static final String CONVERSION_CLOSE_TUTORIAL_TRANSLATION = "conv_closetutorial";

    // ACHIEVEMENTS
    public static final String SOCIAL_SHARE_ACHIEVEMENT_TRANSLATION = "soci_shareachievement";
    /**
     * The two achievement codes span two prefixes: sharing an achievement is a soci_ code and
     * winning one is a game_ code. Their puts are also in different blocks of getTranslations.
     */
    public static final String GAMEPLAY_ACHIEVEMENT_TRANSLATION = "game_achievementwon";

    // GAMEPLAY
    public static final String GAMEPLAY_USE_GAME_PU_TRANSLATION = "game_usegamepu";
    public static final String GAMEPLAY_USE_BOARD_PU_TRANSLATION = "game_useboardpu";
    public static final String GAMEPLAY_CREATE_SINGLE_CHANNEL_TRANSLATION = "game_createsinglechannel";
    public static final String GAMEPLAY_CREATE_MULTI_CHANNEL_TRANSLATION = "game_createmultichannel";
    public static final String GAMEPLAY_GAME_ACCEPTED_TRANSLATION = "game_acceptgame";
    public static final String GAMEPLAY_GAME_FINISH_TRANSLATION = "game_gamefinish";
    public static final String GAMEPLAY_GAME_REJECTED_TRANSLATION = "game_gamereject";
    public static final String GAMEPLAY_TURN_PLAYED_TRANSLATION = "game_turnplayed";
    public static final String GAMEPLAY_CROWN_WON_TRANSLATION = "game_crownwon";
    public static final String GAMEPLAY_CHANGE_TURN_TRANSLATION = "game_changeturn";
    public static final String GAMEPLAY_ZERO_LIVES_REACHED_TRANSLATION = "game_zerolivesreached";
    public static final String GAMEPLAY_OUT_OF_LIVES_TRANSLATION = "game_outoflives";
    public static final String GAMEPLAY_OUT_OF_COINS_TRANSLATION = "game_outofcoins";
    public static final String GAMEPLAY_OUT_OF_CRYSTALS_TRANSLATION = "game_outofcrystals";
    /**
     * This constant lacks the TRANSLATION suffix but is used the same way. It is the value stored
     * for GAMEPLAY_USE_SECOND_CHANCE.
     */
    public static final String GAMEPLAY_USE_SECOND_CHANCE = "game_usesecondchance";
    public static final String GAMEPLAY_START_PIRATE_CHALLENGE_TRANSLATION = "game_pirchallenge";
    public static final String GAMEPLAY_FINISH_PIRATE_CHALLENGE_TRANSLATION = "game_endpirchallenge";

    // MONETIZATION
    public static final String MONETIZATION_BUY_PU_TRANSLATION = "mone_buypu";
    /**
     * Only the two buy codes are constants. The other monetization codes (trading crystals, video
     * rewards, continuing the pirate challenge, lives and unlocking a book) are string literals
     * written directly into the puts of getTranslations.
     */
    public static final String MONETIZATION_BUY_PRODUCT_TRANSLATION = "mone_buyproduct";

    // CONVERSION
    public static final String CONVERSION_SHOW_LANDING_TRANSLATION = "conv_showlanding";
    public static final String CONVERSION_CLICK_BUTTON_TRANSLATION = "conv_clickbutton";
    public static final String CONVERSION_REGISTER_OK_TRANSLATION = "conv_registerok";
    public static final String CONVERSION_COUNTRY_CONFIRM_TRANSLATION = "conv_countryconfirm";

    // PROGRESS
    public static final String PROGRESS_USER_LEVEL_UP_TRANSLATION = "prog-levelup";
    /**
     * Progress codes put a hyphen after prog where the other groups put an underscore after their
     * prefix. Code that splits a code on one separator will not treat these the same as the rest.
     */
    public static final String PROGRESS_OPEN_NOW_TRANSLATION = "prog-opennow";
    public static final String PROGRESS_UNLOCK_BOOK_TRANSLATION = "prog-unlockbook";

    // COMPANION
    public static final String COMPANION_VIEW_SKIN_TRANSLATION = "comp_viewskin";
    /**
     * Every companion code uses the comp_ prefix. The companion puts come right after the progress
     * entries in getTranslations.
     */
    public static final String COMPANION_SELECT_SKIN_TRANSLATION = "comp_selectskin";
    public static final String COMPANION_VIEW_BUY_SKIN_TRANSLATION = "comp_viewbuyskin";
    public static final String COMPANION_BUY_SKIN_TRANSLATION = "comp_buyskin";
    public static final String COMPANION_GET_GIFT_TRANSLATION = "comp_getgift";
    public static final String COMPANION_VIEW_GIFT_TRANSLATION = "comp_viewgift";
    public static final String COMPANION_UNLOCK_COMPANION_TRANSLATION = "comp_unlockcomp";
    public static final String COMPANION_GIVE_REWARD_TRANSLATION = "comp_givereward";

    // CHANNELS
    public static final String CHANNELS_FOLLOW_CHANNEL_TRANSLATION = "chan_followchannel";
    /**
     * These chan_ codes cover following, unfollowing and creating a channel. Creating a channel as
     * part of gameplay is tracked separately with the game_createsinglechannel and
     * game_createmultichannel codes.
     */
    public static final String CHANNELS_UNFOLLOW_CHANNEL_TRANSLATION = "chan_unfollowchannel";
    public static final String CHANNELS_CHANNEL_CREATED_TRANSLATION = "chan_channelcreated";

    // SOCIAL
    public static final String SOCIAL_SEND_EXTRA_LIVE_TRANSLATION = "soci_sendextralive";
    /**
     * getTranslations stores SOCIAL_SEND_EXTRA_LIVE and SOCIAL_FOLLOW_PLAYER under
     * CommonUserInfoKeys names; it stores every other social entry under KingdomsUserInfoKeys
     * names.
     */
    public static final String SOCIAL_SHARE_QUESTION_TRANSLATION = "soci_sharequestion";
    public static final String SOCIAL_SHARE_OWN_PROFILE_TRANSLATION = "soci_shareownprofile";
    public static final String SOCIAL_SHARE_RESULT_TRANSLATION = "soci_shareresult";
    public static final String SOCIAL_SHARE_CHANNEL_PROFILE_TRANSLATION = "soci_sharechannelprofile";
    public static final String SOCIAL_FOLLOW_PLAYER_TRANSLATION = "soci_followplayer";
    public static final String SOCIAL_COPY_MESSAGE_TRANSLATION = "soci_copymessage";
    public static final String SOCIAL_DELETE_MESSAGE_TRANSLATION = "soci_deletemessage";
    public static final String SOCIAL_FORWARD_MESSAGE_TRANSLATION = "soci_forwardmessage";
    public static final String SOCIAL_SEND_MESSAGE_TRANSLATION = "soci_sendmessage";
    public static final String SOCIAL_CLICK_CAMERA_TRANSLATION = "soci_clickcamera";
    public static final String SOCIAL_CLICK_GALLERY_TRANSLATION = "soci_clickgallery";
    public static final String SOCIAL_SHOW_PREVIOUS_MESSAGES_TRANSLATION = "soci_showpreviousmessages";
    public static final String SOCIAL_SINGLE_CHAT_OPTIONS_TRANSLATION = "soci_singlechatoptions";
    public static final String SOCIAL_CREATE_GROUP_CHAT_TRANSLATION = "navi_creategroupchat";

    // RESOURCES
    public static final String CONVERSION_CREATE_CONVERSATION_TRANSLATION = "conv_createconversation";

    /**
     * Lazily filled cache shared by all callers; null means the map has not been built yet. It is
     * private and touched only inside the synchronized getTranslations, so the class lock guards
     * every read and write of it.
     */
    private static Map<String, String> cachedTranslations = null;


    /**
     * Returns the key-name-to-code map, building it on the first call. The method is synchronized
     * on the class, so a thread that arrives during the first build waits, then takes the fast
     * path and gets the filled map instead of starting a second build. The result is the cached
     * instance itself, not a copy, so a caller that changes it changes what every later caller
     * sees. Example: after the build, get(KingdomsUserInfoKeys.GAMEPLAY_CROWN_WON.name()) gives
     * game_crownwon.
     */
    public static synchronized Map<String, String> getTranslations() {
        // Fast path: once built, the field is never reset, so this returns the same map on every
        // call after the first.
        if (cachedTranslations != null) {
            return cachedTranslations;
        }

        // The field is assigned before the puts. Because all access is under the lock, no other
        // caller can see the map half filled. If a put throws, though, the partly filled map stays
        // cached and later calls return it as is.
        cachedTranslations = new HashMap();
        // Conversion keys come from CommonUserInfoKeys. The key is the string from name(); for an
        // enum constant that is its declared identifier, giving the entry CONVERSION_SHOW_LANDING
        // -> conv_showlanding.
        cachedTranslations.put(CommonUserInfoKeys.CONVERSION_SHOW_LANDING.name(), CONVERSION_SHOW_LANDING_TRANSLATION);
        cachedTranslations.put(CommonUserInfoKeys.CONVERSION_CLICK_BUTTON.name(), CONVERSION_CLICK_BUTTON_TRANSLATION);
        cachedTranslations.put(CommonUserInfoKeys.CONVERSION_REGISTER_OK.name(), CONVERSION_REGISTER_OK_TRANSLATION);
        cachedTranslations.put(CommonUserInfoKeys.CONVERSION_COUNTRY_CONFIRM.name(), CONVERSION_COUNTRY_CONFIRM_TRANSLATION);

        // These two profile keys come from CommonUserInfoKeys, while the later navigation keys
        // come from KingdomsUserInfoKeys. Both sources share one string key space, so two
        // constants with the same name would collide and the later put would win.
        cachedTranslations.put(CommonUserInfoKeys.NAVIGATION_VIEW_PROFILE_SETTINGS.name(), NAVIGATION_VIEW_PROFILE_SETTINGS_TRANSLATION);
        cachedTranslations.put(CommonUserInfoKeys.NAVIGATION_VIEW_PROFILE_ACCOUNT.name(), NAVIGATION_VIEW_PROFILE_ACCOUNT_TRANSLATION);

        cachedTranslations.put(CommonUserInfoKeys.SOCIAL_FOLLOW_PLAYER.name(), SOCIAL_FOLLOW_PLAYER_TRANSLATION);
        cachedTranslations.put(CommonUserInfoKeys.SOCIAL_SEND_EXTRA_LIVE.name(), SOCIAL_SEND_EXTRA_LIVE_TRANSLATION);

        // From here to the end of the method, every key is taken from KingdomsUserInfoKeys.
        cachedTranslations.put(KingdomsUserInfoKeys.PROGRESS_UNLOCK_BOOK.name(), PROGRESS_UNLOCK_BOOK_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.PROGRESS_OPEN_NOW.name(), PROGRESS_OPEN_NOW_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.PROGRESS_USER_LEVEL_UP.name(), PROGRESS_USER_LEVEL_UP_TRANSLATION);

        cachedTranslations.put(KingdomsUserInfoKeys.COMPANION_VIEW_SKIN.name(), COMPANION_VIEW_SKIN_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.COMPANION_SELECT_SKIN.name(), COMPANION_SELECT_SKIN_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.COMPANION_VIEW_BUY_SKIN.name(), COMPANION_VIEW_BUY_SKIN_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.COMPANION_BUY_SKIN.name(), COMPANION_BUY_SKIN_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.COMPANION_GET_GIFT.name(), COMPANION_GET_GIFT_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.COMPANION_UNLOCK_COMPANION.name(), COMPANION_UNLOCK_COMPANION_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.COMPANION_GIVE_REWARD.name(), COMPANION_GIVE_REWARD_TRANSLATION);

        // Tutorial entries map to conv_ codes even though they are added apart from the conversion
        // keys at the top of the method.
        cachedTranslations.put(KingdomsUserInfoKeys.CONVERSION_FOLLOW_CHANNEL_TUTORIAL.name(), CONVERSION_FOLLOW_CHANNEL_TUTORIAL_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.CONVERSION_CREATE_GAME_TUTORIAL.name(), CONVERSION_CREATE_GAME_TUTORIAL_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.CONVERSION_CLOSE_TUTORIAL.name(), CONVERSION_CLOSE_TUTORIAL_TRANSLATION);

        // Gameplay entries. Their order among themselves does not matter because each key name in
        // this block is distinct.
        cachedTranslations.put(KingdomsUserInfoKeys.GAMEPLAY_ACHIEVEMENT.name(), GAMEPLAY_ACHIEVEMENT_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.GAMEPLAY_CREATE_SINGLE_CHANNEL.name(), GAMEPLAY_CREATE_SINGLE_CHANNEL_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.GAMEPLAY_CREATE_MULTI_CHANNEL.name(), GAMEPLAY_CREATE_MULTI_CHANNEL_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.GAMEPLAY_GAME_ACCEPTED.name(), GAMEPLAY_GAME_ACCEPTED_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.GAMEPLAY_GAME_REJECTED.name(), GAMEPLAY_GAME_REJECTED_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.GAMEPLAY_USE_BOARD_PU.name(), GAMEPLAY_USE_BOARD_PU_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.GAMEPLAY_USE_GAME_PU.name(), GAMEPLAY_USE_GAME_PU_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.GAMEPLAY_TURN_PLAYED.name(), GAMEPLAY_TURN_PLAYED_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.GAMEPLAY_CROWN_WON.name(), GAMEPLAY_CROWN_WON_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.GAMEPLAY_OUT_OF_LIVES.name(), GAMEPLAY_OUT_OF_LIVES_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.GAMEPLAY_OUT_OF_COINS.name(), GAMEPLAY_OUT_OF_COINS_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.GAMEPLAY_OUT_OF_CRYSTALS.name(), GAMEPLAY_OUT_OF_CRYSTALS_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.GAMEPLAY_GAME_FINISH.name(), GAMEPLAY_GAME_FINISH_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.GAMEPLAY_ZERO_LIVES_REACHED.name(), GAMEPLAY_ZERO_LIVES_REACHED_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.GAMEPLAY_USE_SECOND_CHANCE.name(), GAMEPLAY_USE_SECOND_CHANCE);
        cachedTranslations.put(KingdomsUserInfoKeys.GAMEPLAY_START_PIRATE_CHALLENGE.name(), GAMEPLAY_START_PIRATE_CHALLENGE_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.GAMEPLAY_FINISH_PIRATE_CHALLENGE.name(), GAMEPLAY_FINISH_PIRATE_CHALLENGE_TRANSLATION);

        cachedTranslations.put(KingdomsUserInfoKeys.MONETIZATION_BUY_PRODUCT.name(), MONETIZATION_BUY_PRODUCT_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.MONETIZATION_BUY_PU.name(), MONETIZATION_BUY_PU_TRANSLATION);
        // These five monetization codes exist only as literals in this block. Renaming one means
        // editing its put here, since no constant above holds it.
        cachedTranslations.put(KingdomsUserInfoKeys.MONETIZATION_TRADE_CRYSTALS.name(), "mone_tradecrystals");
        cachedTranslations.put(KingdomsUserInfoKeys.MONETIZATION_VR_FOR_PRODUCT.name(), "mone_vrforproduct");
        cachedTranslations.put(KingdomsUserInfoKeys.MONETIZATION_VR_TO_CONTINUE_PIRATE_CHALLENGE.name(), "mone_vrtocontinuepircha");
        cachedTranslations.put(KingdomsUserInfoKeys.MONETIZATION_WIN_LIFE_VR.name(), "mone_buylivesvr");
        cachedTranslations.put(KingdomsUserInfoKeys.MONETIZATION_UNLOCK_BOOK.name(), "mone_unlockbook");

        cachedTranslations.put(KingdomsUserInfoKeys.CHANNELS_FOLLOW_CHANNEL.name(), CHANNELS_FOLLOW_CHANNEL_TRANSLATION);

        cachedTranslations.put(KingdomsUserInfoKeys.CHANNELS_UNFOLLOW_CHANNEL.name(), CHANNELS_UNFOLLOW_CHANNEL_TRANSLATION);

        cachedTranslations.put(KingdomsUserInfoKeys.CHANNELS_CHANNEL_CREATED.name(), CHANNELS_CHANNEL_CREATED_TRANSLATION);

        cachedTranslations.put(KingdomsUserInfoKeys.SOCIAL_SHARE_QUESTION.name(), SOCIAL_SHARE_QUESTION_TRANSLATION);

        cachedTranslations.put(KingdomsUserInfoKeys.SOCIAL_SHARE_OWN_PROFILE.name(), SOCIAL_SHARE_OWN_PROFILE_TRANSLATION);

        cachedTranslations.put(KingdomsUserInfoKeys.SOCIAL_SHARE_RESULT.name(), SOCIAL_SHARE_RESULT_TRANSLATION);

        cachedTranslations.put(KingdomsUserInfoKeys.SOCIAL_SHARE_CHANNEL_PROFILE.name(), SOCIAL_SHARE_CHANNEL_PROFILE_TRANSLATION);

        // The achievement-sharing key is added with the social entries, while the achievement-won
        // key was added with the gameplay entries.
        cachedTranslations.put(KingdomsUserInfoKeys.SOCIAL_SHARE_ACHIEVEMENT.name(), SOCIAL_SHARE_ACHIEVEMENT_TRANSLATION);

        // Navigation entries, not in the order the constants are declared above. Check the whole
        // method for an existing put of the same name before adding a key, since a repeated name
        // silently replaces the earlier value.
        cachedTranslations.put(KingdomsUserInfoKeys.NAVIGATION_SELECT_OPONENT.name(), NAVIGATION_SELECT_OPONENT_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.NAVIGATION_VIEW_MY_FOLLOWED_CHANNELS.name(), NAVIGATION_VIEW_MY_FOLLOWED_CHANNELS_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.NAVIGATION_VIEW_GAME_ENDED.name(), NAVIGATION_VIEW_GAME_ENDED_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.NAVIGATION_PICK_CHANNEL.name(), NAVIGATION_PICK_CHANNEL_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.NAVIGATION_VIEW_CHANNEL_HOME.name(), NAVIGATION_VIEW_CHANNEL_HOME_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.NAVIGATION_VIEW_QUESTIONS.name(), NAVIGATION_VIEW_QUESTIONS_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.NAVIGATION_VIEW_SHOP.name(), NAVIGATION_VIEW_SHOP_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.NAVIGATION_VIEW_NEWS_FEED.name(), NAVIGATION_VIEW_NEWS_FEED_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.NAVIGATION_VIEW_DASHBOARD.name(), NAVIGATION_VIEW_DASHBOARD_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.NAVIGATION_VIEW_NEWGAME.name(), NAVIGATION_VIEW_NEWGAME_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.NAVIGATION_VIEW_PIRATE_CHALLENGE.name(), NAVIGATION_VIEW_PIRATE_CHALLENGE_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.NAVIGATION_VIEW_PROFILE_THIRD.name(), NAVIGATION_VIEW_PROFILE_THIRD_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.NAVIGATION_VIEW_ALL_CHANNELS.name(), NAVIGATION_VIEW_ALL_CHANNELS_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.NAVIGATION_VIEW_NEW_CHAT.name(), NAVIGATION_VIEW_NEW_CHAT_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.NAVIGATION_SHOW_SECOND_CHANCE.name(), NAVIGATION_SHOW_SECOND_CHANCE_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.NAVIGATION_SHOW_VR_FOR_LIFE.name(), NAVIGATION_SHOW_VR_FOR_LIFE_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.NAVIGATION_TEMPORARY_UNLIMITED_FREE_LIVES.name(), NAVIGATION_TEMPORARY_UNLIMITED_FREE_LIVES_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.NAVIGATION_VIEW_CHANNELS_SEARCH.name(), NAVIGATION_VIEW_CHANNELS_SEARCH_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.NAVIGATION_VIEW_FRIENDS.name(), NAVIGATION_VIEW_FRIENDS_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.NAVIGATION_VIEW_PROGRESS.name(), NAVIGATION_VIEW_PROGRESS_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.NAVIGATION_GO_TO_PROGRESS_TAB.name(), NAVIGATION_GO_TO_PROGRESS_TAB_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.NAVIGATION_VIEW_PROFILE_OWN.name(), NAVIGATION_VIEW_PROFILE_OWN_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.NAVIGATION_VIEW_PROFILE_SOCIAL.name(), NAVIGATION_VIEW_PROFILE_SOCIAL_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.NAVIGATION_VIEW_PROFILE_STATS.name(), NAVIGATION_VIEW_PROFILE_STATS_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.NAVIGATION_VIEW_PROFILE_CHANNELS.name(), NAVIGATION_VIEW_PROFILE_CHANNELS_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.NAVIGATION_SUGGEST_QUESTION.name(), NAVIGATION_SUGGEST_QUESTION_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.NAVIGATION_VOTE_QUESTIONS.name(), NAVIGATION_VOTE_QUESTIONS_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.NAVIGATION_REPORT_CHANNEL.name(), NAVIGATION_REPORT_CHANNEL_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.NAVIGATION_ADD_LANGUAGE.name(), NAVIGATION_ADD_LANGUAGE_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.NAVIGATION_CHANGE_LANGUAGE.name(), NAVIGATION_CHANGE_LANGUAGE_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.NAVIGATION_SELECT_CHANNEL.name(), NAVIGATION_SELECT_CHANNEL_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.NAVIGATION_PICK_OPONENT.name(), NAVIGATION_PICK_OPONENT_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.NAVIGATION_OPEN_NOW.name(), NAVIGATION_OPEN_NOW_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.NAVIGATION_UNLOCK_BOOK.name(), NAVIGATION_UNLOCK_BOOK_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.NAVIGATION_VIEW_GAME_ACTIVE.name(), NAVIGATION_VIEW_GAME_ACTIVE_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.NAVIGATION_REMOVE_RECOMMENDED_CHANNEL.name(), NAVIGATION_REMOVE_RECOMMENDED_CHANNEL_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.NAVIGATION_VIEW_CHANNELS.name(), NAVIGATION_VIEW_CHANNELS_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.NAVIGATION_CREATE_CHANNEL.name(), NAVIGATION_CREATE_CHANNEL_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.NAVIGATION_VIEW_CHANNEL_OWN.name(), NAVIGATION_VIEW_CHANNEL_OWN_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.NAVIGATION_TRANSLATE_OWN_QUESTION.name(), NAVIGATION_TRANSLATE_OWN_QUESTION_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.NAVIGATION_TRANSLATE_QUESTION.name(), NAVIGATION_TRANSLATE_QUESTION_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.NAVIGATION_ADD_QUESTION.name(), NAVIGATION_ADD_QUESTION_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.NAVIGATION_VIEW_CHANNEL_REPORTS.name(), NAVIGATION_VIEW_CHANNEL_REPORTS_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.NAVIGATION_DELETE_CHANNEL.name(), NAVIGATION_DELETE_CHANNEL_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.NAVIGATION_VIEW_Q_PUBLISHED.name(), NAVIGATION_VIEW_Q_PUBLISHED_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.NAVIGATION_VIEW_Q_SUGGESTED.name(), NAVIGATION_VIEW_Q_SUGGESTED_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.NAVIGATION_VIEW_Q_DISABLED.name(), NAVIGATION_VIEW_Q_DISABLED_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.NAVIGATION_VIEW_OVERVIEW_TAB.name(), NAVIGATION_VIEW_OVERVIEW_TAB_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.NAVIGATION_VIEW_RANKING_TAB.name(), NAVIGATION_VIEW_RANKING_TAB_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.NAVIGATION_VIEW_QUALITY_TAB.name(), NAVIGATION_VIEW_QUALITY_TAB_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.NAVIGATION_VIEW_COMMUNITY_TAB.name(), NAVIGATION_VIEW_COMMUNITY_TAB_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.NAVIGATION_COMMUNITY_LEARN_MORE.name(), NAVIGATION_COMMUNITY_LEARN_MORE_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.NAVIGATION_COMMUNITY_VIEW_ROLE_LIST.name(), NAVIGATION_COMMUNITY_VIEW_ROLE_LIST_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.NAVIGATION_COMMUNITY_VIEW_POINTS_LIST.name(), NAVIGATION_COMMUNITY_VIEW_POINTS_LIST_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.NAVIGATION_COMMUNITY_VIEW_ROLE.name(), NAVIGATION_COMMUNITY_VIEW_ROLE_TRANSLATION);
        // These four entries are not navigation keys despite their place in the method. Only the
        // order of puts decides what a repeated name ends up holding, not which group a put sits
        // in.
        cachedTranslations.put(KingdomsUserInfoKeys.EDIT_QUESTION.name(), EDIT_QUESTION_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.CONTENT_SEND_QUESTION.name(), CONTENT_SEND_QUESTION_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.JOIN_DATE.name(), JOIN_DATE);
        // First of two puts for SOCIAL_CLICK_CAMERA. It stores social_click_camera_test, which is
        // replaced by the later put in the chat block.
        cachedTranslations.put(KingdomsUserInfoKeys.SOCIAL_CLICK_CAMERA.name(), CHAT_TEST_TRANSLATION);

        // Chat entries: viewing chat lists and windows, message actions, creating conversations
        // and groups, and single-chat options.
        cachedTranslations.put(KingdomsUserInfoKeys.NAVIGATION_VIEW_CHATS.name(), NAVIGATION_VIEW_CHATS_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.NAVIGATION_VIEW_CHAT_WINDOW.name(), NAVIGATION_VIEW_CHAT_WINDOW_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.NAVIGATION_VIEW_SINGLE_CHAT_OPTIONS.name(), NAVIGATION_VIEW_SINGLE_CHAT_OPTIONS_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.SOCIAL_COPY_MESSAGE.name(), SOCIAL_COPY_MESSAGE_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.SOCIAL_DELETE_MESSAGE.name(), SOCIAL_DELETE_MESSAGE_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.SOCIAL_SEND_MESSAGE.name(), SOCIAL_SEND_MESSAGE_TRANSLATION);
        // Second put for this key. HashMap.put replaces the earlier social_click_camera_test
        // value, so get(KingdomsUserInfoKeys.SOCIAL_CLICK_CAMERA.name()) returns soci_clickcamera,
        // and the map holds one entry for the name, not two.
        cachedTranslations.put(KingdomsUserInfoKeys.SOCIAL_CLICK_CAMERA.name(), SOCIAL_CLICK_CAMERA_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.SOCIAL_CLICK_GALLERY.name(), SOCIAL_CLICK_GALLERY_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.SOCIAL_SHOW_PREVIOUS_MESSAGES.name(), SOCIAL_SHOW_PREVIOUS_MESSAGES_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.CONVERSION_CREATE_CONVERSATION.name(), CONVERSION_CREATE_CONVERSATION_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.NAVIGATION_VIEW_NEW_GROUP.name(), NAVIGATION_VIEW_NEW_GROUP_TRANSLATION);
        // The social group-chat key maps to a navi_ code, so a code's prefix does not always match
        // the category of the key it is stored under.
        cachedTranslations.put(KingdomsUserInfoKeys.SOCIAL_CREATE_GROUP_CHAT.name(), SOCIAL_CREATE_GROUP_CHAT_TRANSLATION);
        cachedTranslations.put(KingdomsUserInfoKeys.SOCIAL_SINGLE_CHAT_OPTIONS.name(), SOCIAL_SINGLE_CHAT_OPTIONS_TRANSLATION);

        // Map.get returns null for any name not put above, so callers need their own handling for
        // keys absent from this list.
        return cachedTranslations;
    }
}
