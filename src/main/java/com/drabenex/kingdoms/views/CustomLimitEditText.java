/*
 * Wraps an input field with a counter of characters left and caps input at maxSize, which is 25
 * unless an XML attribute or setMaxSize changes it. XML attributes are read in the constructors.
 * setupEditText, called by CustomLimitEditText_ once the children are bound, then installs the
 * length filter, hint and initial text and registers this view as the field's text watcher and
 * editor action listener. It passes before- and after-change events to an optional TextWatcher and
 * editor actions to an optional listener, while onTextChanged is used for the counter.
 */
package com.drabenex.kingdoms.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.ui.factory.widget.SuggestQuestionEditText;

public class CustomLimitEditText extends RelativeLayout implements TextView.OnEditorActionListener, TextWatcher {

    protected SuggestQuestionEditText editLimited;
    protected TextView remainingCharacters;
    /**
     * Also used as the limit in the remaining count, which is maxSize minus the current length.
     */
    private int maxSize = 25;
    private boolean counterEnabled = true;
    /**
     * Separate from watchers added with addTextChangedListener, which attach to the field
     * directly. This one gets only the before and after events that this view relays.
     */
    private TextWatcher textWatcher;
    private String hint;
    private String text;

    public CustomLimitEditText(Context context) {
        super(context);
    }

    public CustomLimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public CustomLimitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomLimitEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
    }

    /**
     * Styleable values are read by position: 0 hint, 1 max size, 2 counter flag, 3 initial text.
     * Absent integers and booleans keep the field defaults, and absent strings come back null. The
     * context-only constructor does not call this.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomLimitedEditText, 0, 0);
        maxSize = a.getInteger(1, maxSize);
        counterEnabled = a.getBoolean(2, counterEnabled);
        hint = a.getString(0);
        text = a.getString(3);
        a.recycle();
    }

    public void addTextChangedListener(TextWatcher watcher) {
        editLimited.addTextChangedListener(watcher);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (textWatcher != null) {
            textWatcher.afterTextChanged(s);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (textWatcher != null) {
            textWatcher.beforeTextChanged(s, start, count, after);
        }
    }

    public SuggestQuestionEditText getEditLimited() {
        return editLimited;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public TextView.OnEditorActionListener getOnEditorActionListener() {
        return editorActionListener;
    }

    public String getText() {
        return editLimited.getText()
            .toString();
    }

    public TextWatcher getTextWatcher() {
        return textWatcher;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // With no listener set it returns false, which leaves the field's default action handling
        // in place.
        if (editorActionListener != null) {
            return editorActionListener.onEditorAction(v, actionId, event);
        }
        return false;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs after each edit, once the filter has applied: at a max of 25 with 7 characters, the
        // counter reads 18.
        remainingCharacters.setText(String.valueOf(maxSize - editLimited.length()));
    }

    public void setHint(String hint) {
        editLimited.setHint(hint);
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        // The new array replaces every filter on the field, not just the old length cap.
        editLimited.setFilters(new InputFilter[] { new InputFilter.LengthFilter(this.maxSize) });
        remainingCharacters.setText(String.valueOf(this.maxSize - editLimited.length()));
    }

    private TextView.OnEditorActionListener editorActionListener;

    public void setOnEditorActionListener(TextView.OnEditorActionListener editorActionListener) {
        this.editorActionListener = editorActionListener;
    }

    public void setText(String text) {
        editLimited.setText(text);
    }

    public void setTextFilter(String textFilter) {
        editLimited.setTextFilter(textFilter);
    }

    public void setTextWatcher(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }

    public void setHint(int resid) {
        editLimited.setHint(resid);
    }

    public void setText(int resid) {
        editLimited.setText(resid);
    }

    protected void setupEditText() {
        // The filter and watcher go in before the initial text, so a preset text longer than
        // maxSize is cut and the counter updates through onTextChanged.
        editLimited.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxSize) });
        editLimited.addTextChangedListener(this);
        editLimited.setOnEditorActionListener(this);

        if (hint != null) {
            editLimited.setHint(hint);
        }

        if (text != null) {
            editLimited.setText(text);
        }

        // Also sets the counter when no initial text was given, for example showing 25 for an
        // empty field.
        remainingCharacters.setText(String.valueOf(maxSize - editLimited.length()));
    }
}
