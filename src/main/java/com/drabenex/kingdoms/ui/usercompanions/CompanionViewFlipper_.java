/*
 * Binds CompanionViewFlipper's view fields. Each instance registers itself on its own
 * OnViewChangedNotifier. On the first onFinishInflate that notifier calls onViewChanged, which
 * finds each child by id. The build factories create an instance and call onFinishInflate
 * directly, so a flipper made in code is bound the same way as one inflated from XML.
 */
package com.drabenex.kingdoms.ui.usercompanions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.kingdoms.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CompanionViewFlipper_ extends CompanionViewFlipper
        implements HasViews, OnViewChangedListener {

    /**
     * Ensures binding happens only once, even if onFinishInflate runs again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    public CompanionViewFlipper_(final Context context) {
        super(context);
        init_();
    }

    public CompanionViewFlipper_(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    private void init_() {
        // Makes this instance's notifier the static current one just long enough to register this
        // listener on it. It then restores the previous notifier so other views being set up are
        // unaffected.
        final OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);

    }


    public static CompanionViewFlipper build(final Context context) {
        final CompanionViewFlipper_ instance = new CompanionViewFlipper_(
                context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public <T extends View> T internalFindViewById(final int id) {
        // Unchecked cast: the assigned field's type must match the found view's class, or a
        // ClassCastException occurs at the assignment.
        return (T) findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // The fields are bound before super.onFinishInflate runs.
            this.onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }


    @Override
    public void onViewChanged(final HasViews hasViews) {
        // If an id is not among the children, findViewById returns null and that field stays null,
        // so later setters on it would throw.
        unlockAtText = hasViews.internalFindViewById(R.id.companion_preview_unlock_at);
        giftText = hasViews.internalFindViewById(R.id.gift_text);
        selectSkinButton = hasViews.internalFindViewById(R.id.select_skin_button);
        purchaseSkinButton = hasViews.internalFindViewById(R.id.purchase_skin_button);
        purchaseSkinButtonText = hasViews.internalFindViewById(R.id.purchase_skin_button_text);
    }


    public static CompanionViewFlipper build(final Context context, final AttributeSet attrs) {
        final CompanionViewFlipper_ instance = new CompanionViewFlipper_(
                context, attrs);
        instance.onFinishInflate();
        return instance;
    }
}
