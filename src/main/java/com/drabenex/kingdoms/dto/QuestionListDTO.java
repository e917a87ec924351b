/*
 * Groups a channel with its questions as read by Gson from the "channel" and "questions" keys.
 * Callers can append or insert further questions, and the list is created on first use.
 */
package com.drabenex.kingdoms.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class QuestionListDTO implements Serializable {

    private static final long serialVersionUID = 3691754756006471735L;

    @SerializedName("channel")
    private ChannelDto channelDto;
    @SerializedName("questions")
    private List<QuestionDTO> questionDtos;

    public void addQuestion(QuestionDTO questionDTO) {
        if (this.questionDtos == null)
            this.questionDtos = new ArrayList<QuestionDTO>();

        this.questionDtos.add(questionDTO);
    }

    public ChannelDto getChannelDto() {
        return this.channelDto;
    }

    /**
     * Returns the same list object as getQuestionDtos, not a copy; it may be null before any
     * question is added.
     */
    public List<QuestionDTO> getList() {
        return this.questionDtos;
    }

    public List<QuestionDTO> getQuestionDtos() {
        return questionDtos;
    }

    public void setQuestionDTOs(List<QuestionDTO> questions) {
        this.questionDtos = questions;
    }

    public void addQuestion(int position, QuestionDTO questionDTO) {
        if (this.questionDtos == null) {
            this.questionDtos = new ArrayList<QuestionDTO>();
            // A fresh list is empty, so 0 is its only valid index. When the list already exists, a
            // position outside 0..size throws IndexOutOfBoundsException.
            position = 0;
        }

        this.questionDtos.add(position, questionDTO);
    }

}
