/*
 * Subclass that builds a QuestionGenericListItemView with its layout inflated and its child fields
 * bound. Each constructor registers the instance as a listener on its own notifier. build then
 * calls onFinishInflate, which inflates question_generic_list_item_layout into the view once and
 * fires that notifier. onViewChanged then looks up each child by id and stores it in the parent's
 * protected fields. The listener must be registered before onFinishInflate runs, or the fields
 * stay null.
 */
package com.drabenex.kingdoms.ui.factorychannel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabenex.kingdoms.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QuestionGenericListItemView_
        extends QuestionGenericListItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Makes inflation happen at most once, even when onFinishInflate runs more than once, for
     * example when build calls it directly after construction.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();

    public QuestionGenericListItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerViewChangeListener();
    }

    public static QuestionGenericListItemView build(Context context, AttributeSet attrs, int defStyle) {
        QuestionGenericListItemView_ instance_ = new QuestionGenericListItemView_(context, attrs, defStyle);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches this view's own subtree, which holds the children after inflation.
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.question_generic_list_item_layout, this);
            viewChangeNotifier.notifyViewChanged(this);
        }
        // The parent's onFinishInflate runs on every call, including repeat calls after the layout
        // is already in place.
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast assumes the layout gives that id the matching widget type; an id missing from
        // the layout leaves its field null.
        questionText = (TextView) hasViews.internalFindViewById(R.id.question_text);
        language = (TextView) hasViews.internalFindViewById(R.id.language);
        countryFlag = (ImageView) hasViews.internalFindViewById(R.id.country);
        thumbUpText = (TextView) hasViews.internalFindViewById(R.id.thumb_up_txt);
        thumbDownText = (TextView) hasViews.internalFindViewById(R.id.thumb_down_txt);
        rejectTotalText = (TextView) hasViews.internalFindViewById(R.id.reject_total_txt);
        leftToRightActionText = (TextView) hasViews.internalFindViewById(R.id.child_left_to_right_action);
        rightToLeftActionText = (TextView) hasViews.internalFindViewById(R.id.child_right_to_left_action);
        actionInfoContainer = (ViewGroup) hasViews.internalFindViewById(R.id.action_info);
        questionInfoContainer = (ViewGroup) hasViews.internalFindViewById(R.id.question_info);
        approvedInRevisionLayout = (ViewGroup) hasViews.internalFindViewById(R.id.questions_approved_in_revision_layout);
        editorText = (TextView) hasViews.internalFindViewById(R.id.editor);
        modificationDateText = (TextView) hasViews.internalFindViewById(R.id.modification_date);
        totalRejectedContainer = (ViewGroup) hasViews.internalFindViewById(R.id.total_rejected);
        totalAcceptedRevisedContainer = (ViewGroup) hasViews.internalFindViewById(R.id.total_accepted_revised);
    }

    // Temporarily installs this view's notifier so the listener registers on it.
    private void registerViewChangeListener() {
        // The previous notifier is saved so it can be put back right after registration, leaving
        // the shared static notifier unchanged for other code.
        OnViewChangedNotifier oldViewChangeNotifier =
                OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(oldViewChangeNotifier);
    }

    public static QuestionGenericListItemView build(Context context, AttributeSet attrs) {
        QuestionGenericListItemView_ instance_ = new QuestionGenericListItemView_(context, attrs);
        instance_.onFinishInflate();
        return instance_;
    }

    public QuestionGenericListItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewChangeListener();
    }

    /**
     * Used by QuestionGenericListAdapter to create each question row view from the parent's
     * context.
     */
    public static QuestionGenericListItemView build(Context context) {
        QuestionGenericListItemView_ instance_ = new QuestionGenericListItemView_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    public QuestionGenericListItemView_(Context context) {
        super(context);
        registerViewChangeListener();
    }

}
