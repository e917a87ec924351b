/*
 * Wires the companion view to its layout. Each constructor runs init_, which gets the module and
 * creates the presenter while this view is registered on its own change notifier. onFinishInflate
 * inflates the layout once and notifies; that calls onViewChanged, which binds every widget field
 * and then calls setupListeners. The build methods call onFinishInflate themselves for views
 * created with new.
 */
package com.drabenex.kingdoms.ui.usercompanions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.views.CompanionAvatarView;
import com.drabenex.kingdoms.views.horizontalpickerwidget.companion.HorizontalPickerWidgetViewCompanion;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CompanionsView_
        extends CompanionsView
        implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated twice when onFinishInflate is called more than once.
     */
    private boolean inflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CompanionsView_(Context context) {
        super(context);
        init_();
    }

    public CompanionsView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public CompanionsView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static CompanionsView build(Context context) {
        CompanionsView_ instance = new CompanionsView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static CompanionsView build(Context context, AttributeSet attrs) {
        CompanionsView_ instance = new CompanionsView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static CompanionsView build(Context context, AttributeSet attrs, int defStyleAttr) {
        CompanionsView_ instance = new CompanionsView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // The notifier is swapped so the listener registration goes to this view's notifier, and
        // the previous one is restored at the end. The presenter is created here, before any
        // widget is bound.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        module = CompanionsModule_.getInstance_(getContext());
        initPresenter();
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated_) {
            inflated_ = true;
            // Inflating adds the layout's children to this view, and the notification that follows
            // binds the fields and listeners.
            RelativeLayout.inflate(getContext(), R.layout.companions_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up by id in the inflated layout. setupListeners runs last because
        // it uses these fields.
        companionPicker = ((HorizontalPickerWidgetViewCompanion) hasViews.internalFindViewById(R.id.horizontal_picker_companions));
        preview = ((ImageView) hasViews.internalFindViewById(R.id.companion_preview));
        previewName = ((TextView) hasViews.internalFindViewById(R.id.companion_preview_name));
        viewFlipper = ((CompanionViewFlipper) hasViews.internalFindViewById(R.id.view_flipper));
        skinSelector = ((SkinSelector) hasViews.internalFindViewById(R.id.skin_selector));
        backgroundSelector = ((ViewPager) hasViews.internalFindViewById(R.id.background_selector));
        userAvatar = ((CompanionAvatarView) hasViews.internalFindViewById(R.id.user_avatar));
        rewardCoins = ((TextView) hasViews.internalFindViewById(R.id.reward_coins));
        rewardLives = ((TextView) hasViews.internalFindViewById(R.id.reward_lives));
        rewardCrystals = ((TextView) hasViews.internalFindViewById(R.id.reward_crystals));
        setupListeners();
    }
}
