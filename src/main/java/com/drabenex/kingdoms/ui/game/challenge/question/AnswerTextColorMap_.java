/*
 * Each getInstance_ call builds a new map with the parent's status-to-colour entries and keeps the
 * given context in a field.
 */
package com.drabenex.kingdoms.ui.game.challenge.question;

import android.content.Context;

public final class AnswerTextColorMap_ extends AnswerTextColorMap {
    private Context context;

    private AnswerTextColorMap_(Context context) {
        this.context = context;
    }

    public static AnswerTextColorMap_ getInstance_(Context context) {
        return new AnswerTextColorMap_(context);
    }
}
