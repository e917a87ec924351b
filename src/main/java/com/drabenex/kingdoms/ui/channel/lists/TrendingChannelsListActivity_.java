/*
 * Concrete subclass of the trending channels screen that fills inherited fields and supplies the
 * builder that launches it. Its onCreate makes a private view-change notifier current, sets
 * soundPlayer from the shared SoundManager_ and copies the mOtherUser extra into otherUser before
 * the parent's onCreate. It then restores the earlier notifier. All three setContentView overloads
 * report the new views to that notifier, and the builder targets this class and picks a launcher
 * for result-bearing starts.
 */
package com.drabenex.kingdoms.ui.channel.lists;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.sounds.SoundManager_;

import androidx.core.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import android.os.Build;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrendingChannelsListActivity_
    extends TrendingChannelsListActivity
    implements HasViews
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is current only while this onCreate runs; the one it replaced is restored
        // at the end.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Fields are injected first so the parent's onCreate sees them set.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        soundPlayer = SoundManager_.getInstance_(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Reports only after the parent has placed the content, so the views exist for lookup.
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

    public static TrendingChannelsListActivity_.TrendingChannelsListActivityBuilder newBuilder(android.content.Context context) {
        return new TrendingChannelsListActivity_.TrendingChannelsListActivityBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5, the first non-repeated back press also calls onBackPressed; the
        // parent still handles the key.
        if ((Build.VERSION.SDK_INT <5)
            && (keyCode == KeyEvent.KEYCODE_BACK)
            && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // A null bundle or a missing mOtherUser key leaves otherUser as it was.
        if (extras_!= null) {
            if (extras_.containsKey("mOtherUser")) {
                otherUser = ((UserDTO) extras_.getSerializable("mOtherUser"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Keeps otherUser in step with the replacing intent.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class TrendingChannelsListActivityBuilder
        extends ActivityIntentBuilder<TrendingChannelsListActivity_.TrendingChannelsListActivityBuilder>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment supportFragment_;

        public TrendingChannelsListActivityBuilder(Context context) {
            super(context, TrendingChannelsListActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Prefers a support fragment, then a platform fragment, then an Activity context; with
            // any other context the start carries no result and requestCode is unused.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
