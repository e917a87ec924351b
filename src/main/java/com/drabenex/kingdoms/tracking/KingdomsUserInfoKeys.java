/*
 * Defines the game's analytics keys as shared constants, each a KingdomsUserInfoKeys object built
 * once from a fixed string when Java first initializes the class. Every constant is declared as
 * UserInfoKey, so callers only see that type, and this subclass just supplies the strings. The
 * protected constructor passes each string straight to CommonUserInfoKeys, which Java initializes
 * before any field here. The strings come in two styles: lower-case snake_case names near the top
 * and bottom, and capitalized "Prefix - Action" phrases in between.
 */
package com.drabenex.kingdoms.tracking;

import com.drabenex.gamescommon.analytics.CommonUserInfoKeys;
import com.drabenex.useranalytics.UserInfoKey;

/**
 * Extending CommonUserInfoKeys lets these constants sit beside the common keys and be passed
 * wherever a UserInfoKey is expected; the assignments below compile only because this type is a
 * UserInfoKey.
 */
public class KingdomsUserInfoKeys extends CommonUserInfoKeys {

    /**
     * The string given to the constructor, not the constant name, is the key value; changing a
     * string changes what every user of that constant gets, even if the name stays the same.
     */
    public final static UserInfoKey USER_ID = new KingdomsUserInfoKeys("user_id");
    /**
     * Its key string is "module_1000", and nothing here links it to USER_ID; whatever value goes
     * with it is supplied by the caller.
     */
    public final static UserInfoKey USER_ID_MODULE_1000 = new KingdomsUserInfoKeys("module_1000");

    /**
     * USERNAME and FACEBOOK_NAME are distinct strings, so they name two separate entries rather
     * than one.
     */
    public final static UserInfoKey USERNAME = new KingdomsUserInfoKeys("username");
    public final static UserInfoKey FACEBOOK_NAME = new KingdomsUserInfoKeys("facebook_name");

    public final static UserInfoKey LIVES_LIMIT = new KingdomsUserInfoKeys("lives_limit");
    /**
     * LAST_USER_PLAY and LAST_USER_CHAT each have a paired _ID key with its own string; the pairs
     * are independent keys, and keeping them consistent is up to the code that sets them.
     */
    public final static UserInfoKey LAST_USER_PLAY = new KingdomsUserInfoKeys("last_user_play");
    public final static UserInfoKey LAST_USER_PLAY_ID = new KingdomsUserInfoKeys("last_user_play_id");
    public final static UserInfoKey LAST_USER_CHAT = new KingdomsUserInfoKeys("last_user_chat");
    public final static UserInfoKey LAST_USER_CHAT_ID = new KingdomsUserInfoKeys("last_user_chat_id");
    public final static UserInfoKey LAST_MOVE_DATE = new KingdomsUserInfoKeys("last_move_date");
    public final static UserInfoKey FRIENDS_COUNT = new KingdomsUserInfoKeys("friends_count");
    public final static UserInfoKey GAMES_OPEN = new KingdomsUserInfoKeys("games_open");

    /**
     * Coins and crystals each get their own balance key, matching the separate OUT_OF_COINS and
     * OUT_OF_CRYSTALS keys further down.
     */
    public final static UserInfoKey COINS_BALANCE = new KingdomsUserInfoKeys("coins_balance");
    public final static UserInfoKey CRYSTALS_BALANCE = new KingdomsUserInfoKeys("crystals_balance");

    public final static UserInfoKey QUESTIONS_ANSWERED = new KingdomsUserInfoKeys("questions_answered");

    /**
     * Both preference keys share the "prefs_" prefix, which sets them apart from the counters and
     * dates around them.
     */
    public final static UserInfoKey PREFS_NOTIFICATIONS_ENABLED = new KingdomsUserInfoKeys("prefs_notifications_enabled");
    public final static UserInfoKey PREFS_NEWSLETTER_ENABLED = new KingdomsUserInfoKeys("prefs_newsletter_enabled");

