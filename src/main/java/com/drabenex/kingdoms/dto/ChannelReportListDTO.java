/*
 * Supplies BaseReportListDTO's reports and report comments from the channel-specific JSON keys
 * channel_reports and channel_report_comments.
 */
package com.drabenex.kingdoms.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChannelReportListDTO extends BaseReportListDTO {

    @SerializedName("channel_reports")
    private List<ReportDTO> channelReportList;

    /**
     * Holds a single ReportCommentDTO rather than a list, and getReportComments returns it
     * unchanged.
     */
    @SerializedName("channel_report_comments")
    private ReportCommentDTO channelReportCommentList;

    @Override
    public ReportCommentDTO getReportComments() {
        return channelReportCommentList;
    }

    @Override
    public List<ReportDTO> getReports() {
        return channelReportList;
    }

}
