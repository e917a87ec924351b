/*
 * Builds the game box view by inflating its layout into itself once and then filling the parent's
 * view fields from it. Each constructor runs init_, which registers the instance for view-change
 * callbacks and fetches the animations loader. The build(...) methods also call onFinishInflate,
 * which inflates the layout and triggers onViewChanged. There the child views are looked up, and
 * setupViews runs last.
 */
package com.drabenex.kingdoms.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.animations.AnimationsLoader_;

public final class GameBoxView_ extends GameBoxView implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Guards against inflating the layout twice, since build(...) calls onFinishInflate directly
     * and the framework may call it again.
     */
    private boolean viewInflated_ = false;

    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    public GameBoxView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static GameBoxView build(Context context, AttributeSet attrs) {
        GameBoxView_ instance = new GameBoxView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // The shared notifier is swapped for this instance's own only while registering. The
        // registration therefore lands on onViewChangedNotifier_, and the previous notifier is
        // restored afterwards.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier_ = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        animationsManager = AnimationsLoader_.getInstance_(getContext());
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!viewInflated_) {
            viewInflated_ = true;
            inflate(getContext(), R.layout.game_box_view, this);
            // Calls onViewChanged on this instance, so the fields are bound before
            // super.onFinishInflate runs.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        tileContainer = hasViews.internalFindViewById(R.id.tile_container);
        box = hasViews.internalFindViewById(R.id.box);
        boxXray = hasViews.internalFindViewById(R.id.box_xray);
        shadow = hasViews.internalFindViewById(R.id.shadow);
        characterXray = hasViews.internalFindViewById(R.id.character_xray);
        animationContainerEyes = hasViews.internalFindViewById(R.id.animation_container_eyes);
        animationContainerCharacter = (RelativeLayout) hasViews.internalFindViewById(R.id.animation_container_character);
        animationContainerBox = (RelativeLayout) hasViews.internalFindViewById(R.id.animation_container_box);
        // Runs only after every field above is assigned, so setup code can use the looked-up
        // views.
        setupViews();
    }

    public static GameBoxView build(Context context) {
        GameBoxView_ instance = new GameBoxView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public GameBoxView_(Context context) {
        super(context);
        init_();
    }

}
