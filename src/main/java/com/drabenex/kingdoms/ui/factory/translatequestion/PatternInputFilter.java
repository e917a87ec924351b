/*
 * Input filter that blocks or strips characters matching a pattern as text is entered. It resets
 * one Matcher onto each incoming chunk rather than making a new one each time.
 */
package com.drabenex.kingdoms.ui.factory.translatequestion;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class PatternInputFilter implements InputFilter {

    final TranslateEditView editView;

    final Pattern pattern;

    Matcher matcher;

    PatternInputFilter(TranslateEditView editView, Pattern pattern){
        this.editView = editView;
        this.pattern = pattern;
        this.matcher = pattern.matcher("");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // reset returns the same matcher, which now reads only the inserted range from start to
        // end.
        matcher = matcher.reset(source.subSequence(start, end));

        if(matcher.find()){
            // If the pattern matched digits, typing "a1b" at a caret (dstart == dend) inserts
            // nothing, while replacing a selection with "a1b" inserts "ab".
            if (dstart == dend){
                return "";
            }else{
                return matcher.replaceAll("");
            }
        }
        return null; // keep original
    }
}
