/*
 * Hosts the fragment that ChatListeners.newFragment builds from the conversation and message id
 * fields, and closes itself through the back action when that fragment reports onClose.
 */
package com.drabenex.chat.ui;

import android.support.v4.app.Fragment;

import com.drabenex.chat.data.entity.Conversation;
import com.drabenex.tools.navigation.BaseFragmentActivity;

public class GalleryActivity extends BaseFragmentActivity implements ChatListeners.Callbacks {

    String path;
    long messageId;
    Conversation conversation;
    ChatListeners fragment;

    @Override
    public void onClose() {
        onBackPressed();
    }

    @Override
    protected Fragment getInitialFragment() {
        fragment = (ChatListeners) ChatListeners.newFragment(conversation, messageId);
        return fragment;
    }
}
