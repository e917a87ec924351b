/*
 * Compound view inflated from translate_edit_view into a vertical LinearLayout. init attaches the
 * input filter to the translation field and wires the copy and clear buttons, each given this
 * view. Callers set the original text and the translation, and read the translation back trimmed.
 */
package com.drabenex.kingdoms.ui.factory.translatequestion;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenex.kingdoms.R;

import java.util.regex.Pattern;

/**
 * One text to translate: the original above, the translation field below, with a button that
 * copies the original into the field and one that clears it. The field takes no emoji.
 */
public class TranslateEditView extends LinearLayout {

    /**
     * Each alternative matches either one UTF-16 surrogate pair with the given high surrogate or
     * one single character in the given range. The pattern is handed to PatternInputFilter on the
     * translation field.
     */
    private static final Pattern RESTRICTED_CHARACTERS = Pattern.compile("[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]");

    TextView mTextOriginal;
    EditText mTextTranslation;

    public TranslateEditView(Context context) {
        super(context);
        init(context);
    }

    public TranslateEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // Inflating with this view as root adds the layout's children to it, so the findViewById
        // calls below find them.
        inflate(context, R.layout.translate_edit_view, this);
        mTextOriginal = (TextView) findViewById(R.id.text_original);
        mTextTranslation = (EditText) findViewById(R.id.text_translation);
        // setFilters replaces any filters the layout declared for the field, so this filter is the
        // only one.
        mTextTranslation.setFilters(new InputFilter[]{new PatternInputFilter(this, RESTRICTED_CHARACTERS)});
        findViewById(R.id.copy_source).setOnClickListener(new CopySourceClickListener(this));
        findViewById(R.id.clear_translation).setOnClickListener(new ClearEditTextClickListener(this));
    }

    public EditText getmTextTranslation() {
        return mTextTranslation;
    }

    public void setTextOriginal(String text) {
        mTextOriginal.setText(text);
    }

    public void setTextTranslate(String text) {
        mTextTranslation.setText(text, TextView.BufferType.EDITABLE);
    }

    /**
     * Trimmed, so a field holding only spaces reads as an empty string; isTranslated relies on
     * this.
     */
    public String getTranslate() {
        return mTextTranslation.getText().toString().trim();
    }

    /**
     * True once the field holds some text besides blanks.
     */
    public boolean isTranslated() {
        return !TextUtils.isEmpty(getTranslate());
    }

    public void clear() {
        // setText fires any text watchers on the field, so clearing also tells them the text
        // changed.
        mTextTranslation.setText("", TextView.BufferType.EDITABLE);
    }
}
