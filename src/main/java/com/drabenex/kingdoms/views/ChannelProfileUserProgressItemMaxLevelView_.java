/*
 * Binds only booksText and unlockButton from the max-level layout and sends unlock taps to
 * onUnlockButtonClick, which forwards them to the listener. progressBar and progressText stay
 * null. That is enough, since the max-level parent's completeFields only calls completeBooks,
 * which uses booksText alone. Construction registers this view with its own notifier.
 * onFinishInflate inflates the layout once and fires the notifier, which runs onViewChanged.
 */
package com.drabenex.kingdoms.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import com.drabenex.kingdoms.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that inflates channel_profile_user_progress_max_level_item_view into this view and binds the parent's fields. Create it through
 * build() or XML inflation; the fields stay null until then.
 */
public final class ChannelProfileUserProgressItemMaxLevelView_
    extends ChannelProfileUserProgressItemMaxLevelView
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds only this view as listener, so notifying it binds this instance alone.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();
    /**
     * Guards against inflating the layout twice when onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;

    public ChannelProfileUserProgressItemMaxLevelView_(Context context) {
        super(context);
        init_();
    }

    public ChannelProfileUserProgressItemMaxLevelView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ChannelProfileUserProgressItemMaxLevelView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    private void init_() {
        // The notifier that replaceNotifier displaces is kept and then restored on the line after
        // the registration.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Of the four fields in ChannelProfileUserProgressItemView, only these two are set here.
        // Code that reaches the base completeFields would find progressBar null.
        booksText = ((TextView) hasViews.internalFindViewById(R.id.user_progress_books));
        unlockButton = ((Button) hasViews.internalFindViewById(R.id.user_progress_unlock_button));
        // The button id is looked up again only to attach the listener, and the null check skips
        // wiring if the id is missing.
        final View view_user_progress_unlock_button = hasViews.internalFindViewById(R.id.user_progress_unlock_button);
        if (view_user_progress_unlock_button != null) {
            view_user_progress_unlock_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // onUnlockButtonClick has package access in the parent, which this class
                    // reaches because both share a package. It does nothing while no listener is
                    // set.
                    ChannelProfileUserProgressItemMaxLevelView_.this.onUnlockButtonClick();
                }
            });
        }
    }

    /**
     * The layout is inflated and bound on the first call only.
     */
    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // This view is the root, so the layout's children attach directly under it.
            inflate(getContext(), R.layout.channel_profile_user_progress_max_level_item_view, this);
            annotationHelper.notifyViewChanged(this);
        }
        // Runs on every call, also on repeats that skip inflation.
        super.onFinishInflate();
    }

    /**
     * A view made with new gets no onFinishInflate call from an inflater, so build() makes it
     * before returning.
     */
    public static ChannelProfileUserProgressItemMaxLevelView build(Context context) {
        ChannelProfileUserProgressItemMaxLevelView_ instance = new ChannelProfileUserProgressItemMaxLevelView_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * The same as build(Context), with attributes passed on to the constructor.
     */
    public static ChannelProfileUserProgressItemMaxLevelView build(Context context, AttributeSet attrs) {
        ChannelProfileUserProgressItemMaxLevelView_ instance = new ChannelProfileUserProgressItemMaxLevelView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // findViewById over this view's subtree, serving the lookups in onViewChanged.
        return super.findViewById(id);
    }
}