    /**
     * Constant name and string differ here: the string is "tag", so code that looks this key up by
     * value must use "tag", not the constant's name.
     */
    public final static UserInfoKey AB_TESTING_GROUP = new KingdomsUserInfoKeys("tag");

    /**
     * DAYS_SINCE_JOIN and JOIN_DATE are separate keys and nothing here derives one from the other,
     * so a caller that sets one must also set the other if both are to agree.
     */
    public final static UserInfoKey DAYS_SINCE_JOIN = new KingdomsUserInfoKeys("days_since_join");
    public final static UserInfoKey JOIN_DATE = new KingdomsUserInfoKeys("join_date");

    /**
     * From here on most strings are capitalized phrases with spaces; match case exactly, since
     * "Out of Lives" and "Gameplay - Out of lives" are different strings.
     */
    public final static UserInfoKey REGISTER_COMPLETE = new KingdomsUserInfoKeys("Registration Completed");

    public final static UserInfoKey GAME_WON = new KingdomsUserInfoKeys("Game Won");

    /**
     * OUT_OF_LIVES, OUT_OF_COINS and OUT_OF_CRYSTALS have Gameplay counterparts further down with
     * different strings, so the two sets are distinct keys and callers must pick the one they
     * mean.
     */
    public final static UserInfoKey OUT_OF_LIVES = new KingdomsUserInfoKeys("Out of Lives");

    public final static UserInfoKey OUT_OF_COINS = new KingdomsUserInfoKeys("Out of Coins");

    public final static UserInfoKey OUT_OF_CRYSTALS = new KingdomsUserInfoKeys("Out of Crystals");

    /**
     * BUY_PRODUCT holds "Click Buy Product", distinct from MONETIZATION_BUY_PRODUCT further down,
     * whose string is "Monetization - Buy Product".
     */
    public final static UserInfoKey BUY_PRODUCT = new KingdomsUserInfoKeys("Click Buy Product");

    /**
     * These share the "Conversion - " prefix; CONVERSION_CREATE_CONVERSATION further down uses it
     * too but adds a second dash, "Conversion - Create - Conversation".
     */
    public final static UserInfoKey CONVERSION_FOLLOW_CHANNEL_TUTORIAL = new KingdomsUserInfoKeys("Conversion - Follow 1st channel");
    public final static UserInfoKey CONVERSION_CREATE_GAME_TUTORIAL = new KingdomsUserInfoKeys("Conversion - Create 1st game");
    public final static UserInfoKey CONVERSION_CLOSE_TUTORIAL = new KingdomsUserInfoKeys("Conversion - Close tutorial");

