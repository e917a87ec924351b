/*
 * Holds one question with its answer options, author data, image details and counters. Gson fills
 * it from JSON, with @SerializedName giving the keys that differ from field names. The object also
 * moves between Android components through Java serialization or the Parceler wrapper. Equality
 * and hash code rest on id alone, so two copies of the same question compare equal whatever their
 * other fields hold. A few derived getters build display values: an image base URL, a channel name
 * and whether extra info is present. Fields must stay matched with the fixed order in
 * QuestionDTO$$Parcelable.
 */
package com.drabenex.kingdoms.dto;

import android.text.TextUtils;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.kingdoms.dto.enums.Country;
import com.drabenex.kingdoms.dto.enums.QuestionDisapprovalReason;
import com.drabenex.kingdoms.dto.enums.QuestionProgressStatus;
import com.drabenex.kingdoms.dto.enums.QuestionStatus;
import com.drabenex.kingdoms.dto.enums.QuestionType;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@SuppressWarnings("unused")
public class QuestionDTO implements Serializable {

    /**
     * Changing this value makes Java serialization reject instances serialized with the old value,
     * throwing InvalidClassException.
     */
    private static final long serialVersionUID = -1437934080655222865L;

    /**
     * Boxed so that null can mean no id. equals, hashCode and getId all depend on this.
     */
    protected Long id;
    protected ChannelDto channel;
    protected QuestionStatus status;
    protected String language;

    protected String text;
    protected String source;
    @SerializedName("additional_information")
    protected String additionalInfo;
    @SerializedName("promotional_text_link")
    protected String additionalInfoLinkText;
    @SerializedName("promotional_link")
    protected String additionalInfoLink;

    @SerializedName("author_id")
    protected long authorId;
    protected KingdomsUserDto author;
    protected KingdomsUserDto translator;
    @SerializedName("last_editor")
    protected UserDTO lastEditor;

    @SerializedName("creation_date")
    protected Date creationDate;
    @SerializedName("modification_date")
    protected Date modificationDate;
    @SerializedName("question_type")
    protected QuestionType questionType;
    @SerializedName("correct_answer")
    protected int correctAnswer;
    @SerializedName("max_report_type")
    protected QuestionDisapprovalReason questionReportType;

    @SerializedName("image_hash")
    protected String imageHash;
    @SerializedName("image_resolutions")
    protected List<QuestionImageDto.Resolution> imageResoulutions;
    protected QuestionImageDto image;

    /**
     * A progress status, separate from questionType; the parcel wrapper writes both.
     */
    protected QuestionProgressStatus type;

    protected List<String> answers;
    protected List<Country> countries;

    @SerializedName("dislikes")
    protected int unlikes;
    @SerializedName("likes")
    protected int likes;
    @SerializedName("count_reports")
    protected int count_reports;


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || QuestionDTO.class != o.getClass()) return false;

        QuestionDTO that = (QuestionDTO) o;

        // Two questions that both have a null id count as equal.
        return id == null ? that.id == null : id.equals(that.id);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: every question with a null id hashes to 0.
        return id != null ? id.hashCode() : 0;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public String getAdditionalInfoLinkText() {
        return additionalInfoLinkText;
    }

    public String getAdditionalInfoLink() {
        return additionalInfoLink;
    }

    public List<String> getAnswers() {
        return answers;
    }

    public KingdomsUserDto getAuthor() {
        return author;
    }

    public long getAuthorId() {
        return authorId;
    }

    public String getBaseUrl() {
        // Joins the image's URL and its own hash with nothing added between them. It uses the
        // image object's hash, not the imageHash field, and returns an empty string when there is
        // no image.
        return image != null ? image.getUrl() + image.getImageHash() : "";
    }

    public ChannelDto getChannel() {
        return channel;
    }

    public String getChannelName() {
        if (channel != null) {
            // Returns the name from the channel's localization; with no channel it falls back to
            // an empty string.
            return channel.getLocalization().getName();
        }
        return "";
    }

    public int getCorrectAnswer() {
        return correctAnswer;
    }

    public int getCountReports() {
        return count_reports;
    }

    public List<Country> getCountries() {
        return countries;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public long getId() {
        // Unboxes id, so id must be set before this is called; a null id throws
        // NullPointerException here.
        return id;
    }

    public QuestionImageDto getImage() {
        return image;
    }

    public List<QuestionImageDto.Resolution> getImageResoulutions() {
        return imageResoulutions;
    }

    public String getLanguage() {
        return language;
    }

    public UserDTO getLastEditor() {
        return lastEditor;
    }

    public int getLikes() {
        return likes;
    }

    public Date getModificationDate() {
        return modificationDate;
    }

    public QuestionDisapprovalReason getQuestionDisapprovalReason() {
        return questionReportType;
    }

    public QuestionType getQuestionType() {
        return questionType;
    }

    public String getSource() {
        return source;
    }

    public QuestionStatus getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    public KingdomsUserDto getTranslator() {
        return translator;
    }

    public QuestionProgressStatus getType() {
        return type;
    }

    public int getUnLikes() {
        return unlikes;
    }

    public boolean hasAdditionalInfo() {
        // TextUtils.isEmpty treats null and "" alike. A link alone, without info text or link
        // text, does not count as additional info.
        return !TextUtils.isEmpty(getAdditionalInfo()) || !TextUtils.isEmpty(getAdditionalInfoLinkText());
    }

    public boolean isImageQuestion() {
        // Decided by the image object only; imageHash and imageResoulutions are not consulted.
        return image != null;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setAdditionalInfoLink(String additionalInfoLink) {
        this.additionalInfoLink = additionalInfoLink;
    }

    public void setAdditionalInfoLinkText(String additionalInfoLinkText) {
        this.additionalInfoLinkText = additionalInfoLinkText;
    }

    public void setAnswers(List<String> answers) {
        this.answers = answers;
    }

    public void setAuthor(KingdomsUserDto author) {
        this.author = author;
    }

    public void setChannel(ChannelDto channel) {
        this.channel = channel;
    }

    public void setCorrectAnswer(int correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public void setCountries(List<Country> countries) {
        this.countries = countries;
    }

    /**
     * Takes a primitive, so this setter can never clear id back to null.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setImage(QuestionImageDto image) {
        this.image = image;
    }

    public void setImageHash(String imageHash) {
        this.imageHash = imageHash;
    }

    public void setImageResoulutions(List<QuestionImageDto.Resolution> imageResoulutions) {
        this.imageResoulutions = imageResoulutions;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setQuestionType(QuestionType questionType) {
        this.questionType = questionType;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStatus(QuestionStatus status) {
        this.status = status;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTranslator(KingdomsUserDto translator) {
        this.translator = translator;
    }

    public void setType(QuestionProgressStatus type) {
        this.type = type;
    }
}
