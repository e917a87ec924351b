/*
 * Holds a question suggestion: the question text, its answer strings, the index-like
 * correct_answer value, an optional channel, a language and target countries. Each field has a
 * plain getter and setter.
 */
package com.drabenex.kingdoms.dto;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.kingdoms.dto.enums.Country;

import java.io.Serializable;
import java.util.List;

public class SuggestedQuestionDto implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<String> answers;
    /**
     * This is a boxed Long, so the channel can be left null; the setter's parameter is named
     * channelId.
     */
    private Long channel;
    /**
     * The snake_case field name gives the JSON key correct_answer under Gson's default naming,
     * while the accessors use camel case.
     */
    private int correct_answer;
    private List<Country> countries;
    private Language language;
    private String question;

    public List<String> getAnswers() {
        return answers;
    }

    public Long getChannel() {
        return channel;
    }

    public int getCorrectAnswer() {
        return correct_answer;
    }

    public List<Country> getCountries() {
        return countries;
    }

    public Language getLanguage() {
        return language;
    }

    public String getQuestion() {
        return question;
    }

    public void setAnswers(List<String> answers) {
        this.answers = answers;
    }

    public void setChannel(Long channelId) {
        this.channel = channelId;
    }

    public void setCorrectAnswer(int correctAnswer) {
        this.correct_answer = correctAnswer;
    }

    public void setCountries(List<Country> countries) {
        this.countries = countries;
    }

    public void setLanguage(Language language) {
        this.language = language;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
