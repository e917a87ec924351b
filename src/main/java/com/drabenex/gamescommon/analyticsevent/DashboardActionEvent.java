/*
 * Dashboard analytics event whose id is chosen by the caller, often from the public constants.
 * Setters add optional parameters under fixed keys, and ints are converted to strings first.
 */
package com.drabenex.gamescommon.analyticsevent;

public class DashboardActionEvent extends CommonBaseEvent {

	/**
	 * Possible values for the event id or parameters; these are public static fields, not final,
	 * so other code can reassign them.
	 */
	public static String HELP = "help";
	public static String OTHER_GAME_MIX = "other_game_mz";
	public static String OTHER_GAME_PREG = "other_game_p2";
	public static String OTHER_GAME_APAL = "other_game_a2";
	public static String OTHER_GAME_BINGO = "other_game_bc";
	public static String OTHER_GAME_FCB = "other_game_fcb";
	public static String INBOX = "inbox";
	public static String COUPON = "coupon";
	public static String SHOP = "shop";
	public static String RANKINGS = "rankings";
	public static String QUESTIONS_FACTORY = "questions_factory";
	public static String BUY_PREMIUM = "buy_premium";
	public static String SUGGESTED_BOX = "suggested_box";
	public static String POKE = "poke";
	public static String RESIGN = "resign";
	public static String REJECT = "reject";
	public static String ENDED = "ended";
	public static String REMATCH = "rematch";
	public static String DASHBOARD_REFRESH = "dashboard_refresh";
	public static String YOUR_TURN = "your_turn";
	public static String AWAITING_APPROVAL = "awaiting_approval";
	public static String THEIR_TURN = "their_turn";
	public static String DASHBOARD = "dashboard";
    public static String CHAT = "chat";
	public static String USER = "user";
	public static String ACHIEVEMENTS = "achievements";
	public static String PROFILE = "profile";
	public static String TWITTER = "twitter";
	public static String FACEBOOK = "facebook";
    public static String FACEBOOK_LINK = "facebook_link";
    public static String FACEBOOK_INVITE = "facebook_invite";
    public static String FIND_OPPONENTS = "find_opponents";
    public static String SUGGEST_QUESTION = "suggest_question";
    public static String NEW_GAME_CLICK = "new_game_click";
    public static String MENU_OPTIONS_CLICK = "menu_options_click";
    public static String GAME_OPTIONS_CLICK = "game_options_click";
    public static String DELETE_GAMES = "delete_games";
    public static String DELETE = "delete";
    public static String SHARE = "share";
    public static String MY_TEAM = "my_team";
    public static String SETTINGS = "settings";


	/**
	 * Parameter names used by the setters below; static, so all instances share them.
	 */
	private static String actionKey = "action";
	private static String amountKey = "amount";
	private static String typeKey = "type";

	/**
	 * The caller supplies the id, for example DashboardActionEvent.SHOP gives "shop".
	 */
	public DashboardActionEvent(String eventId) {

		this.setEventId(eventId);
	}

	public void setAction(String action) {

		this.setParameter(this.actionKey, action);
	}

	/**
	 * Stored as the decimal string, so 12 becomes "12" and -1 becomes "-1".
	 */
	public void setAmount(int amount) {

		this.setParameter(this.amountKey, Integer.toString(amount));
	}

	public void setType(String type) {

		this.setParameter(this.typeKey, type);
	}

    /**
     * More parameter keys, declared here among the methods that use them.
     */
    private static String optionKey = "option";
	private static String fromKey = "from";
    private static String activeGamesKey = "active_games";
    private static String listKey = "list";

	public void setOption(String option) {

		this.setParameter(this.optionKey, option);
	}

	public void setFrom(String from) {

		this.setParameter(this.fromKey, from);
	}

    public void setActiveGames(String activeGames) {
        this.setParameter(this.activeGamesKey, activeGames);
    }

    public void setList(String list) {
        this.setParameter(this.listKey, list);
    }
}
