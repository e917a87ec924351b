package com.drabenex.kingdoms.ui.factory.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.drabenex.gamescommon.language.Language;

import java.util.regex.Pattern;

/**
 * Text field of the question factory. setTextFilter names the characters a question may not
 * hold (a regular expression); hasRestrictedCharacters tells whether the text holds any, so the
 * screen can refuse it before sending.
 */
public class SuggestQuestionEditText extends AppCompatEditText {

    /**
     * Told after each change of the text.
     */
    public interface Listener {
        void onTextChanged(SuggestQuestionEditText editText);
    }

    private Pattern restrictedPattern;
    private boolean cursorLocked;
    private Listener listener;
    private Language questionLanguage;

    public SuggestQuestionEditText(Context context) {
        super(context);
    }

    public SuggestQuestionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuggestQuestionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextFilter(String textFilter) {
        restrictedPattern = (textFilter != null) ? Pattern.compile(textFilter) : null;
    }

    public boolean hasRestrictedCharacters() {
        return restrictedPattern != null && getText() != null && restrictedPattern.matcher(getText()).find();
    }

    /**
     * While locked, the cursor stays at the end of the text.
     */
    public void setCursorLocked(boolean cursorLocked) {
        this.cursorLocked = cursorLocked;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (cursorLocked && getText() != null && (selStart != getText().length() || selEnd != getText().length())) {
            setSelection(getText().length());
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (listener != null) {
            listener.onTextChanged(this);
        }
    }

    /**
     * The language the question is written in.
     */
    public void setQuestionLanguage(Language language) {
        this.questionLanguage = language;
    }
}
