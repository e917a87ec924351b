/*
 * Fills NewConversationActivity's collaborators from their singletons and its uri from the intent,
 * all before the superclass's onCreate runs. It notifies its view-change notifier after each
 * setContentView. showChatDisabledMessage and forwardConversation are re-posted to the main
 * looper, so they can be called from background callbacks. Their effects, including finish, happen
 * only after the calling method has returned. The nested builder's setUri carries the shared
 * media.
 */
package com.drabenex.chat.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.chat.ChatNavigator_;
import com.drabenex.chat.analytics.ChatAnalytics_;
import com.drabenex.chat.data.source.ChatService_;
import com.drabenex.chat.data.source.ParticipantManager_;
import com.drabenex.gamescommon.PreferencesManager_;
import com.drabenex.gamescommon.datasource.UserDataSource_;
import com.drabenex.gamescommon.friends.FacebookUserLoader_;
import com.drabenex.tools.social.manager.SocialManager_;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewConversationActivity_
    extends NewConversationActivity
    implements HasViews
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Main-looper handler that carries the two re-posted methods onto the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Dependencies and the uri are set before super.onCreate, which uses chatService and
        // analyticsTracker straight away.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        chatService = ChatService_.getInstance_(this);
        settings = PreferencesManager_.getInstance_(this);
        chatNavigator = ChatNavigator_.getInstance_(this);
        analyticsTracker = ChatAnalytics_.getInstance_(this);
        conversationDataSource = ParticipantManager_.getInstance_(this);
        socialHelper = SocialManager_.getInstance_(this);
        userDataSource = UserDataSource_.getInstance_(this);
        facebookUserLoader = FacebookUserLoader_.getInstance_(this);
        // Only mUri is read here; the mode flags and shared text are read by the superclass's
        // onCreate.
        injectExtras();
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

    public static NewConversationActivity_.NewConversationActivityIntentBuilder createIntentBuilder(Context context) {
        return new NewConversationActivity_.NewConversationActivityIntentBuilder(context);
    }

    // Before API level 5 the back key is handled here.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same first-press-only back handling as the other activities.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // A missing key leaves uri as it was, null on a fresh activity, which turns off media
            // and text sharing.
            if (extras_.containsKey("mUri")) {
                this.uri = ((Uri) extras_.getParcelable("mUri"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the uri whenever the intent is replaced.
        injectExtras();
    }

    public static class NewConversationActivityIntentBuilder
        extends ActivityIntentBuilder<NewConversationActivity_.NewConversationActivityIntentBuilder>
    {

        private Fragment fragment_;

        public NewConversationActivityIntentBuilder(Context context) {
            super(context, NewConversationActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }

        public NewConversationActivity_.NewConversationActivityIntentBuilder setUri(Uri uri) {
            // Stored as a Parcelable under the key injectExtras reads.
            return super.extra("mUri", uri);
        }

    }

    @Override
    public void showChatDisabledMessage() {
        // The toast appears on the UI thread after this call returns; since onFriendClicked calls
        // finish right after, it can show once the activity is already closing, which the
        // application context allows.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                NewConversationActivity_.super.showChatDisabledMessage();
            }

        });
    }

    @Override
    public void forwardConversation(final long userId) {
        // finish and the navigation run later on the UI thread, in posting order, whether the call
        // comes from onAccept or from the unblock task's completion callback.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                NewConversationActivity_.super.forwardConversation(userId);
            }

        });
    }

}
