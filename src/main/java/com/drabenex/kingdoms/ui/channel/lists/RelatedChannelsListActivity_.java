/*
 * Concrete subclass of the related-channels screen that injects inherited fields and builds its
 * launch intent. During onCreate it makes its own view-change notifier current, takes soundPlayer
 * from the shared SoundManager_ and reads the mOtherUser and mRelatedChannels extras into
 * otherUser and relatedChannels. It then calls the parent and restores the prior notifier. The
 * setContentView overloads report view changes, and the nested builder stores the channel list and
 * picks how to start for a result.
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
import com.drabenex.kingdoms.dto.ChannelDto;

import java.util.ArrayList;

import androidx.core.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import android.os.Build;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RelatedChannelsListActivity_
    extends RelatedChannelsListActivity
    implements HasViews
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier for the length of creation and puts the earlier one
        // back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Injection comes first, so relatedChannels and otherUser are already set when the
        // parent's onCreate runs.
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
        // Fires after the parent sets content, so lookups through internalFindViewById see the new
        // views.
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

    public static RelatedChannelsListActivity_.RelatedChannelsListActivityBuilder newBuilder(android.content.Context context) {
        return new RelatedChannelsListActivity_.RelatedChannelsListActivityBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On API levels below 5, a first non-repeated back press calls onBackPressed; the event
        // still reaches the parent afterwards.
        if ((Build.VERSION.SDK_INT <5)
            && (keyCode == KeyEvent.KEYCODE_BACK)
            && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // Each key is read only if present, so a missing key leaves its field unchanged; a null
        // bundle skips both.
        if (extras_!= null) {
            if (extras_.containsKey("mOtherUser")) {
                otherUser = ((UserDTO) extras_.getSerializable("mOtherUser"));
            }
            if (extras_.containsKey("mRelatedChannels")) {
                // The unchecked cast relies on the builder storing an ArrayList of ChannelDto
                // under this key.
                relatedChannels = ((ArrayList<ChannelDto> ) extras_.getSerializable("mRelatedChannels"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-injects both extras so the fields follow a replacing intent.
        injectExtras_();
    }

    public static class RelatedChannelsListActivityBuilder
        extends ActivityIntentBuilder<RelatedChannelsListActivity_.RelatedChannelsListActivityBuilder>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment supportFragment_;

        public RelatedChannelsListActivityBuilder(Context context) {
            super(context, RelatedChannelsListActivity_.class);
        }

        public RelatedChannelsListActivity_.RelatedChannelsListActivityBuilder withRelatedChannels(ArrayList<ChannelDto> relatedChannels) {
            // Stores the list under the same key that injectExtras_ reads back.
            return super.extra("mRelatedChannels", relatedChannels);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Start order is support fragment, then platform fragment, then an Activity context;
            // otherwise a plain startActivity is used, which returns no result.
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
