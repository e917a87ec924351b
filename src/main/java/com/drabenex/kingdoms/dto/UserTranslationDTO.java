/*
 * Carries a translation entry, made of a text, its answer strings, an id and a language. It is a
 * Serializable bean with a no-argument constructor and plain accessors.
 */
package com.drabenex.kingdoms.dto;

import com.drabenex.gamescommon.language.Language;

import java.io.Serializable;
import java.util.List;

public class UserTranslationDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * getAnswers and setAnswers pass the list itself, not a copy, so the caller and this object
     * share it.
     */
    private List<String> answers;
    private long id;
    private Language language;
    private String text;

    public UserTranslationDTO() {
    }

    public List<String> getAnswers() {
        return answers;
    }

    public long getId() {
        return id;
    }

    public Language getLanguage() {
        return language;
    }

    public String getText() {
        return text;
    }

    public void setAnswers(List<String> answers) {
        this.answers = answers;
    }

    public void setId(final long id) {
        this.id = id;
    }

    public void setLanguage(final Language language) {
        this.language = language;
    }

    public void setText(final String text) {
        this.text = text;
    }
}
