/*
 * Describes a report filed against a question: the question id, a free-text comment, a language
 * string, and a QuestionDisapprovalReason serialized under report_type. Everything is set through
 * setters on a default-constructed instance.
 */
package com.drabenex.kingdoms.dto;

import com.drabenex.kingdoms.dto.enums.QuestionDisapprovalReason;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReportedQuestionDto implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("comment")
    private String comment;
    /**
     * Has no SerializedName, so Gson's default naming writes it as questionId. It stays 0 until
     * setQuestionId is called.
     */
    private long questionId;

    @SerializedName("language")
    private String language;

    /**
     * The getter and setter name this value ErrorType, not reportType.
     */
    @SerializedName("report_type")
    private QuestionDisapprovalReason reportType;

    public String getComment() {
        return comment;
    }

    public QuestionDisapprovalReason getErrorType() {
        return reportType;
    }

    public String getLanguage() {
        return language;
    }

    public long getQuestionId() {
        return questionId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setErrorType(QuestionDisapprovalReason errorType) {
        this.reportType = errorType;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }
}
