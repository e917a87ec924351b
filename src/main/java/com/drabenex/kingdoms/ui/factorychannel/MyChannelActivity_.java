/*
 * Concrete launchable subclass of MyChannelActivity. Before the base onCreate runs, it injects the
 * ad-manager, lives and sound collaborators from their factories and reads the channel from the
 * intent extras. It also re-reads the extras whenever the intent is replaced, and tells
 * view-change listeners each time content is set. createBuilder supplies the intent builder that
 * MyChannelActivity.createIntent uses.
 */
package com.drabenex.kingdoms.ui.factorychannel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.gamescommon.sound.SoundPlayerFactory;
import com.drabenex.kingdoms.appboy.AppboyManagerFactory;
import com.drabenex.kingdoms.lives.LivesControllerFactory;
import com.drabenex.kingdoms.dto.ChannelDto;

import android.os.Build;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyChannelActivity_ extends MyChannelActivity implements HasViews
{
    /**
     * Belongs to this activity; it collects listeners registered while it is the current notifier
     * and alerts them once views exist.
     */
    private final OnViewChangedNotifier instanceState = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Makes this instance's notifier the current one during creation and then restores the
        // previous one. Fields are injected first so channelDto and soundPlayer are already set
        // when the base onCreate uses them.
        OnViewChangedNotifier previousState = OnViewChangedNotifier.replaceNotifier(instanceState);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousState);
    }

    private void injectFields(Bundle savedInstanceState)
    {
        appboyManager = AppboyManagerFactory.getInstance(this);
        appSettings = LivesControllerFactory.getInstance(this);
        soundPlayer = SoundPlayerFactory.getInstance(this);
        loadChannelFromExtras();
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Runs after the content is inflated, so listeners can find their views.
        instanceState.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        instanceState.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        instanceState.notifyViewChanged(this);
    }

    public static MyChannelIntentBuilder createBuilder(Context context)
    {
        return new MyChannelIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Platforms before API 5 don't route the back key to onBackPressed themselves
        if (Build.VERSION.SDK_INT < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            onBackPressed();
        }
        // The event is always passed to super as well, including after onBackPressed has been
        // called on old platforms.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public <T extends View> T internalFindViewById(int id)
    {
        // This is an unchecked cast to the caller's type, so asking for the wrong view class fails
        // with ClassCastException where the result is used.
        return (T) findViewById(id);
    }

    /**
     * A missing extras bundle or a missing "mChannelDto" key leaves channelDto unchanged, which is
     * null on a fresh launch.
     */
    private void loadChannelFromExtras()
    {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null)
        {
            if (extras_.containsKey("mChannelDto"))
            {
                channelDto = (ChannelDto)extras_.getSerializable("mChannelDto");
            }
        }
    }

    @Override
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        // Reloading keeps channelDto in step with the new intent, but if that intent lacks the
        // key, the earlier channel is kept.
        loadChannelFromExtras();
    }
}
