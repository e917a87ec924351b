/*
 * Each constructor registers the view with its own notifier. onFinishInflate then inflates
 * answer_button_view into the view and fires that notifier, whose onViewChanged binds answerButton
 * and points its clicks at onAnswerButtonClicked. Until that has run, answerButton is null, so
 * loadData and the switch methods need onFinishInflate to have been called, either by XML
 * inflation or by build.
 */
package com.drabenex.kingdoms.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.drabenex.kingdoms.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that inflates answer_button_view, binds the inner button and sends its clicks to the
 * answer button.
 */
public final class AnswerButton_
    extends AnswerButton
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AnswerButton_(Context context) {
        super(context);
        init_();
    }

    public AnswerButton_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public AnswerButton_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static AnswerButton build(Context context) {
        AnswerButton_ instance = new AnswerButton_(context);
        // A view made in code gets no onFinishInflate from an inflater, so build calls it here to
        // inflate and bind the inner button.
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Called after XML inflation and by build(). The flag limits inflation and binding to the
     * first call.
     */
    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.answer_button_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // This notifier is current only while registering, so the listener lands on it, and the
        // previous notifier is put back for anything else being set up.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        answerButton = hasViews.internalFindViewById(R.id.answer_button);
        if (answerButton != null) {
            answerButton.setOnClickListener(view -> onAnswerButtonClicked());
        }
    }
}
