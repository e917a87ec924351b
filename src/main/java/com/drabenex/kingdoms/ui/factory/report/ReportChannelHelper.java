/*
 * Builds the reason list once, when the class is loaded, with one ReportReason per
 * ChannelDisapprovalReason constant in declaration order. Each entry carries the constant's
 * disapproval key and hint key. ReportChannelFragment shows this list as its choices, and
 * getReasonStringID maps a reason back to its name resource.
 */
package com.drabenex.kingdoms.ui.factory.report;

import com.drabenex.kingdoms.dto.enums.ChannelDisapprovalReason;

import java.util.ArrayList;
import java.util.List;

public class ReportChannelHelper {

    public final static List<ReportReason> sReportReasons = buildReasons();

    private static List<ReportReason> buildReasons() {
        List<ReportReason> reasons = new ArrayList<>();
        for (ChannelDisapprovalReason reason : ChannelDisapprovalReason.values()) {
            reasons.add(new ReportReason(reason, reason.getDisapprovalKey(), reason.getDisapprovalHintKey()));
        }
        return reasons;
    }

    public static List<ReportReason> getAvailableReasons() {
        return sReportReasons;
    }

    /**
     * Searches the list in order and returns 0 when no entry matches, so callers must treat 0 as
     * having no resource.
     */
    public static int getReasonStringID(ChannelDisapprovalReason reason) {
        for (ReportReason report : sReportReasons) {
            if (report.getReason() == reason) {
                return report.getNameResourceId();
            }
        }
        return 0;
    }
}
