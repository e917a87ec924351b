/*
 * Creates the status view by inflating game_status_view into itself and binding the parent's
 * protected view fields from it. Every constructor runs initInjector, which registers the instance
 * for view-change callbacks and sets credentialsManager from CredentialsManager_. The static
 * build(...) variants construct an instance and call onFinishInflate, so the layout is inflated
 * and bound before the view is returned. onViewChanged fills the eight child views and the two
 * side containers that GameStatusView's setters and setUp use.
 */
package com.drabenex.kingdoms.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.kingdoms.R;
import com.drabenex.tools.widget.UsernameCustomFontTextView;

public final class GameStatusView_ extends GameStatusView implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {


    /**
     * Set on first inflation, so a second onFinishInflate call from the framework after build(...)
     * does not add the layout again.
     */
    private boolean viewInflated = false;


    private final org.androidannotations.api.view.OnViewChangedNotifier viewInjector_ = new org.androidannotations.api.view.OnViewChangedNotifier();


    public GameStatusView_(Context context) {
        super(context);
        initInjector();
    }


    public static GameStatusView build(Context context) {
        GameStatusView_ instance = new GameStatusView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void initInjector() {
        // viewInjector_ is the current notifier only during registration, and the previous one is
        // restored afterwards. This view's listener is thereby tied to its own notifier.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewInjector_);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        credentialsManager = CredentialsManager_.getInstance_(getContext());
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public void onFinishInflate() {
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.game_status_view, this);
            // Calls onViewChanged on this instance, binding the fields before
            // super.onFinishInflate runs.
            viewInjector_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        playerAvatar = ((CompanionAvatarView) hasViews.internalFindViewById(R.id.player_avatar));
        playerName = ((UsernameCustomFontTextView) hasViews.internalFindViewById(R.id.player_name));
        playerNationality = ((TextView) hasViews.internalFindViewById(R.id.player_nationality));
        playerStars = ((StarsIndicatorView) hasViews.internalFindViewById(R.id.player_stars));
        opponentAvatar = ((CompanionAvatarView) hasViews.internalFindViewById(R.id.opponent_avatar));
        opponentName = ((UsernameCustomFontTextView) hasViews.internalFindViewById(R.id.opponent_name));
        opponentNationality = ((TextView) hasViews.internalFindViewById(R.id.opponent_nationality));
        opponentStars = ((StarsIndicatorView) hasViews.internalFindViewById(R.id.opponent_stars));
        // The containers are plain Views; setUp only changes their background resource.
        playerContainer = hasViews.internalFindViewById(R.id.container_player);
        opponentContainer = hasViews.internalFindViewById(R.id.container_opponent);
    }

    public static GameStatusView build(Context context, AttributeSet attrs) {
        GameStatusView_ instance = new GameStatusView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static GameStatusView build(Context context, AttributeSet attrs, int defStyle) {
        GameStatusView_ instance = new GameStatusView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    public static GameStatusView build(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        GameStatusView_ instance = new GameStatusView_(context, attrs, defStyleAttr, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    public GameStatusView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjector();
    }


    public GameStatusView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initInjector();
    }


    public GameStatusView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initInjector();
    }

}
