package com.drabenex.crackme.chat.menu;

import android.view.Menu;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.crackme.core.domain.menu.ConversationInfo;

/**
 * One entry of the chat's options menu, supplied by the host app through
 * CrackMe.optionsMenuConfiguration. A click runs showConfirmation, then preAction, action,
 * and postAction or actionException.
 */
public interface ChatOptionsMenuItem {

    int getId();

    void addToMenu(Menu menu, int position);

    void updateMenu(Menu menu, ConversationInfo conversationInfo);

    String getActionName();

    boolean showInChat();

    boolean showInList();

    void showConfirmation(FragmentActivity activity, ConversationInfo conversationInfo, boolean fromList, OnItemClickConfirm result);

    OnItemClickPreAction preAction();

    OnItemClickAction action();

    OnItemClickException actionException();

    OnItemClickPostAction postAction();
}
