/*
 * An analytics event carrying only the id "add_questions_begin", with no parameters.
 */
package com.drabenex.kingdoms.anayticsevents;

import com.drabenex.tools.logging.event.BaseAnalyticsEvent;

public class AddQuestionsBeginEvent extends BaseAnalyticsEvent {

    public AddQuestionsBeginEvent() {
        setEventId("add_questions_begin");
    }
}
