/*
 * Public-field holder for a report type, serialized as report_type, with a quantity and a list of
 * comment strings.
 */
package com.drabenex.kingdoms.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReportCommentDTO {

    public List<String> comments;
    public int quantity;
    @SerializedName("report_type")
    public String reportType;
}
