/*
 * Binds the views of the friends-following layout into the parent's fields, and sends taps on two
 * of them to the parent's onViewAllClick and onFacebookLinkClick. Each constructor runs init_,
 * which sets facebookActions at once and registers this view as the only listener of its own
 * notifier. The notifier fires only when onFinishInflate inflates the layout, and that is what
 * calls onViewChanged to look up the ids. Code that creates the view goes through build(), which
 * runs construction and inflation in that order.
 */
package com.drabenex.kingdoms.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.drabenex.gamescommon.social.FacebookActions_;
import com.drabenex.kingdoms.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that inflates channel_friends_following_view into this view and binds the parent's fields. Create it through
 * build() or XML inflation; the fields stay null until then.
 */
public final class ChannelFriendsFollowingView_
    extends ChannelFriendsFollowingView
    implements HasViews, OnViewChangedListener
{

    /**
     * Belongs to this instance and holds only this view as listener, so notifyViewChanged reaches
     * this object's onViewChanged and no other.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();
    /**
     * Without this flag, a second call to onFinishInflate would inflate another copy of the layout
     * into this view and bind the fields again.
     */
    private boolean alreadyInflated_ = false;

    public ChannelFriendsFollowingView_(Context context) {
        super(context);
        init_();
    }

    public ChannelFriendsFollowingView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ChannelFriendsFollowingView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    private void init_() {
        // replaceNotifier makes annotationHelper the current static notifier and returns the one
        // it displaced, so the registration below lands in this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        // Set during construction rather than in onViewChanged, so facebookActions is available
        // even before the layout is inflated.
        facebookActions = FacebookActions_.getInstance_(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Puts back the displaced notifier, which leaves the static state as it was before this
        // constructor ran.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup searches this view's own children. An id that the layout lacks leaves its
        // field null, and the cast does not fail on null.
        titleText = ((TextView) hasViews.internalFindViewById(R.id.friends_following_title));
        friendsList = ((RecyclerView) hasViews.internalFindViewById(R.id.friends_following_list));
        viewAllButton = ((View) hasViews.internalFindViewById(R.id.friends_following_view_all));
        facebookLinkButton = ((View) hasViews.internalFindViewById(R.id.friends_following_facebook_link));
        // The same id is looked up a second time only to attach the listener, and the null check
        // skips wiring when it is absent.
        final View view_friends_following_view_all = hasViews.internalFindViewById(R.id.friends_following_view_all);
        if (view_friends_following_view_all != null) {
            view_friends_following_view_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChannelFriendsFollowingView_.this.onViewAllClick();
                }
            });
        }
        final View view_friends_following_facebook_link = hasViews.internalFindViewById(R.id.friends_following_facebook_link);
        if (view_friends_following_facebook_link != null) {
            view_friends_following_facebook_link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChannelFriendsFollowingView_.this.onFacebookLinkClick();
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
            // This view is the root, so the layout's children are attached directly under it.
            inflate(getContext(), R.layout.channel_friends_following_view, this);
            // Runs onViewChanged now that the children exist to be found.
            annotationHelper.notifyViewChanged(this);
        }
        // The parent's onFinishInflate runs on every call, including repeats that skip inflation.
        super.onFinishInflate();
    }

    /**
     * Nothing calls onFinishInflate for a view made with new, so build() calls it before
     * returning.
     */
    public static ChannelFriendsFollowingView build(Context context) {
        ChannelFriendsFollowingView_ instance = new ChannelFriendsFollowingView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static ChannelFriendsFollowingView build(Context context, AttributeSet attrs) {
        ChannelFriendsFollowingView_ instance = new ChannelFriendsFollowingView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // A plain findViewById over this view's subtree, which gives onViewChanged its lookups.
        return super.findViewById(id);
    }
}
