/*
 * Each getInstance_ call builds a new map holding the parent's status-to-text entries and keeps
 * the given context.
 */
package com.drabenex.kingdoms.ui.game.challenge.question;

import android.content.Context;

public final class AnswerTextMap_ extends AnswerTextMap {
    private Context context;

    private AnswerTextMap_(Context context) {
        this.context = context;
    }

    public static AnswerTextMap_ getInstance_(Context context) {
        return new AnswerTextMap_(context);
    }
}
