/*
 * Creates the keyword field by inflating keyword_edit_text into itself and binding the parent's
 * field and remove icon. Constructors run init_, which registers the instance for view-change
 * callbacks. build(...) constructs an instance and calls onFinishInflate, so the layout is in
 * place on return. onViewChanged looks up both views and makes a click on the icon call
 * clearKeyword. It then calls updateRemoveVisibility to set the icon's starting state and start
 * watching the text.
 */
package com.drabenex.kingdoms.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.kingdoms.R;

public final class KeywordEditText_ extends KeywordEditText implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Keeps the layout from being inflated a second time when the framework calls onFinishInflate
     * after build(...).
     */
    private boolean viewInflated_ = false;

    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    public KeywordEditText_(Context context) {
        super(context);
        init_();
    }

    public static KeywordEditText build(Context context) {
        KeywordEditText_ instance = new KeywordEditText_(context);
        instance.onFinishInflate();
        return instance;
    }

    public KeywordEditText_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static KeywordEditText build(Context context, AttributeSet attrs) {
        KeywordEditText_ instance = new KeywordEditText_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public KeywordEditText_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static KeywordEditText build(Context context, AttributeSet attrs, int defStyle) {
        KeywordEditText_ instance = new KeywordEditText_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    public KeywordEditText_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init_();
    }

    public static KeywordEditText build(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        KeywordEditText_ instance = new KeywordEditText_(context, attrs, defStyleAttr, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // This instance's own notifier is current only while registering, and the previous one is
        // put back afterwards.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier_ = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!viewInflated_) {
            viewInflated_ = true;
            inflate(getContext(), R.layout.keyword_edit_text, this);
            // Triggers onViewChanged, so the views are bound before super.onFinishInflate runs.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        keywordEdit = hasViews.internalFindViewById(R.id.keyword_edit);
        removeImage = hasViews.internalFindViewById(R.id.remove_image);
        // The click handler is attached only when the layout contains the icon.
        if (removeImage != null) {
            removeImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    clearKeyword();
                }
            });
        }
        // Runs after both lookups, since it reads the field's text and sets the icon's visibility.
        updateRemoveVisibility();
    }

}
