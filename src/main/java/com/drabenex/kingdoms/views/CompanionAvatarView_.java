/*
 * Subclass of CompanionAvatarView that inflates companion_avatar_view into itself, binds the
 * avatar and companion image by id, and then runs afterViews. Each constructor registers the view
 * with a private OnViewChangedNotifier. onFinishInflate inflates once and fires that notifier. The
 * build methods construct an instance and call onFinishInflate, so views made in code come back
 * ready to use.
 */
package com.drabenex.kingdoms.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.drabenex.gamescommon.view.AvatarView;
import com.drabenex.kingdoms.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CompanionAvatarView_
    extends CompanionAvatarView
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    public CompanionAvatarView_(Context context) {
        super(context);
        initDependencies();
    }

    public CompanionAvatarView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDependencies();
    }

    public CompanionAvatarView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDependencies();
    }

    /**
     * Registers this view on annotationHelper by making it the current notifier just for the
     * register call, then puts the previous notifier back.
     */
    private void initDependencies() {
        OnViewChangedNotifier oldContextAwareHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(oldContextAwareHelper);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        final View view_ = hasViews.internalFindViewById(R.id.avatar);
        avatarView = ((AvatarView) view_);
        final View view_2 = hasViews.internalFindViewById(R.id.companion);
        companionImage = ((ImageView) view_2);
        // Called after both fields are set, since afterViews reads companionImage. This applies
        // any companionsEnabled value that was set before inflation.
        afterViews();
    }

    /**
     * Keeps the layout from being inflated into this view twice when onFinishInflate is called
     * more than once.
     */
    private boolean alreadyInflated_ = false;

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.companion_avatar_view, this);
            annotationHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Constructs and inflates in one step, so the returned view already has its children bound.
     */
    public static CompanionAvatarView build(Context context) {
        CompanionAvatarView_ instance = (new CompanionAvatarView_(context));
        instance.onFinishInflate();
        return instance;
    }

    public static CompanionAvatarView build(Context context, AttributeSet attrs) {
        CompanionAvatarView_ instance = (new CompanionAvatarView_(context, attrs));
        instance.onFinishInflate();
        return instance;
    }

    public static CompanionAvatarView build(Context context, AttributeSet attrs, int defStyle) {
        CompanionAvatarView_ instance = (new CompanionAvatarView_(context, attrs, defStyle));
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return super.findViewById(id);
    }

}