    /**
     * Every Gameplay key begins with "Gameplay - ", but the rest does not always match the
     * constant name; GAMEPLAY_GAME_REJECTED, for example, holds "Game Reject".
     */
    public final static UserInfoKey GAMEPLAY_ACHIEVEMENT = new KingdomsUserInfoKeys("Gameplay - Achievement Won");
    /**
     * "static final" here and "final static" elsewhere are the same modifiers; Java accepts either
     * order.
     */
    public static final UserInfoKey GAMEPLAY_CREATE_SINGLE_CHANNEL = new KingdomsUserInfoKeys("Gameplay - Create Single Channel");
    public static final UserInfoKey GAMEPLAY_CREATE_MULTI_CHANNEL = new KingdomsUserInfoKeys("Gameplay - Create Multi Channel");
    public final static UserInfoKey GAMEPLAY_GAME_ACCEPTED = new KingdomsUserInfoKeys("Gameplay - Accept Game");
    public final static UserInfoKey GAMEPLAY_GAME_REJECTED = new KingdomsUserInfoKeys("Gameplay - Game Reject");
    public final static UserInfoKey GAMEPLAY_USE_BOARD_PU = new KingdomsUserInfoKeys("Gameplay - Use Board PU");
    public final static UserInfoKey GAMEPLAY_USE_GAME_PU = new KingdomsUserInfoKeys("Gameplay - Use Game PU");
    public final static UserInfoKey GAMEPLAY_TURN_PLAYED = new KingdomsUserInfoKeys("Gameplay - Turn played");
    public final static UserInfoKey GAMEPLAY_CROWN_WON = new KingdomsUserInfoKeys("Gameplay - Crown won");
    public final static UserInfoKey GAMEPLAY_OUT_OF_LIVES = new KingdomsUserInfoKeys("Gameplay - Out of lives");
    public final static UserInfoKey GAMEPLAY_OUT_OF_COINS = new KingdomsUserInfoKeys("Gameplay - Out of Coins");
    public final static UserInfoKey GAMEPLAY_OUT_OF_CRYSTALS = new KingdomsUserInfoKeys("Gameplay - Out of Crystals");
    public final static UserInfoKey GAMEPLAY_GAME_FINISH = new KingdomsUserInfoKeys("Gameplay - Game finish");
    /**
     * GAMEPLAY_ZERO_LIVES_REACHED and GAMEPLAY_OUT_OF_LIVES are two separate strings, so each is
     * its own key.
     */
    public final static UserInfoKey GAMEPLAY_ZERO_LIVES_REACHED = new KingdomsUserInfoKeys("Gameplay - Zero lives reached");
    public final static UserInfoKey GAMEPLAY_USE_SECOND_CHANCE = new KingdomsUserInfoKeys("Gameplay - Use Second Chance");
    public final static UserInfoKey GAMEPLAY_START_PIRATE_CHALLENGE = new KingdomsUserInfoKeys("Gameplay - Start Pirate Challenge");
    public final static UserInfoKey GAMEPLAY_FINISH_PIRATE_CHALLENGE = new KingdomsUserInfoKeys("Gameplay - Finish Pirate Challenge");

    public final static UserInfoKey MONETIZATION_BUY_PRODUCT = new KingdomsUserInfoKeys("Monetization - Buy Product");
    public final static UserInfoKey MONETIZATION_BUY_PU = new KingdomsUserInfoKeys("Monetization - Buy PU");
    /**
     * The string reads "Monetization - Buy Inf Lives", unlike the constant name, and references
     * must use the constant name exactly as it is spelled.
     */
    public static final UserInfoKey MONETIZATION_BUY_TEMPORARY_INFINTE_LIVES = new KingdomsUserInfoKeys("Monetization - Buy Inf Lives");
    public static final UserInfoKey MONETIZATION_TRADE_CRYSTALS = new KingdomsUserInfoKeys("Monetization - Trade Crystals");
    public final static UserInfoKey MONETIZATION_VR_FOR_PRODUCT = new KingdomsUserInfoKeys("Monetization - VR for Product");
    public static final UserInfoKey MONETIZATION_VR_TO_CONTINUE_PIRATE_CHALLENGE = new KingdomsUserInfoKeys("Monetization - VR to Continue Pirate Challenge");
    public final static UserInfoKey MONETIZATION_WIN_LIFE_VR = new KingdomsUserInfoKeys("Monetization - Win Life by VR");
    /**
     * There are three unlock-book keys with different prefixes: "Monetization - Unlock Book" here,
     * "Progress - Unlock book" and "Navigation - Unlock bookImage" below; each is a separate key.
     */
    public final static UserInfoKey MONETIZATION_UNLOCK_BOOK = new KingdomsUserInfoKeys("Monetization - Unlock Book");

    /**
     * Channel keys here use the plural "Channels - " prefix, while the channel screens further
     * down sit under "Navigation - ".
     */
    public final static UserInfoKey CHANNELS_FOLLOW_CHANNEL = new KingdomsUserInfoKeys("Channels - Follow channel");
    public final static UserInfoKey CHANNELS_UNFOLLOW_CHANNEL = new KingdomsUserInfoKeys("Channels - Unfollow channel");
    public final static UserInfoKey CHANNELS_CHANNEL_CREATED = new KingdomsUserInfoKeys("Channels - Channel created");

