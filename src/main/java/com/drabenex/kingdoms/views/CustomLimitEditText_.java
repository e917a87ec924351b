/*
 * Subclass of CustomLimitEditText that inflates custom_limit_edit_text into itself, binds the
 * input field and counter by id, and then calls setupEditText. Constructors register the view on a
 * private OnViewChangedNotifier after the parent has read its XML attributes, so setupEditText
 * sees those values. onFinishInflate inflates once and fires the notifier. The build methods
 * create and inflate an instance for use from code, and the context-only one leaves every
 * attribute at its default.
 */
package com.drabenex.kingdoms.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.ui.factory.widget.SuggestQuestionEditText;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CustomLimitEditText_
    extends CustomLimitEditText
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    public CustomLimitEditText_(Context context) {
        super(context);
        initDependencies();
    }

    public CustomLimitEditText_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDependencies();
    }

    public CustomLimitEditText_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDependencies();
    }

    public CustomLimitEditText_(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initDependencies();
    }

    /**
     * Registers on annotationHelper by swapping it in as the current notifier for the register
     * call and swapping the previous one back.
     */
    private void initDependencies() {
        OnViewChangedNotifier oldContextAwareHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(oldContextAwareHelper);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        final View view_ = hasViews.internalFindViewById(R.id.edit_limited);
        editLimited = ((SuggestQuestionEditText) view_);
        final View view_2 = hasViews.internalFindViewById(R.id.remaining_characters);
        remainingCharacters = ((TextView) view_2);
        // Runs after both fields are set, since setupEditText writes to both the field and the
        // counter.
        setupEditText();
    }

    /**
     * Stops repeated onFinishInflate calls from inflating again and running setupEditText a second
     * time.
     */
    private boolean alreadyInflated_ = false;

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.custom_limit_edit_text, this);
            annotationHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * No AttributeSet here, so maxSize stays 25 and there is no hint or initial text until the
     * setters are called.
     */
    public static CustomLimitEditText build(Context context) {
        CustomLimitEditText_ instance = (new CustomLimitEditText_(context));
        instance.onFinishInflate();
        return instance;
    }

    public static CustomLimitEditText build(Context context, AttributeSet attrs) {
        CustomLimitEditText_ instance = (new CustomLimitEditText_(context, attrs));
        instance.onFinishInflate();
        return instance;
    }

    public static CustomLimitEditText build(Context context, AttributeSet attrs, int defStyle) {
        CustomLimitEditText_ instance = (new CustomLimitEditText_(context, attrs, defStyle));
        instance.onFinishInflate();
        return instance;
    }

    public static CustomLimitEditText build(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        CustomLimitEditText_ instance = (new CustomLimitEditText_(context, attrs, defStyle, defStyleRes));
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return super.findViewById(id);
    }

}
