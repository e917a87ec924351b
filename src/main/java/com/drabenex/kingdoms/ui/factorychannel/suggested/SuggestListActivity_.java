/*
 * Concrete launchable subclass of SuggestListActivity. It injects the sound and ad-manager
 * collaborators and reads the channel and language extras before the base onCreate runs, and it
 * reads them again when the intent is replaced. After each setContentView it notifies listeners
 * registered on its own OnViewChangedNotifier.
 */
package com.drabenex.kingdoms.ui.factorychannel.suggested;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.gamescommon.sound.SoundPlayerFactory;
import com.drabenex.kingdoms.appboy.AppboyManagerFactory;
import com.drabenex.kingdoms.dto.ChannelDto;

import android.os.Build;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SuggestListActivity_ extends SuggestListActivity implements HasViews
{
    private final OnViewChangedNotifier instanceState = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The notifier swap lets anything registered during creation attach to this activity.
        // Injection comes first so that createFragment already sees channelDto and language.
        OnViewChangedNotifier previousState = OnViewChangedNotifier.replaceNotifier(instanceState);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousState);
    }

    private void injectFields(Bundle savedInstanceState)
    {
        appboyManager = AppboyManagerFactory.getInstance(this);
        soundPlayer = SoundPlayerFactory.getInstance(this);
        loadExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id)
    {
        // No cast is needed here because findViewById is itself generic in the AndroidX activity
        // API.
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Listeners are told only after the layout exists, so their view lookups succeed.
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

    public static SuggestListIntentBuilder createBuilder(Context context)
    {
        // Used by SuggestListActivity.createIntent; the keys the builder writes must match the
        // ones loadExtras reads.
        return new SuggestListIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Platforms before API 5 don't route the back key to onBackPressed themselves
        if (Build.VERSION.SDK_INT < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            onBackPressed();
        }
        // The key is still passed to super, so back handling also continues through the normal
        // path.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each key is read independently: a missing "mChannelDto" or "mLanguage" leaves that field as
     * it was, and on a first launch that means null.
     */
    private void loadExtras()
    {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null)
        {
            if (extras_.containsKey("mChannelDto"))
            {
                channelDto = (ChannelDto)extras_.getSerializable("mChannelDto");
            }
            if (extras_.containsKey("mLanguage"))
            {
                language = extras_.getString("mLanguage");
            }
        }
    }

    @Override
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        // Re-reading after the intent is replaced keeps both fields in step with the latest
        // launch.
        loadExtras();
    }
}
