/*
 * Inflates the row layout into itself once, then looks up its views and wires their click and
 * long-click listeners. Construction registers this view with its own notifier. onFinishInflate is
 * called by the framework after XML inflation, or by build when the row is created in code. It
 * inflates the layout and fires the notifier, which calls onViewChanged to fill the parent's
 * fields.
 */
package com.drabenex.gamescommon.user.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.gamescommon.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The generated subclass: inflates the row, binds its views and wires their taps.
 */
public final class UsersListItemView_
    extends UsersListItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps repeated onFinishInflate calls from adding the layout's views a second time.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public UsersListItemView_(Context context) {
        super(context);
        init_();
    }

    public UsersListItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public UsersListItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * For creation in code, where no layout inflater calls onFinishInflate, so it is called here.
     */
    public static UsersListItemView build(Context context) {
        UsersListItemView_ instance = new UsersListItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.friends_list_item_layout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this view's notifier only while registering, then restores the previous one, so
        // the listener lands on this view's own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        avatar = hasViews.internalFindViewById(R.id.friends_list_item_avatar);
        title = hasViews.internalFindViewById(R.id.friends_list_item_tittle);
        subtitle = hasViews.internalFindViewById(R.id.friends_list_item_subtittle);
        actionsSwitcher = hasViews.internalFindViewById(R.id.friends_list_item_actions_switcher);
        followButton = hasViews.internalFindViewById(R.id.friends_list_item_follow);
        chatImage = hasViews.internalFindViewById(R.id.friends_list_item_chat_image);
        playImage = hasViews.internalFindViewById(R.id.friends_list_item_play_image);
        // Each view is null-checked: a layout without it leaves the field null and gets no
        // listener for it. Each listener holds this row.
        if (avatar != null) {
            avatar.setOnClickListener(new ItemNoArgClickListener(this));
        }
        if (followButton != null) {
            followButton.setOnClickListener(new ItemClickHandler(this));
        }
        if (chatImage != null) {
            chatImage.setOnClickListener(new ItemViewClickListener(this));
            chatImage.setOnLongClickListener(new ItemLongClickListener(this));
        }
        if (playImage != null) {
            playImage.setOnClickListener(new ItemTapListener(this));
            playImage.setOnLongClickListener(new ItemSecondaryLongClickListener(this));
        }
    }
}
