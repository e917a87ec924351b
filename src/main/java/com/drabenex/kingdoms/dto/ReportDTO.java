/*
 * Pairs a report type string, serialized as report_type, with a quantity. Only getters are
 * declared, so the private fields are set from outside normal code paths.
 */
package com.drabenex.kingdoms.dto;

import com.google.gson.annotations.SerializedName;

public class ReportDTO {

    private int quantity;
    @SerializedName("report_type")
    private String reportType;

    public int getQuantity() {
        return quantity;
    }

    public String getReportType() {
        return reportType;
    }
}