    /**
     * Five distinct Share strings; the chat keys further down share the "Social - " prefix but not
     * the Share wording.
     */
    public final static UserInfoKey SOCIAL_SHARE_QUESTION = new KingdomsUserInfoKeys("Social - Share Question");
    public final static UserInfoKey SOCIAL_SHARE_OWN_PROFILE = new KingdomsUserInfoKeys("Social - Share Own Profile");
    public final static UserInfoKey SOCIAL_SHARE_RESULT = new KingdomsUserInfoKeys("Social - Share Result");
    public final static UserInfoKey SOCIAL_SHARE_CHANNEL_PROFILE = new KingdomsUserInfoKeys("Social - Share Channel Profile");
    public final static UserInfoKey SOCIAL_SHARE_ACHIEVEMENT = new KingdomsUserInfoKeys("Social - Share Achievement");

    public final static UserInfoKey PROGRESS_UNLOCK_BOOK = new KingdomsUserInfoKeys("Progress - Unlock book");
    /**
     * PROGRESS_OPEN_NOW and NAVIGATION_OPEN_NOW differ only by prefix, "Progress - " versus
     * "Navigation - ", so they are two keys.
     */
    public final static UserInfoKey PROGRESS_OPEN_NOW = new KingdomsUserInfoKeys("Progress - Open now");
    public final static UserInfoKey PROGRESS_USER_LEVEL_UP = new KingdomsUserInfoKeys("Progress - Level up");

    /**
     * Many strings here and in the Navigation group contain "CompanionView" where the constant
     * name says VIEW, so the constant name alone does not show the key text; check the string when
     * matching keys by value.
     */
    public final static UserInfoKey COMPANION_VIEW_SKIN = new KingdomsUserInfoKeys("Companion - CompanionView Skin");
    public final static UserInfoKey COMPANION_SELECT_SKIN = new KingdomsUserInfoKeys("Companion - Select Skin");
    public final static UserInfoKey COMPANION_VIEW_BUY_SKIN = new KingdomsUserInfoKeys("Companion - CompanionView Buy Skin");
    public final static UserInfoKey COMPANION_BUY_SKIN = new KingdomsUserInfoKeys("Companion - Buy Skin");
    public final static UserInfoKey COMPANION_GET_GIFT = new KingdomsUserInfoKeys("Companion - Get Gift");
    public final static UserInfoKey COMPANION_UNLOCK_COMPANION = new KingdomsUserInfoKeys("Companion - Unlock Companion");
    public final static UserInfoKey COMPANION_GIVE_REWARD = new KingdomsUserInfoKeys("Companion - Give Reward");

