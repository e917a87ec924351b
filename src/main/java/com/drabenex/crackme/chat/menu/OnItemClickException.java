package com.drabenex.crackme.chat.menu;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.crackme.core.domain.menu.ConversationInfo;

/**
 * Runs on the main thread when the action failed; may undo the pre-action.
 */
public interface OnItemClickException {
    ConversationInfo execute(FragmentActivity activity, Throwable throwable, ConversationInfo conversationInfo, Bundle bundle);
}
