package com.drabenex.crackme.chat.menu;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.crackme.core.domain.menu.ConversationInfo;

/**
 * Runs on the main thread after the action succeeded.
 */
public interface OnItemClickPostAction {
    void execute(FragmentActivity activity, ConversationInfo conversationInfo, Bundle bundle);
}
