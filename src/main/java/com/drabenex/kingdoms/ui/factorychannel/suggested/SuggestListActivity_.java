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

/**
 * Fills SuggestListActivity's fields from factories and intent extras under "mChannelDto" and
 * "mLanguage".
 */
public final class SuggestListActivity_ extends SuggestListActivity implements org.a.a.b.a_2
{
    private final org.a.a.b.c instanceState = new org.a.a.b.c();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Injection happens before super.onCreate, so channelDto and language are set if the base
        // onCreate builds the fragment from them.
        org.a.a.b.c previousState = org.a.a.b.c.a(instanceState);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.a.a.b.c.a(previousState);
    }

    private void injectFields(Bundle savedInstanceState)
    {
        appboyManager = AppboyManagerFactory.getInstance(this);
        soundPlayer = SoundPlayerFactory.getInstance(this);
        loadExtras();
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        instanceState.a(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        instanceState.a(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        instanceState.a(this);
    }

    public static SuggestListIntentBuilder createBuilder(Context context)
    {
        return new SuggestListIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Platforms before API 5 don't route the back key to onBackPressed themselves
        if (org.a.a.d.a() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void loadExtras()
    {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null)
        {
            // Each key is read independently; a missing one leaves its field unchanged.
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
        // Reloads extras so the fields follow the new intent. Keys missing from it keep their
        // earlier values.
        loadExtras();
    }
}
