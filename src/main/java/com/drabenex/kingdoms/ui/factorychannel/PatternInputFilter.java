/*
 * Input filter that removes characters matching a pattern from text as it is typed or pasted into
 * a field.
 */
package com.drabenex.kingdoms.ui.factorychannel;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class PatternInputFilter implements InputFilter {
    final ChannelCreateFragment fragment;
    final Pattern pattern;
    /**
     * A single Matcher is reused across calls and reset to each new input, so no Matcher is built
     * per keystroke.
     */
    Matcher matcher;

    PatternInputFilter(ChannelCreateFragment fragment, Pattern pattern) {
        this.fragment = fragment;
        this.pattern = pattern;
        matcher = pattern.matcher("");
    }

    @Override
    public CharSequence filter(CharSequence source,
                               int start,
                               int end,
                               Spanned dest,
                               int dstart,
                               int dend) {
        matcher = matcher.reset(source.subSequence(start, end));

        if (matcher.find()) {

            // A pure insertion (dstart equals dend) is rejected whole if anything matches.
            // Replacing a range keeps the input and drops only the matches. For example, with a
            // space pattern, inserting "a b" yields "", but replacing a selection with "a b"
            // yields "ab".
            if (dstart == dend) {
                return "";
            } else {
                return matcher.replaceAll("");
            }
        } else {
            // Returning null tells the InputFilter framework to accept the source unchanged.
            return null;
        }
    }
}
