package com.drabenex.kingdoms.ui.debug;

import android.content.Context;

import com.drabenex.tools.staticconfiguration.StaticConfiguration;

/**
 * Debug options of the game screens, kept in SharedPreferences. They are honoured only in debug
 * builds.
 */
public class DebugInfo {

    static final String PREFERENCES = "kingdoms_debug";
    static final String SHOW_ANSWERS = "show_answers";

    protected Context context;

    /**
     * Whether the question shows the index of its correct answer.
     */
    public boolean isShowAnswers() {
        return StaticConfiguration.isDebug()
                && context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getBoolean(SHOW_ANSWERS, false);
    }
}
