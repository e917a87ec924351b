/*
 * Launchable subclass of UserProfileActivity: it assigns the manager fields from their
 * getInstance_ singletons and copies the mUserDto and mUserId intent extras into user and userId.
 * onCreate does this injection before calling the base onCreate, and setIntent re-reads the extras
 * whenever the intent is replaced. IntentBuilder_ offers a fluent way to build the launch intent
 * and start it from a context or a fragment. The setContentView overrides notify registered view
 * listeners after each content change.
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

import com.drabenex.gamescommon.achievements.ui.AchievementsManager_;
import com.drabenex.gamescommon.datasource.NotificationDataSource_;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.tools.logging.AnalyticsLogger_;
import com.drabenex.tools.social.facebook.FacebookManager_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserProfileActivity_
    extends UserProfileActivity
    implements HasViews
{

    /**
     * These key names are shared by loadExtras and IntentBuilder_. Changing one side alone would
     * make the screen open without that value.
     */
    public final static String M_USER_DTO_EXTRA = "mUserDto";
    public final static String M_USER_ID_EXTRA = "mUserId";
    private final OnViewChangedNotifier contentViewHelper = new OnViewChangedNotifier();

    /**
     * Runs before super.onCreate, so anything the base class does during onCreate sees the
     * managers and extras already set. Extras are loaded last, after all managers are assigned.
     */
    private void injectDependencies(Bundle savedInstanceState) {
        facebookManager = FacebookManager_.getInstance_(this);
        credentialsManager = CredentialsManager_.getInstance_(this);
        achievementsManager = AchievementsManager_.getInstance_(this);
        notificationDataSource = NotificationDataSource_.getInstance_(this);
        analyticsLogger = AnalyticsLogger_.getInstance_(this);
        loadExtras();
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    /**
     * Only keys that are present overwrite the fields. After setIntent with an intent lacking
     * mUserDto, user keeps its previous value. With no extras at all, both fields keep their
     * current values: null and 0 on a first launch.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(M_USER_DTO_EXTRA)) {
                user = ((UserDTO) extras_.getSerializable(M_USER_DTO_EXTRA));
            }
            if (extras_.containsKey(M_USER_ID_EXTRA)) {
                userId = ((long) extras_.getLong(M_USER_ID_EXTRA));
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps the shared notifier to this activity's helper only while injection and
        // super.onCreate run, then restores the previous one. View-change listeners registered in
        // that window therefore attach to this activity.
        OnViewChangedNotifier previousContentViewHelper = OnViewChangedNotifier.replaceNotifier(contentViewHelper);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousContentViewHelper);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        contentViewHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras so that a replacement intent updates user and userId.
        super.setIntent(newIntent);
        loadExtras();
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        contentViewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        contentViewHelper.notifyViewChanged(this);
    }

    /**
     * Builds the launch intent with the two extras and starts it from a context, a platform
     * fragment or a support fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment;
        private androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, UserProfileActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Both fragment constructors use the host activity as the context but keep the
            // fragment itself, so a result is delivered back to that fragment.
            super(fragment.getActivity(), UserProfileActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), UserProfileActivity_.class);
            supportFragment = fragment;
        }

        public IntentBuilder_ mUserDto(UserDTO mUserDto) {
            return super.extra(M_USER_DTO_EXTRA, mUserDto);
        }

        public IntentBuilder_ mUserId(long mUserId) {
            return super.extra(M_USER_ID_EXTRA, mUserId);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tries the support fragment first, then the platform fragment, then an Activity
            // context via ActivityCompat. A context that is not an activity can only start the
            // screen, so requestCode is dropped on that last path.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
