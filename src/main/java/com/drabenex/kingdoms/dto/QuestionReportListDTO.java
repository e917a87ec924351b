/*
 * Supplies the question-specific reports and report comments through BaseReportListDTO's getters.
 * Gson reads them from the "question_reports" and "question_report_comments" keys.
 */
package com.drabenex.kingdoms.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("FieldCanBeLocal")
public class QuestionReportListDTO extends BaseReportListDTO {

    @SerializedName("question_reports")
    private List<ReportDTO> questionReportList;
    @SerializedName("question_report_comments")
    private ReportCommentDTO questionReportCommentList;

    public QuestionReportListDTO() {
    }

    @Override
    public ReportCommentDTO getReportComments() {
        return questionReportCommentList;
    }

    @Override
    public List<ReportDTO> getReports() {
        return questionReportList;
    }
}
