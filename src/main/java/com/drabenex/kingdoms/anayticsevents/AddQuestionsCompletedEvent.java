/*
 * An analytics event "add_questions_completed" whose single parameter, "type", is the label of the
 * Type passed in.
 */
package com.drabenex.kingdoms.anayticsevents;

import com.drabenex.tools.logging.event.BaseAnalyticsEvent;

public class AddQuestionsCompletedEvent extends BaseAnalyticsEvent {

    public enum Type {
        TEXT("text"),
        IMAGE("image");

        /**
         * The lowercase text sent as the parameter value, e.g. IMAGE is sent as "image".
         */
        final String label;

        Type(String label) {
            this.label = label;
        }
    }

    public AddQuestionsCompletedEvent(Type type) {
        setEventId("add_questions_completed");
        // A null type throws here, because its label field is read.
        setParameter("type", type.label);
    }
}
