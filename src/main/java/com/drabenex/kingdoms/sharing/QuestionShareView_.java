/*
 * Builds a QuestionShareView with its layout inflated, its four child views bound and its two
 * managers injected. The constructor runs init_, which registers this view as a listener on its
 * own notifier and fetches the managers. build() then calls onFinishInflate, which inflates
 * question_share_view into this view and notifies the listener. onViewChanged looks up the child
 * views and finally calls afterViews, so afterViews only runs once every field is set.
 */
package com.drabenex.kingdoms.sharing;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.tools.social.facebook.FacebookManager_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates question_share_view, binds its views and injects the managers. Use build() to get a
 * populated instance.
 */
public final class QuestionShareView_ extends QuestionShareView implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated twice if onFinishInflate is called more than once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public QuestionShareView_(Context context, QuestionDTO question, Bitmap image, IShareQuestionListener listener) {
        super(context, question, image, listener);
        init_();
    }

    public static QuestionShareView build(Context context, QuestionDTO question, IShareQuestionListener listener) {
        return build(context, question, null, listener);
    }

    public static QuestionShareView build(Context context, QuestionDTO question, Bitmap image, IShareQuestionListener listener) {
        QuestionShareView_ instance = new QuestionShareView_(context, question, image, listener);
        // The view is created in code, so onFinishInflate is called here to inflate and bind
        // before the instance is returned.
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Registration goes to whichever notifier is current, so this view's own notifier is
        // swapped in first and the caller's notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        credentialsManager = CredentialsManager_.getInstance_(getContext());
        facebookManager = FacebookManager_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            RelativeLayout.inflate(getContext(), R.layout.question_share_view, this);
            // Calls onViewChanged on this view, binding the fields before super.onFinishInflate
            // runs.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        channelNameView = (TextView) hasViews.internalFindViewById(R.id.question_share_channel_name);
        questionTextView = (TextView) hasViews.internalFindViewById(R.id.question_share_text);
        answersView = (TextView) hasViews.internalFindViewById(R.id.question_share_answers);
        questionImageView = (ImageView) hasViews.internalFindViewById(R.id.question_share_image);
        afterViews();
    }
}
