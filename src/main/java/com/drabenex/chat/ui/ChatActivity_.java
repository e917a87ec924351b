/*
 * Wraps ChatActivity with dependency wiring, intent-extra reading and thread dispatch, using the
 * androidannotations runtime. Before the superclass's onCreate runs, it swaps in its own
 * view-change notifier, fills the manager and data-source fields from their singletons and reads
 * the conversation id from the launching intent. After that, every setContentView fires
 * onViewChanged, which calls reload. Methods that touch the UI are re-posted to the main looper,
 * while openImage, both showMessage overloads and loadConversation run on the BackgroundExecutor.
 * Callers therefore get nothing back and must not expect the work to be done when the call
 * returns.
 */
package com.drabenex.chat.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.chat.ChatManager_;
import com.drabenex.chat.analytics.ChatAnalytics_;
import com.drabenex.chat.data.ChatMessage;
import com.drabenex.chat.data.source.ChatDataSource_;
import com.drabenex.chat.data.source.ChatService_;
import com.drabenex.chat.data.source.ParticipantManager_;
import com.drabenex.gamescommon.datasource.CommonDataSource_;
import com.drabenex.gamescommon.datasource.UserDataSource_;
import com.drabenex.gamescommon.login.datasource.LoginDataSource_;
import com.drabenex.tools.manager.ToolsManager_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatActivity_
    extends ChatActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listener registered during creation; each setContentView override fires it once
     * the new layout is installed.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so runnables posted here run on the UI thread whichever thread
     * posts them.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is replaced by this activity's own one only for the length of
        // super.onCreate and then restored, so listeners registered during creation land here and
        // not on another component.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the collaborator fields and conversationId are already set
        // when the superclass's creation code uses them.
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        // Each collaborator comes from its class's getInstance_ factory, given this activity as
        // context.
        chatManager = ChatManager_.getInstance_((Context) this);
        toolsManager = ToolsManager_.getInstance_(this);
        analyticsTracker = ChatAnalytics_.getInstance_(this);
        chatDataSource = ChatDataSource_.getInstance_((Context) this);
        chatService = ChatService_.getInstance_(this);
        commonDataSource = CommonDataSource_.getInstance_(this);
        conversationDataSource = ParticipantManager_.getInstance_(this);
        loginDataSource = LoginDataSource_.getInstance_(this);
        analyticsTracker = ChatAnalytics_.getInstance_(this);
        userDataSource = UserDataSource_.getInstance_(this);
        // Reads conversationId from the intent extras; the field is only overwritten when the key
        // is present.
        updateMenu();
        // Registration goes to the notifier swapped in by onCreate, which is why it must happen
        // inside that window.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires onViewChanged, and so reload, only after the layout is in place; the other two
        // overloads do the same.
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

    public static ChatActivity_.ChatActivityIntentBuilder createIntentBuilder(Context context) {
        return new ChatActivity_.ChatActivityIntentBuilder(context);
    }

    // Before API level 5 the back key is handled here.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeated key events are skipped so that holding the key calls onBackPressed once, and
        // the event is still handed to the superclass afterwards.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void updateMenu() {
        // With no extras at all, conversationId keeps its previous value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("mConversationId")) {
                // The value was stored as a Serializable Long by setConversationId; a key present
                // with a null value leaves conversationId null.
                this.conversationId = ((Long) extras_.getSerializable("mConversationId"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so conversationId follows the newest intent rather than the one the
        // activity was created with.
        updateMenu();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first, then only the three listed request codes reach a handler; every other
        // code is left to the superclass alone.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 272:
                handleResult272(resultCode, data);
                break;
            case 274:
                handleResult274(resultCode, data);
                break;
            case 275:
                handleResult275(resultCode, data);
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // reload runs on every notification, that is after each setContentView call, not only the
        // first.
        reload();
    }

    @Override
    public void setTitleText(final String text) {
        // The title changes later on the UI thread, so this may be called from a background task,
        // but the change is not visible yet when the call returns.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ChatActivity_.super.setTitleText(text);
            }

        });
    }

    @Override
    public void loadDetails() {
        // Same main-thread posting as setTitleText, so loadDetails may be requested from any
        // thread.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ChatActivity_.super.loadDetails();
            }

        });
    }

    @Override
    public void refreshSubtitle() {
        // Same main-thread posting as setTitleText.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ChatActivity_.super.refreshSubtitle();
            }

        });
    }

    @Override
    public void openImage(final String path) {
        // The superclass method runs on a BackgroundExecutor thread; any Throwable is passed to
        // the default uncaught-exception handler so it is reported instead of vanishing inside the
        // executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ChatActivity_.super.openImage(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void showMessage(final ChatMessage message, final String name, final String avatarUrl, final ChatFragment fragment) {
        // Same background dispatch and error routing as openImage; all four arguments are passed
        // through unchanged.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ChatActivity_.super.showMessage(message, name, avatarUrl, fragment);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void showMessage(final ChatMessage message, final String name, final String avatarUrl) {
        // Same background dispatch and error routing as openImage.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ChatActivity_.super.showMessage(message, name, avatarUrl);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void loadConversation() {
        // Same background dispatch and error routing as openImage, so the conversation loads off
        // the UI thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ChatActivity_.super.loadConversation();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Builds the Intent that opens this activity; setConversationId writes the extra that
     * updateMenu reads back on arrival.
     */
    public static class ChatActivityIntentBuilder
        extends ActivityIntentBuilder<ChatActivity_.ChatActivityIntentBuilder>
    {

        private Fragment fragment_;

        public ChatActivityIntentBuilder(Context context) {
            super(context, ChatActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }

        public ChatActivity_.ChatActivityIntentBuilder setConversationId(Long conversationId) {
            // The key must stay equal to the one updateMenu looks up, or the id would be dropped
            // on arrival.
            return super.extra("mConversationId", conversationId);
        }

    }

}
