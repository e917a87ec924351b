/*
 * Reasons for rejecting a question, each with a label string resource and a hint string resource.
 * As the DisapprovalReason implementation, it marks OTHER alone as the other case through isOther.
 */
package com.drabenex.kingdoms.dto.enums;

import com.drabenex.kingdoms.R;

public enum QuestionDisapprovalReason implements DisapprovalReason {

    /**
     * Each constant passes its label first and its hint second; getDisapprovalKey and
     * getDisapprovalHintKey return them in that pairing.
     */
    WRONG_SPELLING_OR_GRAMMAR(R.string.report_type_01, R.string.report_type_01_hint),
    WRONG_ANSWER(R.string.report_type_02, R.string.report_type_02_hint),
    WRONG_CHANNEL(R.string.chan_report_type_03, R.string.chan_report_type_03_hint),
    WRONG_REGION(R.string.report_type_04, R.string.report_type_04_hint),
    WRONG_LANGUAGE(R.string.report_type_05, R.string.report_type_05_hint),
    QUESTION_IS_NOT_CLEAR(R.string.report_type_06_, R.string.report_type_06_hint),
    REPEATED(R.string.report_type_07, R.string.report_type_07_hint),
    OFFENSIVE_CONTENT(R.string.report_type_09, R.string.report_type_09_hint),
    FUTURE_CHANGES(R.string.report_type_10, R.string.report_type_10_hint),
    SPAM(R.string.report_type_11, R.string.report_type_11_hint),
    OTHER(R.string.report_type_12, R.string.report_type_12_hint);

    private int disapprovalKey;
    private int disapprovalHintKey;

    QuestionDisapprovalReason(int disapprovalKey, int disapprovalHintKey) {
        this.disapprovalKey = disapprovalKey;
        this.disapprovalHintKey = disapprovalHintKey;
    }

    public int getDisapprovalHintKey() {
        return disapprovalHintKey;
    }

    public int getDisapprovalKey() {
        return disapprovalKey;
    }

    /**
     * Identity comparison is enough because each constant is a singleton. It is true for OTHER and
     * false for the other ten.
     */
    @Override
    public boolean isOther() {
        return this == OTHER;
    }
}
