/*
 * Inflates the row layout into the inherited view, copies the child views into the inherited
 * fields, and attaches the click and long-click handlers, using the AndroidAnnotations
 * OnViewChangedNotifier. Each constructor registers this object with its own notifier.
 * onFinishInflate inflates the layout once and fires that notifier, which calls onViewChanged to
 * look up the views and wire their handlers. build is the entry point for rows created in code,
 * because the framework calls onFinishInflate only after XML inflation.
 */
package com.drabenex.kingdoms.ui.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.drabenex.gamescommon.view.AvatarView;
import com.drabenex.kingdoms.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UsersListItemView_
    extends UsersListItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout twice if onFinishInflate runs more than once.
     */
    private boolean viewInitialized = false;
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

    public static UsersListItemView build(Context context) {
        UsersListItemView_ instance = new UsersListItemView_(context);
        // A row created in code gets no inflate callback from the framework, so build calls
        // onFinishInflate itself to inflate the layout and bind the views.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!viewInitialized) {
            viewInitialized = true;
            inflate(getContext(), R.layout.friends_list_item_layout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The superclass call runs after the fields are bound, so anything it does can already use
        // them.
        super.onFinishInflate();
    }

    private void init_() {
        // registerOnViewChangedListener adds the listener to the current static notifier. Swapping
        // in this row's notifier makes the registration land on it, and the swap back restores the
        // previous notifier for whatever else is being built.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the layout lacks that id. The listeners below are attached
        // only to views that were found.
        subtitle = ((TextView) hasViews.internalFindViewById(R.id.friends_list_item_subtittle));
        followButton = ((TextView) hasViews.internalFindViewById(R.id.friends_list_item_follow));
        title = ((TextView) hasViews.internalFindViewById(R.id.friends_list_item_tittle));
        avatar = ((AvatarView) hasViews.internalFindViewById(R.id.friends_list_item_avatar));
        playImage = ((ImageView) hasViews.internalFindViewById(R.id.friends_list_item_play_image));
        actionsSwitcher = ((ViewSwitcher) hasViews.internalFindViewById(R.id.friends_list_item_actions_switcher));
        chatImage = ((ImageView) hasViews.internalFindViewById(R.id.friends_list_item_chat_image));
        if (avatar!= null) {
            avatar.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    UsersListItemView_.this.onAvatarClicked();
                }

            });
        }
        if (followButton!= null) {
            followButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    UsersListItemView_.this.onFollowClicked(view);
                }

            });
        }
        if (playImage!= null) {
            playImage.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    UsersListItemView_.this.onPlayClicked(view);
                }

            });
            // A long press shows a hint tooltip, and returning true stops a click from also
            // firing.
            playImage.setOnLongClickListener(new OnLongClickListener() {


                @Override
                public boolean onLongClick(View view) {
                    UsersListItemView_.this.showPlayHint(view);
                    return true;
                }

            });
        }
        if (chatImage!= null) {
            chatImage.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    UsersListItemView_.this.onChatClicked(view);
                }

            });
            chatImage.setOnLongClickListener(new OnLongClickListener() {


                @Override
                public boolean onLongClick(View view) {
                    UsersListItemView_.this.showChatHint(view);
                    return true;
                }

            });
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so asking for the wrong type fails with a ClassCastException
        // where the result is used, not here.
        return ((T) findViewById(id));
    }

}