    /**
     * The constant names use OPONENT while the strings read "opponent", and "Select" and "Pick"
     * make these two keys distinct; refer to the constants as written.
     */
    public final static UserInfoKey NAVIGATION_SELECT_OPONENT = new KingdomsUserInfoKeys("Navigation - Select opponent");
    public final static UserInfoKey NAVIGATION_VIEW_MY_FOLLOWED_CHANNELS = new KingdomsUserInfoKeys("Navigation - CompanionView My Followed Channels");
    public final static UserInfoKey NAVIGATION_VIEW_GAME_ENDED = new KingdomsUserInfoKeys("Navigation - CompanionView game ended");
    public final static UserInfoKey NAVIGATION_PICK_CHANNEL = new KingdomsUserInfoKeys("Navigation - Pick channel");
    public final static UserInfoKey NAVIGATION_VIEW_CHANNEL_HOME = new KingdomsUserInfoKeys("Navigation - CompanionView Channel Home");
    public final static UserInfoKey NAVIGATION_VIEW_QUESTIONS = new KingdomsUserInfoKeys("Navigation - CompanionView questions");
    public final static UserInfoKey NAVIGATION_VIEW_SHOP = new KingdomsUserInfoKeys("Navigation - CompanionView Shop");
    public final static UserInfoKey NAVIGATION_VIEW_NEWS_FEED = new KingdomsUserInfoKeys("Navigation - CompanionView News Feed");
    public final static UserInfoKey NAVIGATION_VIEW_DASHBOARD = new KingdomsUserInfoKeys("Navigation - CompanionView Dashboard");
    public final static UserInfoKey NAVIGATION_VIEW_NEWGAME = new KingdomsUserInfoKeys("Navigation - CompanionView New Game");
    public final static UserInfoKey NAVIGATION_VIEW_PIRATE_CHALLENGE = new KingdomsUserInfoKeys("Navigation - CompanionView Pirate Challenge");
    public final static UserInfoKey NAVIGATION_VIEW_PROFILE_THIRD = new KingdomsUserInfoKeys("Navigation - CompanionView Profile third");
    public final static UserInfoKey NAVIGATION_VIEW_ALL_CHANNELS = new KingdomsUserInfoKeys("Navigation - CompanionView All Channels");
    public final static UserInfoKey NAVIGATION_VIEW_NEW_CHAT = new KingdomsUserInfoKeys("Navigation - CompanionView New Chat");
    public final static UserInfoKey NAVIGATION_SHOW_SECOND_CHANCE = new KingdomsUserInfoKeys("Navigation - Show Second Chance");
    public final static UserInfoKey NAVIGATION_SHOW_VR_FOR_LIFE = new KingdomsUserInfoKeys("Navigation - Show VR for Life");
    /**
     * The string reads "Navigation - Free lives 24hs", which does not follow the constant name.
     */
    public final static UserInfoKey NAVIGATION_TEMPORARY_UNLIMITED_FREE_LIVES = new KingdomsUserInfoKeys("Navigation - Free lives 24hs");
    public final static UserInfoKey NAVIGATION_VIEW_CHANNELS_SEARCH = new KingdomsUserInfoKeys("Navigation - CompanionView Channels Search");
    public final static UserInfoKey NAVIGATION_VIEW_FRIENDS = new KingdomsUserInfoKeys("Navigation - CompanionView Friends");
    public final static UserInfoKey NAVIGATION_VIEW_PROGRESS = new KingdomsUserInfoKeys("Navigation - CompanionView Progress Tab");
    /**
     * NAVIGATION_VIEW_PROGRESS and NAVIGATION_GO_TO_PROGRESS_TAB are distinct strings and
     * therefore separate keys.
     */
    public final static UserInfoKey NAVIGATION_GO_TO_PROGRESS_TAB = new KingdomsUserInfoKeys("Navigation - Go to Progress tab");
    public final static UserInfoKey NAVIGATION_VIEW_PROFILE_OWN = new KingdomsUserInfoKeys("Navigation - CompanionView Profile own");
    public final static UserInfoKey NAVIGATION_VIEW_PROFILE_SOCIAL = new KingdomsUserInfoKeys("Navigation - CompanionView Profile Social");
    public final static UserInfoKey NAVIGATION_VIEW_PROFILE_STATS = new KingdomsUserInfoKeys("Navigation - CompanionView Profile Stats");
    public final static UserInfoKey NAVIGATION_VIEW_PROFILE_CHANNELS = new KingdomsUserInfoKeys("Navigation - CompanionView Profile Channels");
    public final static UserInfoKey NAVIGATION_SUGGEST_QUESTION = new KingdomsUserInfoKeys("Navigation - Suggest question");
    public final static UserInfoKey NAVIGATION_VOTE_QUESTIONS = new KingdomsUserInfoKeys("Navigation - Vote questions");
    public final static UserInfoKey NAVIGATION_REPORT_CHANNEL = new KingdomsUserInfoKeys("Navigation - Report Channel");
    public final static UserInfoKey NAVIGATION_ADD_LANGUAGE = new KingdomsUserInfoKeys("Navigation - Add language");
    public final static UserInfoKey NAVIGATION_CHANGE_LANGUAGE = new KingdomsUserInfoKeys("Navigation - Change language");
    public final static UserInfoKey NAVIGATION_SELECT_CHANNEL = new KingdomsUserInfoKeys("Navigation - Select channel");
    public final static UserInfoKey NAVIGATION_PICK_OPONENT = new KingdomsUserInfoKeys("Navigation - Pick opponent");
    public final static UserInfoKey NAVIGATION_OPEN_NOW = new KingdomsUserInfoKeys("Navigation - Open now");
    /**
     * Its string ends in "bookImage", so it does not match the "book" wording of the other unlock
     * keys.
     */
    public final static UserInfoKey NAVIGATION_UNLOCK_BOOK = new KingdomsUserInfoKeys("Navigation - Unlock bookImage");
    public final static UserInfoKey NAVIGATION_VIEW_GAME_ACTIVE = new KingdomsUserInfoKeys("Navigation - CompanionView game active");
    public final static UserInfoKey NAVIGATION_REMOVE_RECOMMENDED_CHANNEL = new KingdomsUserInfoKeys("Navigation - Remove Recommended Channel");
    public final static UserInfoKey NAVIGATION_VIEW_CHANNELS = new KingdomsUserInfoKeys("Navigation - CompanionView Channels");
    public final static UserInfoKey NAVIGATION_CREATE_CHANNEL = new KingdomsUserInfoKeys("Navigation - Create Channel");
    public final static UserInfoKey NAVIGATION_VIEW_CHANNEL_OWN = new KingdomsUserInfoKeys("Navigation - CompanionView Channel own");
    public final static UserInfoKey NAVIGATION_TRANSLATE_OWN_QUESTION = new KingdomsUserInfoKeys("Navigation - Translate own question");
    public final static UserInfoKey NAVIGATION_TRANSLATE_QUESTION = new KingdomsUserInfoKeys("Navigation - Translate question");
    public final static UserInfoKey NAVIGATION_ADD_QUESTION = new KingdomsUserInfoKeys("Navigation - Add question");
    public final static UserInfoKey NAVIGATION_VIEW_CHANNEL_REPORTS = new KingdomsUserInfoKeys("Navigation - CompanionView Channel Reports");
    public final static UserInfoKey NAVIGATION_DELETE_CHANNEL = new KingdomsUserInfoKeys("Navigation - Delete Channel");
    public final static UserInfoKey NAVIGATION_VIEW_Q_PUBLISHED = new KingdomsUserInfoKeys("Navigation - CompanionView Q Published");
    public final static UserInfoKey NAVIGATION_VIEW_Q_SUGGESTED = new KingdomsUserInfoKeys("Navigation - CompanionView Q Suggested");
    public final static UserInfoKey NAVIGATION_VIEW_Q_DISABLED = new KingdomsUserInfoKeys("Navigation - CompanionView Q Disabled");
    public final static UserInfoKey NAVIGATION_VIEW_OVERVIEW_TAB = new KingdomsUserInfoKeys("Navigation - CompanionView Channel Overview tab");

