/*
 * Extends BaseChatActivity with the wiring its fields and views depend on. onCreate injects the
 * navigator, tools helper and service locator before the parent's onCreate runs. Every
 * setContentView variant then notifies the view-change notifier. Activity results with request
 * codes 272, 274 and 275 are routed to their own handler methods. Three messaging methods run the
 * parent's implementation on BackgroundExecutor rather than on the caller's thread.
 */
package com.drabenex.chat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.chat.ChatNavigator;
import com.drabenex.chat.analytics.ChatServiceLocator;
import com.drabenex.chat.data.ChatMessage;
import com.drabenex.tools.helper.ToolsHelper;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BaseChatActivity_
    extends BaseChatActivity
    implements HasViews
{

    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Collects the view-change listeners registered while it is the current notifier; the
     * setContentView overrides fire them.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes viewInjector current and returns the previous notifier. That
        // previous notifier is put back after super.onCreate, so only listeners registered during
        // creation attach to this activity.
        OnViewChangedNotifier contextAwareHelper = OnViewChangedNotifier.replaceNotifier(viewInjector);
        // Dependencies are set before super.onCreate so that the parent's onCreate can already use
        // chatNavigator, toolsHelper and serviceLocator.
        injectServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(contextAwareHelper);
    }

    private void injectServices(Bundle savedInstanceState) {
        chatNavigator = ChatNavigator.getInstance(this);
        toolsHelper = ToolsHelper.getInstance(this);
        serviceLocator = ChatServiceLocator.getInstance(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires after the content is in place, so listeners can find views in the new layout; the
        // other two overloads do the same.
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key handling for platforms without onBackPressed dispatch
        if (SdkVersionHelper.getSdkInt() < 5) {
            // Only the first press counts: a back key with repeat count 0 calls onBackPressed,
            // while repeats do not. In both branches the key event still reaches the parent's
            // onKeyDown.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The parent always sees the result first; request codes outside these three go nowhere
        // else.
        switch (requestCode) {
            case 272:
                onResult272(resultCode, data);
                break;
            case 274:
                onResult274(resultCode, data);
                break;
            case 275:
                onResult275(resultCode, data);
                break;
            default:
                break;
        }
    }

    @Override
    public void sendMessage(final ChatMessage toSend, final String extraFileName, final String getImageType, final ChatFragment chatFragment) {
        // Hands the parent's sendMessage to the background executor with zero delay, so this call
        // returns before the message is sent.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    BaseChatActivity_.super.sendMessage(toSend, extraFileName, getImageType, chatFragment);
                } catch (Throwable e) {
                    // Any throwable raised on the executor thread goes to the default uncaught
                    // exception handler instead of vanishing with the task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void showMessage(final String message) {
        // showMessage likewise runs the parent's implementation on the background executor, not on
        // the calling thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    BaseChatActivity_.super.showMessage(message);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void sendMessageSimple(final ChatMessage toSend, final String extraFileName, final String getImageType) {
        // sendMessageSimple follows the same pattern, with errors reported through the default
        // uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    BaseChatActivity_.super.sendMessageSimple(toSend, extraFileName, getImageType);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

}
