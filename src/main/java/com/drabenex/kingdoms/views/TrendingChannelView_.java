/*
 * Inflates the trending channel item layout into TrendingChannelView and fills its five view
 * fields. Each constructor registers this view as a listener on its own notifier. When the
 * framework finishes inflation, onFinishInflate inflates the item layout into this view once and
 * fires the notifier, which runs onViewChanged to look up the children by id.
 */
package com.drabenex.kingdoms.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabenex.kingdoms.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrendingChannelView_ extends TrendingChannelView implements HasViews, OnViewChangedListener
{
    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        // The cast is unchecked, so the caller's expected type decides T, and a mismatch fails at
        // the caller's cast.
        return (T) findViewById(id);
    }


    /**
     * Keeps a repeated onFinishInflate call from inflating the layout a second time.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewsHolder = new OnViewChangedNotifier();

    public TrendingChannelView_(Context context)
    {
        super(context);
        init();
    }

    public TrendingChannelView_(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public TrendingChannelView_(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TrendingChannelView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @Override
    public void onFinishInflate()
    {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.trending_channel_item_view, this);
            // This must come after inflate, or the lookups in onViewChanged would find no
            // children.
            viewsHolder.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void init()
    {
        // Swaps in this view's notifier so that the static register call adds the listener to
        // viewsHolder, then puts the previous notifier back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewsHolder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // Each cast throws if the layout holds a different view type under that id, and a missing
        // id leaves the field null.
        removeButton = ((ImageView) hasViews.internalFindViewById(R.id.remove_button));
        channelCover = ((ImageView) hasViews.internalFindViewById(R.id.channel_cover));
        followButton = ((ImageView) hasViews.internalFindViewById(R.id.follow_btn));
        channelName = ((TextView) hasViews.internalFindViewById(R.id.channel_name));
        playButton = ((ImageView) hasViews.internalFindViewById(R.id.play_button));
    }

}
