/*
 * Binds the eight fields of a ranking row from channel_ranking_item_view and wires two taps. The
 * row goes to onRowClick and the menu icon to onMenuClick, both in the parent. Construction
 * registers this view with its own notifier. onFinishInflate inflates the layout once and fires
 * the notifier, which calls onViewChanged. setRankingItem and the hide calls in the parent
 * dereference these fields, so they work only after that.
 */
package com.drabenex.kingdoms.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.drabenex.gamescommon.view.AvatarView;
import com.drabenex.kingdoms.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that inflates channel_ranking_item_view into this view and binds the parent's fields. Create it through
 * build() or XML inflation; the fields stay null until then.
 */
public final class ChannelRankingItemView_
    extends ChannelRankingItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds only this view as listener, so notifying it binds this instance alone.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();
    /**
     * Stops a second onFinishInflate call from inflating the row twice.
     */
    private boolean alreadyInflated_ = false;

    public ChannelRankingItemView_(Context context) {
        super(context);
        init_();
    }

    public ChannelRankingItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ChannelRankingItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    private void init_() {
        // The displaced notifier is kept and then restored right after registration.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids the layout lacks leave their fields null, and the cast passes on null.
        headerContainer = ((View) hasViews.internalFindViewById(R.id.ranking_header));
        headerText = ((TextView) hasViews.internalFindViewById(R.id.ranking_header_text));
        positionText = ((TextView) hasViews.internalFindViewById(R.id.ranking_position));
        avatar = ((AvatarView) hasViews.internalFindViewById(R.id.ranking_avatar));
        nameText = ((TextView) hasViews.internalFindViewById(R.id.ranking_name));
        scoreText = ((TextView) hasViews.internalFindViewById(R.id.ranking_score));
        roleImage = ((ImageView) hasViews.internalFindViewById(R.id.ranking_role));
        menuButton = ((ImageView) hasViews.internalFindViewById(R.id.ranking_menu));
        // ranking_row is looked up only to attach the tap listener, and no field keeps it.
        final View view_ranking_row = hasViews.internalFindViewById(R.id.ranking_row);
        if (view_ranking_row != null) {
            view_ranking_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The parent drops the tap when there is no listener, item or user.
                    ChannelRankingItemView_.this.onRowClick();
                }
            });
        }
        // The menu id is looked up again here, apart from the menuButton field, only to attach its
        // listener.
        final View view_ranking_menu = hasViews.internalFindViewById(R.id.ranking_menu);
        if (view_ranking_menu != null) {
            view_ranking_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Builds and shows a popup anchored to menuButton, which the parent's
                    // onMenuClick needs to be bound.
                    ChannelRankingItemView_.this.onMenuClick();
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
            // This view is the root, so the row's children attach directly under it.
            inflate(getContext(), R.layout.channel_ranking_item_view, this);
            annotationHelper.notifyViewChanged(this);
        }
        // Runs on every call, also on repeats that skip inflation.
        super.onFinishInflate();
    }

    /**
     * A row made with new gets no onFinishInflate call from an inflater, so build() makes it.
     */
    public static ChannelRankingItemView build(Context context) {
        ChannelRankingItemView_ instance = new ChannelRankingItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Works like build(Context), with the attributes passed on to the constructor.
     */
    public static ChannelRankingItemView build(Context context, AttributeSet attrs) {
        ChannelRankingItemView_ instance = new ChannelRankingItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // findViewById over this row's own subtree, which serves the lookups in onViewChanged.
        return super.findViewById(id);
    }
}
