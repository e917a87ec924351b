/*
 * Deprecated chat analytics event. The constructor takes its id from a ChatEventId label, and
 * typed setters add parameters under fixed names. Each nested enum overrides toString to return a
 * lowercase label, so the setters send labels, not enum names.
 */
package com.drabenex.gamescommon.analyticsevent;

import com.drabenex.tools.logging.event.BaseAnalyticsEvent;

@Deprecated
public class ChatEvent extends BaseAnalyticsEvent {

	/**
	 * Parameter names, held as instance constants and passed to setParameter by the matching
	 * setters.
	 */
	private final String lang = "lang";
	private final String country = "country";
	private final String messageType = "type";
	private final String from = "from";
	private final String action = "action";
	private final String pageNumber = "page_number";
	private final String user = "user";
	private final String gender = "gender";
	private final String age = "age";

    /**
     * chatId.toString() yields the label, so CHAT_OPEN becomes the event id "chat_open"; a null id
     * throws NullPointerException.
     */
    public ChatEvent(ChatEventId chatId) {
		this.setEventId(chatId.toString());
	}

	/**
	 * The enum setters call toString on their argument, so passing null throws
	 * NullPointerException instead of storing an empty value.
	 */
	public void setAction(ChatEventAction action) {
		this.setParameter(this.action, action.toString());
	}

	public void setAge(String age) {
		this.setParameter(this.age, age);
	}

	public void setCountry(String country) {
		this.setParameter(this.country, country);
	}

	public void setFrom(ChatEventFrom from) {
		this.setParameter(this.from, from.toString());
	}

	public void setGender(String gender) {
		this.setParameter(this.gender, gender);
	}

	public void setLang(String lang) {
		this.setParameter(this.lang, lang);
	}

	public void setMessageType(ChatEventType type) {
		this.setParameter(this.messageType, type.toString());
	}

	public void setPage(String page) {
		this.setParameter(this.pageNumber, page);
	}

	public void setUser(ChatUserType type) {
		this.setParameter(this.user, type.toString());
	}

    /**
     * Values for the "action" parameter; the label, not the constant name, is what gets sent.
     */
    public enum ChatEventAction {
        ADD_FRIEND("add_friend"), 
        FOLLOW("follow"), 
        UNFOLLOW("unfollow"), 
        BLOCK("block"), 
        UNBLOCK("unblock"), 
        DELETE_CHAT("delete_chat"), 
        CANCEL("cancel");

        String label;

        private ChatEventAction(String label) {
            this.label = label;
        }

        public String toString() {
            return this.label;
        }

    }

    public enum ChatEventFrom {
        DASHBOARD("dashboard"),
        GAME("game"),
        CHAT_HEADER("chat_headers"),
        PROFILE_BUTTON("profile_button"),
        FRIEND_LIST("friend_list"),
        FRIEND_PROFILE("friend_profile"),
        GAME_SCORE("game_score"),
        /**
         * Labels need not match names: FRIENDS_PANEL is sent as "mp_swipe".
         */
        FRIENDS_PANEL("mp_swipe"),
        ROUND_SCORE("round_score"),
        NOTIFICATION("notification"),
        NEW_CHAT("new_chat"),
        CHAT_LIST("chat_list");

        String label;

        private ChatEventFrom(String label) {
            this.label = label;
        }

        public String toString() {
            return this.label;
        }
    }

    public enum ChatEventType {
        TEXT("text"), 
        IMAGE("image"), 
        VIDEO("video"), 
        LOCATION("location"), 
        AUDIO("audio"), 
        LINK("link"), 
        FILE("file"), 
        EVENT("event"), 
        DATE("date"), 
        CONTACT("contact"), 
        STICKER("sticker");

        String label;

        private ChatEventType(String label) {
            this.label = label;
        }

        public String toString() {
            return this.label;
        }

    }

    public enum ChatUserType {
        FRIEND("friend"), 
        NO_FRIEND("no_friend");

        String label;

        private ChatUserType(String label) {
            this.label = label;
        }

        public String toString() {
            return this.label;
        }
    }

    /**
     * Possible event ids; each label becomes the event id through the constructor.
     */
    public enum ChatEventId {
        CHAT_MESSAGE("chat_message"), 
        CHAT_OPEN("chat_open"),
        CHAT_MORE_ACTIONS("chat_more_actions"),
        CHAT_LOAD_EARLIER("chat_load_earlier"),
        CHAT_DELETE("chat_delete");

        String label;

        private ChatEventId(String label) {
            this.label = label;
        }

        public String toString() {
            return this.label;
        }
    }
}
