/*
 * Adds a "new game" option that appears only in the chat and not in the list. It has no visibility
 * rule, no confirmation, an empty action and pass-through pre-action and error handlers. Its real
 * work is in the post-action: it converts the interlocutor to a user DTO, starts NewGameActivity
 * aimed at that user, and closes the current activity.
 */
package com.drabenex.kingdoms.chat.menu;

import android.os.Bundle;
import android.view.Menu;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.crackme.chat.menu.ChatOptionsMenuItem;
import com.drabenex.crackme.chat.menu.OnItemClickAction;
import com.drabenex.crackme.chat.menu.OnItemClickConfirm;
import com.drabenex.crackme.chat.menu.OnItemClickException;
import com.drabenex.crackme.chat.menu.OnItemClickPostAction;
import com.drabenex.crackme.chat.menu.OnItemClickPreAction;
import com.drabenex.crackme.core.domain.menu.ConversationInfo;
import com.drabenex.kingdoms.chat.ChatContactMapper;
import com.drabenex.kingdoms.ui.newgame.NewGameActivity;

public class NewGameMenuItem implements ChatOptionsMenuItem {

    /**
     * Like the other items, there is no data source, because this option makes no remote call of
     * its own.
     */
    private int itemId;
    private String title;

    public NewGameMenuItem(int itemId, String title) {
        this.itemId = itemId;
        this.title = title;
    }

    //region ChatOptionsMenuItem
    @Override
    public int getId() {
        return itemId;
    }

    @Override
    public void addToMenu(Menu menu, int position) {
        menu.add(Menu.NONE, itemId, position, title);
    }

    @Override
    public void updateMenu(Menu menu, ConversationInfo conversationInfo) {

    }

    @Override
    public String getActionName() {
        return "new_game";
    }

    @Override
    public boolean showInChat() {
        return true;
    }

    @Override
    public boolean showInList() {
        // Returning false keeps this option out of the conversation list, since starting a game
        // needs the open chat's activity, which the post-action finishes.
        return false;
    }

    @Override
    public void showConfirmation(
            FragmentActivity activity,
            ConversationInfo conversationInfo,
            boolean fromList,
            OnItemClickConfirm result) {

        // No prompt is shown. The empty Bundle goes straight to the callback.
        Bundle args = new Bundle();
        result.run(args);
    }

    @Override
    public OnItemClickPreAction preAction() {
        return NewGamePreAction.INSTANCE;
    }

    @Override
    public OnItemClickAction action() {
        // An intentional no-op: nothing is sent to the data source for this item.
        return ((activity, conversationInfo, bundle) -> {

        });
    }

    @Override
    public OnItemClickException actionException() {
        return NewGameExceptionAction.INSTANCE;
    }

    @Override
    public OnItemClickPostAction postAction() {
        return (activity, conversationInfo, bundle) -> {
            activity.startActivity(NewGameActivity.getIntentToUser(activity, ChatContactMapper.toUserDto(conversationInfo.getInterlocutor())));
            // Finishing the chat activity after starting the new one takes the chat off the back
            // stack, so Back from the new game screen does not return to it.
            activity.finish();
        };
    }

    //endregion

    static ConversationInfo onActionError(FragmentActivity activity, Throwable throwable, ConversationInfo conversationInfo, Bundle bundle) {
        // Returns the conversation untouched, because the pre-action changes no state that would
        // need undoing.
        return conversationInfo;
    }

    static ConversationInfo onPreAction(FragmentActivity activity, ConversationInfo conversationInfo, Bundle bundle) {
        return conversationInfo;
    }

}
