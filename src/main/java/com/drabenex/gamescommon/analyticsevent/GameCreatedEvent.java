/*
 * Analytics event with the fixed id "game_created", carrying the game language and how the
 * opponent was found.
 */
package com.drabenex.gamescommon.analyticsevent;

import com.drabenex.gamescommon.language.Language;

public class GameCreatedEvent extends CommonBaseEvent {

	/**
	 * Values for the "opponent" parameter.
	 */
	public static final String OPPONENT_FRIEND = "friend";
	public static final String OPPONENT_RANDOM = "random";
	public static final String OPPONENT_RECENT_SEARCH = "recent_search";
	public static final String OPPONENT_REMATCH = "rematch";
	public static final String OPPONENT_PROFILE = "profile";
	public static final String OPPONENT_USER_SEARCH = "user_search";

	public GameCreatedEvent() {
		this.setEventId("game_created");
	}

	public void setLang(String lang) {

		this.setParameter("lang", lang);
	}

	public void setOpponent(String opponent) {

		this.setParameter("opponent", opponent);
	}

	/**
	 * Writes the same "lang" key as the String overload; String.valueOf turns a null Language into
	 * the text "null".
	 */
	public void setLang(Language lang) {
		this.setParameter("lang",String.valueOf(lang));
	}

}
