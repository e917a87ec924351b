/*
 * Concrete NewConversationActivity created through createIntent's builder. Before the inherited
 * onCreate it assigns the social manager, tracker, sound player, friend lookup and login source
 * from per-context instances. It also tells its own OnViewChangedNotifier whenever the content
 * view changes.
 */
package com.drabenex.kingdoms.ui.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.gamescommon.friends.FriendLookup_;
import com.drabenex.gamescommon.login.datasource.LoginDataSource_;
import com.drabenex.gamescommon.sounds.SoundManager_;
import com.drabenex.kingdoms.appboy.AppboyTracker_;
import com.drabenex.tools.social.manager.SocialManager_;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewConversationActivity_ extends NewConversationActivity
    implements HasViews {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier points at this activity's own only while the base onCreate
        // runs, and then the previous one is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        // socialManager is not declared in NewConversationActivity, so it comes from a superclass.
        // All five fields are ready before super.onCreate.
        socialManager = SocialManager_.getInstance_(this);
        appboyTracker = AppboyTracker_.getInstance_(this);
        soundPlayer = SoundManager_.getInstance_(this);
        friendLookup = FriendLookup_.getInstance_(this);
        loginDataSource = LoginDataSource_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Returns a new builder on each call. NewConversationActivity.createIntent takes its intent
     * from it with get().
     */
    public static NewConversationIntentBuilder createBuilder(Context context) {
        return new NewConversationIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 the back key is not routed to onBackPressed
        if (SdkVersionHelper.getSdkInt() < 5
            && keyCode == KeyEvent.KEYCODE_BACK
            && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        // The key still reaches the base handler even when onBackPressed was called above.
        return super.onKeyDown(keyCode, event);
    }

}
