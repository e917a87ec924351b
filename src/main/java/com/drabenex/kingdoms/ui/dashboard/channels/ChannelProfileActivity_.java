/*
 * Concrete ChannelProfileActivity launched by the builders. Before the inherited onCreate, it
 * assigns the tracker, settings, social and sound fields and copies the channel extras from the
 * launching intent, so createFragment sees channelDto and channelId. It reloads those extras
 * whenever setIntent replaces the intent. It also tells its own OnViewChangedNotifier after each
 * setContentView.
 */
package com.drabenex.kingdoms.ui.dashboard.channels;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.gamescommon.sounds.SoundManager_;
import com.drabenex.kingdoms.appboy.AppboyTracker_;
import com.drabenex.kingdoms.lives.LivesControllerFactory;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.tools.social.manager.SocialManager_;
import com.drabenex.tools.tracking.SessionTracker_;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChannelProfileActivity_ extends ChannelProfileActivity
    implements HasViews {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is this activity's own only while the base onCreate runs,
        // and is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        appboyTracker = AppboyTracker_.getInstance_(this);
        // questionSettings comes from LivesControllerFactory rather than from a getInstance_ on
        // its own type.
        questionSettings = LivesControllerFactory.getInstance_(this);
        sessionTracker = SessionTracker_.getInstance_(this);
        socialHelper = SocialManager_.getInstance_(this);
        soundPlayer = SoundManager_.getInstance_(this);
        // Reads the extras here, before super.onCreate, so the channel fields are already set when
        // the inherited onCreate runs.
        readIntentExtras();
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

    public static ChannelProfileIntentBuilder createBuilder(Context context) {
        return new ChannelProfileIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 the back key is not routed to onBackPressed
        if (SdkVersionHelper.getSdkInt() < 5
            && keyCode == KeyEvent.KEYCODE_BACK
            && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        // A missing key leaves its field unchanged. Example: an intent from
        // createIntentById(context, 42) sets channelId to 42 and leaves channelDto null.
        if (extras_!= null) {
            if (extras_.containsKey("mChannelDto")) {
                channelDto = ((ChannelDto) extras_.getSerializable("mChannelDto"));
            }
            if (extras_.containsKey("mChannelId")) {
                channelId = extras_.getLong("mChannelId");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Keys absent from the new intent keep their earlier values rather than being reset.
        readIntentExtras();
    }

}
