/*
 * Inflates channel_list_item_view into the card, binds ChannelListItemView's five fields and sends
 * heart taps to onFavouriteClicked. The constructors register this card with its own notifier.
 * onFinishInflate inflates the layout once and fires that notifier, which calls onViewChanged.
 * build(Context) is the only factory here, while the AttributeSet constructor serves XML
 * inflation.
 */
package com.drabenex.kingdoms.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabenex.kingdoms.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChannelListItemView_ extends ChannelListItemView implements HasViews, OnViewChangedListener {

    /**
     * Stops a repeated onFinishInflate from inflating a second copy of the layout.
     */
    private boolean alreadyInflated_ = false;
    /**
     * Holds only this card as listener, so notifying it binds this instance alone.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ChannelListItemView_(Context context) {
        super(context);
        init_();
    }

    public ChannelListItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    private void init_() {
        // Registration goes to the notifier made current by replaceNotifier, and the previous one
        // is put back straight after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * No inflater calls onFinishInflate on a card made with new, so this does it before returning.
     */
    public static ChannelListItemView build(Context context) {
        ChannelListItemView_ instance = new ChannelListItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // This card is the root, so the children attach directly under it.
            inflate(getContext(), R.layout.channel_list_item_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The parent's onFinishInflate runs even on repeat calls that skip inflation.
        super.onFinishInflate();
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        // An unchecked cast to the caller's type T, so a wrong type for an id fails only where the
        // result is used.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids missing from the layout leave their fields null.
        channelImage = (ImageView) hasViews.internalFindViewById(R.id.channel_image);
        dataContainer = (ViewGroup) hasViews.internalFindViewById(R.id.channel_data_container);
        channelName = (ChannelNameView) hasViews.internalFindViewById(R.id.channel_name);
        favouriteImage = (ImageView) hasViews.internalFindViewById(R.id.favourite_image);
        followersText = (TextView) hasViews.internalFindViewById(R.id.channel_followers);
        // The lambda goes to the parent's onFavouriteClicked, which also does nothing while no
        // click listener is set.
        if (favouriteImage != null) {
            favouriteImage.setOnClickListener(view -> onFavouriteClicked());
        }
    }
}
