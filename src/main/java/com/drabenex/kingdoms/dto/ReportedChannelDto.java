/*
 * Describes a report filed against a channel: the channel id given at construction, a free-text
 * comment, a language string, and a ChannelDisapprovalReason serialized under report_type.
 */
package com.drabenex.kingdoms.dto;

import com.drabenex.kingdoms.dto.enums.ChannelDisapprovalReason;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReportedChannelDto implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("comment")
    private String comment;
    /**
     * This field has no SerializedName, so under Gson's default naming it is written with the key
     * channelId.
     */
    private long channelId;

    @SerializedName("language")
    private String language;

    /**
     * The accessors call this value ErrorType, while the field and its JSON key use report type.
     */
    @SerializedName("report_type")
    private ChannelDisapprovalReason reportType;

    /**
     * This is the only constructor, so every instance starts with a channel id. The comment,
     * language and reason start null.
     */
    public ReportedChannelDto(long channelId) {
        super();
        this.channelId = channelId;
    }

    public long getChannelId() {
        return channelId;
    }

    public String getComment() {
        return comment;
    }

    public ChannelDisapprovalReason getErrorType() {
        return reportType;
    }

    public String getLanguage() {
        return language;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setErrorType(ChannelDisapprovalReason errorType) {
        this.reportType = errorType;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
