package com.drabenex.crackme.chat.menu;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.crackme.core.domain.menu.ConversationInfo;

/**
 * Runs on the main thread before the action; may change the local state shown.
 */
public interface OnItemClickPreAction {
    ConversationInfo execute(FragmentActivity activity, ConversationInfo conversationInfo, Bundle bundle);
}
