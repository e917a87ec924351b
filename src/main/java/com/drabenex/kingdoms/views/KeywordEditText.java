/*
 * Pairs a text field with a remove icon that is shown only while the field holds text.
 * updateRemoveVisibility sets the icon for the current text and registers this view as the field's
 * watcher. From then on, afterTextChanged keeps the icon in step with each edit, and clearKeyword
 * empties the field and hides the icon.
 */
package com.drabenex.kingdoms.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class KeywordEditText extends LinearLayout implements TextWatcher {

    protected EditText keywordEdit;
    protected ImageView removeImage;

    public KeywordEditText(Context context) {
        super(context);
    }

    public KeywordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeywordEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public KeywordEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public void afterTextChanged(Editable editable) {
        // Empty or null text hides the icon with GONE, so it takes no space.
        if (!TextUtils.isEmpty(editable)) {
            removeImage.setVisibility(View.VISIBLE);
        } else {
            removeImage.setVisibility(View.GONE);
        }
    }

    protected void clearKeyword() {
        // Hidden directly as well, because the setText below only reaches afterTextChanged once
        // the watcher is registered.
        removeImage.setVisibility(View.GONE);
        keywordEdit.setText("");
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    protected void updateRemoveVisibility() {
        if (TextUtils.isEmpty(keywordEdit.getText())) {
            removeImage.setVisibility(View.GONE);
        } else {
            removeImage.setVisibility(View.VISIBLE);
        }
        // Each call adds another registration of this watcher to the field.
        keywordEdit.addTextChangedListener(this);
    }
}
