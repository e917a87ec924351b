package com.drabenex.crackme.chat.menu;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.crackme.core.domain.menu.ConversationInfo;

/**
 * The menu item's work, run off the main thread.
 */
public interface OnItemClickAction {
    void execute(FragmentActivity activity, ConversationInfo conversationInfo, Bundle bundle);
}
