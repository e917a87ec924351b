/*
 * Inflates manage_question_button_view into the button on the first onFinishInflate and fires the
 * instance's notifier. Its onViewChanged assigns the icon, label and badge fields before
 * updatePadding runs. Only the two constructors and XML inflation lead here, and there is no
 * build() factory. Code that creates the button directly must call onFinishInflate itself, or the
 * fields stay null.
 */
package com.drabenex.kingdoms.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabenex.kingdoms.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that inflates manage_question_button_view, binds its icon, label and badge, and then
 * shows the icon and label of the button's type.
 */
public final class ManageQuestionButton_
    extends ManageQuestionButton
    implements HasViews, OnViewChangedListener
{

    /**
     * Set before inflating, so a repeated onFinishInflate only reaches the parent's handler.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ManageQuestionButton_(Context context) {
        super(context);
        init_();
    }

    public ManageQuestionButton_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Called after XML inflation. The flag limits inflation and binding to the first call.
     */
    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.manage_question_button_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The notifier is swapped in only around the registration and the previous one is put
        // back, so other views keep theirs.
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
        iconImage = hasViews.internalFindViewById(R.id.manage_button_icon);
        labelText = hasViews.internalFindViewById(R.id.manage_button_label);
        badgeText = hasViews.internalFindViewById(R.id.manage_button_badge);
        // Runs after all three fields are assigned.
        updatePadding();
    }
}