    public final static UserInfoKey NAVIGATION_VIEW_RANKING_TAB = new KingdomsUserInfoKeys("Navigation - CompanionView Channel Ranking tab");
    public final static UserInfoKey NAVIGATION_VIEW_QUALITY_TAB = new KingdomsUserInfoKeys("Navigation - CompanionView Channel Quality tab");
    /**
     * Community channel keys use "CompanionView" for the tab but plain "view" for the list and
     * role keys, so each string's wording and case must be matched exactly.
     */
    public final static UserInfoKey NAVIGATION_VIEW_COMMUNITY_TAB = new KingdomsUserInfoKeys("Navigation - CompanionView Community Channel Tab");
    public final static UserInfoKey NAVIGATION_COMMUNITY_LEARN_MORE = new KingdomsUserInfoKeys("Navigation - Community Channel learn more");
    public final static UserInfoKey NAVIGATION_COMMUNITY_VIEW_ROLE_LIST = new KingdomsUserInfoKeys("Navigation - Community Channel view roles list");
    public final static UserInfoKey NAVIGATION_COMMUNITY_VIEW_POINTS_LIST = new KingdomsUserInfoKeys("Navigation - Community Channel view points list");
    public final static UserInfoKey NAVIGATION_COMMUNITY_VIEW_ROLE = new KingdomsUserInfoKeys("Navigation - Community Channel view role");

