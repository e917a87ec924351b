/*
 * Concrete ChatActivity that the factories launch. It fills the inherited data-source, tracker and
 * sound fields from per-context instances and relays content-view changes to its own
 * OnViewChangedNotifier. The fields are set in onCreate before the inherited onCreate runs, so
 * base-class code reached from there already sees them.
 */
package com.drabenex.kingdoms.ui.chat;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.chat.data.ChatDataSource_;
import com.drabenex.gamescommon.datasource.AppDataSource_;
import com.drabenex.gamescommon.datasource.CommonDataSource_;
import com.drabenex.gamescommon.datasource.NotificationDataSource_;
import com.drabenex.gamescommon.login.datasource.LoginDataSource_;
import com.drabenex.gamescommon.menu.manager.MenuManager_;
import com.drabenex.gamescommon.notification.GameNotificationManager_;
import com.drabenex.gamescommon.sounds.SoundManager_;
import com.drabenex.kingdoms.appboy.AppboyTracker_;
import com.drabenex.tools.tracking.SessionTracker_;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatActivity_ extends ChatActivity
    implements HasViews {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped for this activity's own while the base onCreate
        // runs, and the previous one is restored afterwards. This way, view registrations made
        // during creation attach to this activity only.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        // All ten fields are assigned here, several of them inherited from the base chat classes.
        // None of these assignments reads another field, so their order does not matter.
        commonDataSource = CommonDataSource_.getInstance_(this);
        menuManager = MenuManager_.getInstance_(this);
        loginDataSource = LoginDataSource_.getInstance_(this);
        appDataSource = AppDataSource_.getInstance_(this);
        sessionTracker = SessionTracker_.getInstance_(this);
        chatDataSource = ChatDataSource_.getInstance_(this);
        notificationManager = GameNotificationManager_.getInstance_(this);
        appboyTracker = AppboyTracker_.getInstance_(this);
        notificationDispatcher = NotificationDataSource_.getInstance_(this);
        soundPlayer = SoundManager_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Listeners registered on the notifier are told after every setContentView variant, so
        // they can bind to the new views.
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 the back key is not routed to onBackPressed
        if (SdkVersionHelper.getSdkInt() < 5
            && keyCode == KeyEvent.KEYCODE_BACK
            && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        // The event still goes to the base handler after onBackPressed, so its default handling is
        // not skipped.
        return super.onKeyDown(keyCode, event);
    }

}
