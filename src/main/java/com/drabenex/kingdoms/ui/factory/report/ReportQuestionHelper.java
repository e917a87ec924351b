/*
 * Builds, once at class load, one ReportReason per QuestionDisapprovalReason in enum declaration
 * order. It offers that shared list, plus a lookup from a reason to its name resource.
 */
package com.drabenex.kingdoms.ui.factory.report;

import com.drabenex.kingdoms.dto.enums.QuestionDisapprovalReason;

import java.util.ArrayList;
import java.util.List;

public class ReportQuestionHelper {

    public static final List<ReportReason> sReportReasons = buildReasons();

    public static List<ReportReason> getAvailableReasons() {
        return sReportReasons;
    }

    public static int getReasonStringID(QuestionDisapprovalReason reason) {
        // Linear scan comparing by identity. A reason absent from the list, including null, yields
        // 0 rather than a resource id.
        for (ReportReason e : sReportReasons) {
            if (e.getReason() == reason) {
                return e.getNameResourceId();
            }
        }
        return 0;
    }

    private static List<ReportReason> buildReasons() {
        List<ReportReason> reportReasons = new ArrayList<>();

        for (QuestionDisapprovalReason disapprovalReason : QuestionDisapprovalReason.values()) {
            // The enum's disapproval key becomes the name resource and its hint key becomes the
            // hint resource.
            ReportReason reportQuestionReason = new ReportReason(disapprovalReason,
                    disapprovalReason.getDisapprovalKey(),
                    disapprovalReason.getDisapprovalHintKey());

            reportReasons.add(reportQuestionReason);
        }

        return reportReasons;
    }

}
