/*
 * A single shared instance of the exception handler for the profile item. It delegates to
 * ProfileMenuItem.onActionError, which hands the conversation back unchanged.
 */
package com.drabenex.kingdoms.chat.menu;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.crackme.chat.menu.OnItemClickException;
import com.drabenex.crackme.core.domain.menu.ConversationInfo;

public final class ProfileExceptionAction implements OnItemClickException {
    public static final ProfileExceptionAction INSTANCE = new ProfileExceptionAction();

    /**
     * The private constructor leaves INSTANCE as the only object of this class.
     */
    private ProfileExceptionAction() {
    }

    @Override
    public final ConversationInfo execute(FragmentActivity activity, Throwable throwable, ConversationInfo conversationInfo, Bundle bundle) {
        return ProfileMenuItem.onActionError(activity, throwable, conversationInfo, bundle);
    }
}
