/*
 * An analytics event "new_game"; the language and the game type are optional parameters, added
 * after construction through setLang and setType.
 */
package com.drabenex.kingdoms.anayticsevents;

import com.drabenex.tools.logging.event.BaseAnalyticsEvent;

public class NewGameEvent extends BaseAnalyticsEvent {

    public enum NewGameType {
        DEFAULT("default"),
        SINGLE_PRESELECTED("single_preselected"),
        FRIEND_PRESELECTED("friend_preselected");

        final String label;

        NewGameType(String label) {
            this.label = label;
        }
    }

    public NewGameEvent() {
        setEventId("new_game");
    }

    public void setLang(String lang) {
        setParameter("lang", lang);
    }

    /**
     * Sends the type's label, e.g. FRIEND_PRESELECTED as "friend_preselected".
     */
    public void setType(NewGameType type) {
        setParameter("type", type.label);
    }
}