    /**
     * The constant name has no group prefix, but its string starts with "Content - ", like
     * CONTENT_SEND_QUESTION.
     */
    public final static UserInfoKey EDIT_QUESTION = new KingdomsUserInfoKeys("Content - Edit question");
    public final static UserInfoKey CONTENT_SEND_QUESTION = new KingdomsUserInfoKeys("Content - Send question");

    /**
     * The chat-related keys below span the Navigation, Social and Conversion prefixes; the prefix
     * is part of each string and does not follow from where the constant sits.
     */
    public final static UserInfoKey NAVIGATION_VIEW_CHATS = new KingdomsUserInfoKeys("Navigation - CompanionView Chat List");
    public final static UserInfoKey NAVIGATION_VIEW_CHAT_WINDOW = new KingdomsUserInfoKeys("Navigation - CompanionView Chat Window");
    public final static UserInfoKey NAVIGATION_VIEW_SINGLE_CHAT_OPTIONS = new KingdomsUserInfoKeys("Navigation - CompanionView Single Chat Options");
    public final static UserInfoKey SOCIAL_COPY_MESSAGE = new KingdomsUserInfoKeys("Social - Copy Message");
    public final static UserInfoKey SOCIAL_DELETE_MESSAGE = new KingdomsUserInfoKeys("Social - Delete Message");
    public final static UserInfoKey SOCIAL_SEND_MESSAGE = new KingdomsUserInfoKeys("Social - Send Message");
    public final static UserInfoKey SOCIAL_CLICK_CAMERA = new KingdomsUserInfoKeys("Social - Click Camera");
    public final static UserInfoKey SOCIAL_CLICK_GALLERY = new KingdomsUserInfoKeys("Social - Click Gallery");
    public final static UserInfoKey SOCIAL_SHOW_PREVIOUS_MESSAGES = new KingdomsUserInfoKeys("Social - Show Previous Messages");
    public final static UserInfoKey NAVIGATION_VIEW_NEW_GROUP = new KingdomsUserInfoKeys("Navigation - CompanionView New Group");
    public final static UserInfoKey SOCIAL_CREATE_GROUP_CHAT = new KingdomsUserInfoKeys("Social - Create Group Chat");
    public final static UserInfoKey SOCIAL_SINGLE_CHAT_OPTIONS = new KingdomsUserInfoKeys("Social - Single Chat Options");
    public final static UserInfoKey CONVERSION_CREATE_CONVERSATION = new KingdomsUserInfoKeys("Conversion - Create - Conversation");
    /**
     * Each Connection key carries the "Connection - " prefix; their order here imposes no order on
     * when callers use them.
     */
    public final static UserInfoKey CONNECTION_CONNECTED_TO_XMPP = new KingdomsUserInfoKeys("Connection - Connected to XMPP");
    public final static UserInfoKey CONNECTION_CLOSE_STREAM = new KingdomsUserInfoKeys("Connection - Close stream");
    public final static UserInfoKey CONNECTION_AUTHENTICATION = new KingdomsUserInfoKeys("Connection - Authentication");
    public final static UserInfoKey CONNECTION_SYNC_OK = new KingdomsUserInfoKeys("Connection - Sync OK");

    /**
     * TEC_CRASH goes back to the lower-case snake_case style of the keys at the top.
     */
    public final static UserInfoKey TEC_CRASH = new KingdomsUserInfoKeys("tec_crash");

    /**
     * Protected, so only this class, its subclasses and code in the same package can create keys;
     * the string goes unchanged to the CommonUserInfoKeys constructor, with no check here for
     * null, empty or repeated values.
     */
    protected KingdomsUserInfoKeys(String key) {
        super(key);
    }
}
