/*
 * Wraps one ReportReason with a mutable checked flag, starting unchecked, which ReportTypeAdapter
 * sets and reads when drawing the row.
 */
package com.drabenex.kingdoms.ui.factory.report;

public class ReportTypeItem {

    private final ReportReason reportReason;

    private boolean checked = false;

    public ReportTypeItem(ReportReason reportReason) {
        this.reportReason = reportReason;
    }

    public ReportReason getReportReason() {
        return reportReason;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
