/*
 * A single shared instance of the exception handler for the "new game" item. It forwards every
 * call to NewGameMenuItem.onActionError, which returns the conversation unchanged.
 */
package com.drabenex.kingdoms.chat.menu;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.crackme.chat.menu.OnItemClickException;
import com.drabenex.crackme.core.domain.menu.ConversationInfo;

public final class NewGameExceptionAction implements OnItemClickException {
    public static final NewGameExceptionAction INSTANCE = new NewGameExceptionAction();

    /**
     * The private constructor means INSTANCE is the only object of this class.
     */
    private NewGameExceptionAction() {
    }

    @Override
    public final ConversationInfo execute(FragmentActivity activity, Throwable throwable, ConversationInfo conversationInfo, Bundle bundle) {
        return NewGameMenuItem.onActionError(activity, throwable, conversationInfo, bundle);
    }
}
