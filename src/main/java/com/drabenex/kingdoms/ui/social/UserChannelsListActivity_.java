/*
 * Extends the channel-list activity to fill its fields before the base onCreate runs: the
 * app-event manager, the sound manager, and the listType and otherUser extras. Every
 * setContentView variant notifies view-change listeners after the content is set. IntentBuilder_
 * writes the same extra keys that loadExtras reads, so createIntent and this class must stay in
 * step on those names. setIntent reloads the extras so the fields follow a newly delivered intent.
 */
package com.drabenex.kingdoms.ui.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.sounds.SoundManager_;
import com.drabenex.kingdoms.appboy.AppboyManager;

import androidx.core.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserChannelsListActivity_
    extends UserChannelsListActivity
    implements HasViews
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier around creation makes any view-change listener registered during
        // it attach to this activity's notifier. The previous notifier is restored at the end.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the injected managers and extras are already set when base
        // creation asks for the fragment.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        appboyManager = AppboyManager.getInstance(this);
        soundPlayer = SoundManager_.getInstance_(this);
        loadExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification runs after the content is set, so listeners can find their views.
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

    public static IntentBuilder_ build(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This branch applies only below API level 5. On any newer platform the key goes straight
        // to the superclass.
        if ((Build.VERSION.SDK_INT < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // The keys must match those written by IntentBuilder_. A missing key leaves the field
            // as it was: null or 0 on a fresh activity, or the earlier value when called again
            // from setIntent.
            if (extras_.containsKey("mOtherUser")) {
                otherUser = ((UserDTO) extras_.getSerializable("mOtherUser"));
            }
            if (extras_.containsKey("mListType")) {
                listType = extras_.getInt("mListType");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading the extras keeps listType and otherUser in line with the newest intent.
        loadExtras();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, UserChannelsListActivity_.class);
        }

        public IntentBuilder_ listType(int listType) {
            return super.extra("mListType", listType);
        }

        public IntentBuilder_ otherUser(UserDTO otherUser) {
            return super.extra("mOtherUser", otherUser);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Only an Activity can receive a result, so any other context starts the activity
            // normally and the request code is dropped.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

    }

}
