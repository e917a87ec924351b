/*
 * An analytics event "box_played" whose parameters are added after construction, one named
 * parameter per setter, with numbers written as decimal strings.
 */
package com.drabenex.kingdoms.anayticsevents;

import com.drabenex.tools.logging.event.BaseAnalyticsEvent;

public class BoxPlayedEvent extends BaseAnalyticsEvent {

    public enum ResultEvent {
        SUCCESS("success"),
        FAILED("failed");

        final String label;

        ResultEvent(String label) {
            this.label = label;
        }
    }

    public BoxPlayedEvent() {
        setEventId("box_played");
    }

    /**
     * The enum's label is sent, so FAILED becomes "failed"; a null result throws when its label is
     * read.
     */
    public void setResult(ResultEvent result) {
        setParameter("result", result.label);
    }

    public void setBoxType(String boxType) {
        setParameter("box_type", boxType);
    }

    public void setCorrectAnswers(int correctAnswers) {
        // Counts are sent as text: 3 correct answers becomes "3".
        setParameter("correct_answers", String.valueOf(correctAnswers));
    }

    public void setRoundNumber(int roundNumber) {
        setParameter("round_number", String.valueOf(roundNumber));
    }

    public void setCrownsWon(int crowns) {
        setParameter("crowns_won", String.valueOf(crowns));
    }
}
