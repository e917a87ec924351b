/*
 * Pairs a disapproval reason with the string resource ids for its name and hint, as built by
 * ReportQuestionHelper and shown by ReportTypeAdapter.
 */
package com.drabenex.kingdoms.ui.factory.report;

import com.drabenex.kingdoms.dto.enums.DisapprovalReason;
import com.drabenex.kingdoms.dto.enums.QuestionDisapprovalReason;

public class ReportReason {
    private DisapprovalReason reason;
    private int nameResourceId;
    private int hintResourceId;

    /**
     * The subject id is stored as the name and the message id as the hint.
     */
    public ReportReason(DisapprovalReason reason, int subjectResourceId, int messageResourceId) {
        this.reason = reason;
        this.nameResourceId = subjectResourceId;
        this.hintResourceId = messageResourceId;
    }

    public int getHintResourceId() {
        return hintResourceId;
    }

    public int getNameResourceId() {
        return nameResourceId;
    }

    public DisapprovalReason getReason() {
        return reason;
    }

    public void setHintResourceId(int hintResourceId) {
        this.hintResourceId = hintResourceId;
    }

    public void setNameResourceId(int nameResourceId) {
        this.nameResourceId = nameResourceId;
    }

    /**
     * Accepts only a QuestionDisapprovalReason, although the constructor and getter use the wider
     * DisapprovalReason type.
     */
    public void setReason(QuestionDisapprovalReason reason) {
        this.reason = reason;
    }
}
