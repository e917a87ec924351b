/*
 * A single shared instance of the pre-action for the profile item. It delegates to
 * ProfileMenuItem.onPreAction, which returns the conversation as given.
 */
package com.drabenex.kingdoms.chat.menu;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.crackme.chat.menu.OnItemClickPreAction;
import com.drabenex.crackme.core.domain.menu.ConversationInfo;

public final class ProfilePreAction implements OnItemClickPreAction {
    public static final ProfilePreAction INSTANCE = new ProfilePreAction();

    /**
     * The private constructor means INSTANCE is the only object of this class.
     */
    private ProfilePreAction() {
    }

    @Override
    public final ConversationInfo execute(FragmentActivity activity, ConversationInfo conversationInfo, Bundle bundle) {
        return ProfileMenuItem.onPreAction(activity, conversationInfo, bundle);
    }
}
