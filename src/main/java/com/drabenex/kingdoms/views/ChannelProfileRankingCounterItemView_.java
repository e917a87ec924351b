/*
 * Binds counterText from channel_profile_ranking_counter_item_view, the only field this layout
 * supplies, and attaches no click handlers. Construction registers this view with its own
 * notifier. onFinishInflate then inflates the layout and fires the notifier, and that calls
 * onViewChanged. The parent's startCounter writes to counterText straight away, so it works only
 * after that inflation.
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
 * Subclass that inflates channel_profile_ranking_counter_item_view into this view and binds the parent's fields. Create it through
 * build() or XML inflation; the fields stay null until then.
 */
public final class ChannelProfileRankingCounterItemView_
    extends ChannelProfileRankingCounterItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds only this view as listener, so notifying it binds this instance alone.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();
    /**
     * Without it, a second onFinishInflate call would inflate another copy of the layout.
     */
    private boolean alreadyInflated_ = false;

    public ChannelProfileRankingCounterItemView_(Context context) {
        super(context);
        init_();
    }

    public ChannelProfileRankingCounterItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ChannelProfileRankingCounterItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    private void init_() {
        // replaceNotifier returns the notifier it displaced, so the registration below goes to
        // annotationHelper.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Puts back the displaced notifier, leaving the static state as it was before.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If the layout lacks this id the field stays null, and startCounter would then fail on
        // its first display.
        counterText = ((TextView) hasViews.internalFindViewById(R.id.ranking_counter_text));
    }

    /**
     * The layout is inflated and bound on the first call only.
     */
    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // This view is the root, so the counter text attaches directly under it.
            inflate(getContext(), R.layout.channel_profile_ranking_counter_item_view, this);
            annotationHelper.notifyViewChanged(this);
        }
        // Runs on every call, also when inflation is skipped.
        super.onFinishInflate();
    }

    /**
     * A view made with new gets no onFinishInflate call from an inflater, so build() makes it.
     */
    public static ChannelProfileRankingCounterItemView build(Context context) {
        ChannelProfileRankingCounterItemView_ instance = new ChannelProfileRankingCounterItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static ChannelProfileRankingCounterItemView build(Context context, AttributeSet attrs) {
        ChannelProfileRankingCounterItemView_ instance = new ChannelProfileRankingCounterItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // findViewById over this view's own subtree, which serves the lookups in onViewChanged.
        return super.findViewById(id);
    }
}
