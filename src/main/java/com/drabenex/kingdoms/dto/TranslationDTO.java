/*
 * Holds one translation of a question: its id, language, text and answer strings, each with a
 * getter and setter. A fixed serialVersionUID keeps Java-serialized instances compatible while the
 * fields stay unchanged.
 */
package com.drabenex.kingdoms.dto;

import com.drabenex.gamescommon.language.Language;

import java.io.Serializable;
import java.util.List;

public class TranslationDTO implements Serializable {
    private static final long serialVersionUID = -3745314997152900273L;

    /**
     * Has no initializer, so it is null until setAnswers is called.
     */
    private List<String> answers;

    private long id;

    private Language language;

    private String text;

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

    public void setId(long id) {
        this.id = id;
    }

    public void setLanguage(Language language) {
        this.language = language;
    }

    public void setText(String text) {
        this.text = text;
    }

}
