/*
 * Subclass of UserFriendListActivity that fills in its dependencies and launch extras.
 * IntentBuilder_ builds launch intents: it stores the other user as a Serializable extra and the
 * channel wrapped through Parceler, each under a fixed key. loadExtras reads these back into the
 * parent's otherUser and channel fields. onCreate injects the sound and friends managers and the
 * extras before the parent's onCreate runs, and every setContentView overload notifies the
 * listeners registered on viewHelper.
 */
package com.drabenex.kingdoms.ui.social;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.drabenex.gamescommon.findfriend.FriendsManager_;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.sounds.SoundManager_;
import com.drabenex.kingdoms.dto.ChannelDto;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.parceler.Parcels;

public final class UserFriendListActivity_
        extends UserFriendListActivity
        implements HasViews
{


    /**
     * These keys must match the string literals used in loadExtras and in the builder's extra
     * calls.
     */
    public final static String M_OTHER_USER_EXTRA = "mOtherUser";
    public final static String M_CHANNEL_EXTRA = "mChannel";
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public static UserFriendListActivity_.IntentBuilder_ intent(Context context) {
        return new UserFriendListActivity_.IntentBuilder_(context);
    }

    public static UserFriendListActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new UserFriendListActivity_.IntentBuilder_(fragment);
    }

    public static UserFriendListActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new UserFriendListActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * The two managers come from their getInstance_ accessors. Extras are loaded last, which fills
     * otherUser and channel.
     */
    private void injectServices(Bundle savedInstanceState) {
        soundManager = SoundManager_.getInstance_(this);
        friendsManager = FriendsManager_.getInstance_(this);
        loadExtras();
    }

    /**
     * A key missing from the extras leaves its field unchanged, and null extras leave both fields
     * unchanged. After setIntent with an intent that lacks mChannel, the earlier channel therefore
     * stays set.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("mOtherUser")) {
                otherUser = ((UserDTO) extras_.getSerializable("mOtherUser"));
            }
            if (extras_.containsKey("mChannel")) {
                channel = Parcels.unwrap(extras_.getParcelable("mChannel"));
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs viewHelper as the current notifier while injection and the parent onCreate run,
        // so listeners that register then attach to it. The previous notifier is put back
        // afterwards.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        // Runs before super.onCreate so that otherUser, channel and the managers are already set
        // when the parent's creation code runs.
        injectServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    /**
     * Reloads the extras so the fields follow the new intent, subject to the missing-key rule in
     * loadExtras.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    /**
     * Remembers the fragment, if any, that the launch comes from, so startForResult can send the
     * result back to it.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<UserFriendListActivity_.IntentBuilder_>
    {

        private Fragment fragment;
        private androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, UserFriendListActivity_.class);
        }

        /**
         * The context is taken from fragment.getActivity(), so the fragment must be attached when
         * the builder is made.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), UserFriendListActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), UserFriendListActivity_.class);
            supportFragment = fragment;
        }

        public UserFriendListActivity_.IntentBuilder_ mOtherUser(UserDTO mOtherUser) {
            return ((UserFriendListActivity_.IntentBuilder_) super.extra("mOtherUser", mOtherUser));
        }

        public UserFriendListActivity_.IntentBuilder_ mChannel(ChannelDto mChannel) {
            // The channel is wrapped with Parcels.wrap to match the Parcels.unwrap call in
            // loadExtras.
            return ((UserFriendListActivity_.IntentBuilder_) super.extra("mChannel", Parcels.wrap(mChannel)));
        }

        /**
         * A support fragment is preferred, then a platform fragment, so the result reaches that
         * fragment; otherwise an Activity context is used. A plain Context cannot receive a
         * result, so the last branch only starts the activity and drops requestCode.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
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
