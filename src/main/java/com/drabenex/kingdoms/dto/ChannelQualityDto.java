/*
 * Per-country quality figures for a channel: the current crown and its progress percentage, the
 * question count and fun score, and the thresholds for the next step in followers, fun and
 * questions. Gson maps the fields from JSON through their annotations, and the getters and setters
 * store and return values without any checks.
 */
package com.drabenex.kingdoms.dto;

import com.drabenex.kingdoms.dto.enums.ChannelCrownType;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChannelQualityDto implements Serializable {

    @SerializedName("crown")
    private ChannelCrownType crown;
    @SerializedName("crown_percentage")
    private int crownPercentage;
    /**
     * The JSON key is next_threshold_number_of_followers, not the field name, so the field can be
     * renamed freely but changing the annotation breaks the mapping.
     */
    @SerializedName("next_threshold_number_of_followers")
    private int followersThreshold;
    private int fun;
    @SerializedName("next_threshold_fun_of_questions")
    private int funThreshold;
    @SerializedName("amount_of_questions")
    private int questions;
    @SerializedName("next_threshold_amount_of_questions")
    private int questionsThreshold;

    public ChannelCrownType getCrown() {
        return crown;
    }

    public int getCrownPercentage() {
        return crownPercentage;
    }

    public int getFollowersThreshold() {
        return followersThreshold;
    }

    public int getFun() {
        return fun;
    }

    public int getFunThreshold() {
        return funThreshold;
    }

    public int getQuestions() {
        return questions;
    }

    public int getQuestionsThreshold() {
        return questionsThreshold;
    }

    public void setCrown(ChannelCrownType crown) {
        this.crown = crown;
    }

    public void setCrownPercentage(int crownPercentage) {
        this.crownPercentage = crownPercentage;
    }

    public void setFollowersThreshold(int followersThreshold) {
        this.followersThreshold = followersThreshold;
    }

    public void setFun(int fun) {
        this.fun = fun;
    }

    public void setFunThreshold(int funThreshold) {
        this.funThreshold = funThreshold;
    }

    public void setQuestions(int questions) {
        this.questions = questions;
    }

    public void setQuestionsThreshold(int questionsThreshold) {
        this.questionsThreshold = questionsThreshold;
    }

}
