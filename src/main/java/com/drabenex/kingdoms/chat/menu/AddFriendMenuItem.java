/*
 * Adds a "follow" option to a conversation's menu for the other participant, shown only while that
 * person is not yet a friend. The pre-action sets the local friend flag on the interlocutor, and
 * the action sends the follow to the data source using the interlocutor's numeric user id. The
 * exception handler logs the error, shows a short toast and clears the flag again, so the local
 * state goes back to how it was. No question is asked at the confirmation step, and the
 * post-action does nothing.
 */
package com.drabenex.kingdoms.chat.menu;

import android.os.Bundle;
import android.view.Menu;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.crackme.chat.menu.ChatOptionsMenuItem;
import com.drabenex.crackme.chat.menu.OnItemClickAction;
import com.drabenex.crackme.chat.menu.OnItemClickConfirm;
import com.drabenex.crackme.chat.menu.OnItemClickException;
import com.drabenex.crackme.chat.menu.OnItemClickPostAction;
import com.drabenex.crackme.chat.menu.OnItemClickPreAction;
import com.drabenex.crackme.core.domain.menu.ConversationInfo;
import com.drabenex.gamescommon.datasource.CommonDataSource;

public class AddFriendMenuItem implements ChatOptionsMenuItem {

    /**
     * Serves as both the menu item id passed to Menu.add and the key used by updateMenu to find
     * the item again, so the two calls must see the same value.
     */
    private int itemId;
    private String title;
    private CommonDataSource dataSource;

    public AddFriendMenuItem(
            int itemId,
            String title,
            CommonDataSource dataSource
    ) {
        this.itemId = itemId;
        this.title = title;
        this.dataSource = dataSource;
    }

    //region ChatOptionsMenuItem
    @Override
    public int getId() {
        return itemId;
    }

    @Override
    public void addToMenu(Menu menu, int position) {
        // Menu.NONE puts the item in no group, and position is used as the order value, so items
        // added with lower positions sort first.
        menu.add(Menu.NONE, itemId, position, title);
    }

    @Override
    public void updateMenu(Menu menu, ConversationInfo conversationInfo) {
        // findItem returns null when this item was never added to the menu. ofNullable then turns
        // the visibility update into a no-op instead of throwing.
        com.annimon.stream.Optional.ofNullable(menu.findItem(itemId))
                .ifPresent(menuItem -> {
                    // Visibility is the inverse of the friend flag, so this item and
                    // RemoveFriendMenuItem are never both visible for the same conversation.
                    boolean shouldDisplay = !conversationInfo.isInterlocutorFriend();
                    menuItem.setVisible(shouldDisplay);
                });
    }

    @Override
    public String getActionName() {
        return "follow";
    }

    @Override
    public boolean showInChat() {
        return true;
    }

    @Override
    public boolean showInList() {
        return true;
    }

    @Override
    public void showConfirmation(
            FragmentActivity activity,
            ConversationInfo conversationInfo,
            boolean fromList,
            OnItemClickConfirm result) {

        // No dialog is shown. An empty Bundle is handed to the callback at once, so confirming
        // takes no user step and the args carry no data.
        Bundle args = new Bundle();
        result.run(args);
    }

    @Override
    public OnItemClickPreAction preAction() {
        return (activity, conversationInfo, args) -> {
            // Changes the shared interlocutor object in place, so anything else holding the same
            // ConversationInfo sees the new flag immediately.
            markFriend(conversationInfo);
            return conversationInfo;
        };
    }

    @Override
    public OnItemClickAction action() {
        return ((activity, conversationInfo, bundle) -> {
            // The interlocutor id is stored as a string. For example, "42" parses to 42L, while a
            // null or non-numeric id makes parseLong throw NumberFormatException.
            long userId = Long.parseLong(conversationInfo.getInterlocutorId());
            dataSource.addFavorite(userId);
        });
    }

    @Override
    public OnItemClickException actionException() {
        return ((activity, throwable, conversationInfo, bundle) -> {
            throwable.printStackTrace();
            Toast.makeText(activity, "Error following", Toast.LENGTH_SHORT).show();
            // Undoes the flag set in the pre-action, so after a failed follow the interlocutor is
            // shown as not a friend again.
            unmarkFriend(conversationInfo);
            return conversationInfo;
        });
    }

    @Override
    public OnItemClickPostAction postAction() {
        return (activity, conversationInfo, bundle) -> {

        };
    }
    //endregion

    //region logic
    private ConversationInfo markFriend(ConversationInfo conversationInfo) {
        conversationInfo.getInterlocutor().makeFriend();
        return conversationInfo;
    }

    private ConversationInfo unmarkFriend(ConversationInfo conversationInfo) {
        conversationInfo.getInterlocutor().unmakeFriend();
        return conversationInfo;
    }
    //endregion
}
