/*
 * Creates the game end share view in code. The constructor injects the credentials and Facebook
 * managers, and build() then inflates the layout into the view. Inflating hands the view to
 * onViewChanged, which binds each child view by id and only then calls afterViews. afterViews
 * therefore runs only after every field is bound.
 */
package com.drabenex.kingdoms.sharing;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;

import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.GameDto;
import com.drabenex.tools.social.facebook.FacebookManager_;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates game_end_share_view, binds its views and injects the managers. Use build() to get a
 * populated view; the listener hears when both avatars are shown.
 */
public final class GameEndShareView_ extends GameEndShareView implements HasViews, OnViewChangedListener {

    /**
     * Guards onFinishInflate so the layout is added only once, even if the method is called again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public GameEndShareView_(Context context, GameDto game, Drawable drawable, IShareGameEndListener listener) {
        super(context, game, drawable, listener);
        init_();
    }

    public static GameEndShareView build(Context context, GameDto game, Drawable drawable, IShareGameEndListener listener) {
        GameEndShareView_ instance = new GameEndShareView_(context, game, drawable, listener);
        // A view made with new is not inflated from XML, so the framework does not call
        // onFinishInflate. build calls it to inflate and bind the views.
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Swaps in this view's notifier so registerOnViewChangedListener registers on it, then
        // restores the previous notifier. A view set up while another is being built thus
        // registers on its own notifier.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // These managers are set only after the superclass constructor returns, so they are still
        // null while that constructor runs.
        credentialsManager = CredentialsManager_.getInstance_(getContext());
        facebookManager = FacebookManager_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            RelativeLayout.inflate(getContext(), R.layout.game_end_share_view, this);
            // Calls onViewChanged on each listener registered in init_, here this view, to bind
            // the children of the layout just added.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        backgroundView = hasViews.internalFindViewById(R.id.game_end_share_background);
        resultTitleView = hasViews.internalFindViewById(R.id.game_end_share_title);
        resultMessageView = hasViews.internalFindViewById(R.id.game_end_share_message);
        userAvatarView = hasViews.internalFindViewById(R.id.game_end_share_user_avatar);
        userNameView = hasViews.internalFindViewById(R.id.game_end_share_user_name);
        ownCrownsView = hasViews.internalFindViewById(R.id.game_end_share_user_crowns);
        opponentCrownsView = hasViews.internalFindViewById(R.id.game_end_share_opponent_crowns);
        opponentNameView = hasViews.internalFindViewById(R.id.game_end_share_opponent_name);
        opponentAvatarView = hasViews.internalFindViewById(R.id.game_end_share_opponent_avatar);
        afterViews();
    }
}
