/*
 * A single shared instance of the pre-action for the "new game" item. It delegates to
 * NewGameMenuItem.onPreAction, which returns the conversation unchanged.
 */
package com.drabenex.kingdoms.chat.menu;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.crackme.chat.menu.OnItemClickPreAction;
import com.drabenex.crackme.core.domain.menu.ConversationInfo;

public final class NewGamePreAction implements OnItemClickPreAction {
    public static final NewGamePreAction INSTANCE = new NewGamePreAction();

    /**
     * The private constructor keeps INSTANCE as the only object of this class.
     */
    private NewGamePreAction() {
    }

    @Override
    public final ConversationInfo execute(FragmentActivity activity, ConversationInfo conversationInfo, Bundle bundle) {
        return NewGameMenuItem.onPreAction(activity, conversationInfo, bundle);
    }
}
