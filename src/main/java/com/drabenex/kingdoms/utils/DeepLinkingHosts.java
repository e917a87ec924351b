/*
 * Holds the host names and query parameter keys used in deep-link strings as string constants.
 */
package com.drabenex.kingdoms.utils;

public class DeepLinkingHosts {
    /**
     * Host values are lower-case with no separators, and some differ from their constant names,
     * such as progresstab for PROGRESS and infocommunity for COMMUNITY_INFO. Changing a value
     * changes which link text matches the constant.
     */
    public static final String DASHBOARD = "dashboard";
    public static final String NEW_GAME = "newgame";
    public static final String PROGRESS = "progresstab";
    public static final String PRODUCT_PACK = "productpack";
    public static final String SHOP = "shop";
    public static final String SHOP_INFO = "shopinfo";
    public static final String NEW_CHANNEL = "newchannel";
    public static final String CHANNEL = "channel";
    public static final String COMMUNITY_INFO = "infocommunity";
    public static final String MY_CHANNEL = "mychannels";
    public static final String RECOMMENDED = "recommended";
    public static final String HELP = "help";
    public static final String PROFILE = "profile";

    //Channel related queries
    public static final String CHANNEL_QUERY = "channel_id";
    //Game related queries
    public static final String GAME_QUERY = "game";
    //Language related queries
    public static final String LANG_QUERY = "lang";
    //Opponent related queries
    public static final String OPPONENT_QUERY = "opponent";
    //User related queries
    public static final String USER_QUERY = "user_id";
}
