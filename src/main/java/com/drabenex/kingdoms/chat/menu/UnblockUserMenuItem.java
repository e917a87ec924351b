/*
 * Adds an "unblock" option that is visible only while the interlocutor is blocked, making it the
 * mirror of BlockUserMenuItem. The pre-action clears the blocked flag on the shared interlocutor
 * object, and the action removes the block in the data source by numeric id. If the exception
 * handler runs, it prints the stack trace and sets the flag again, with no toast. Confirmation
 * passes an empty Bundle on at once, and the post-action is empty.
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
import com.drabenex.gamescommon.datasource.CommonDataSource;

public class UnblockUserMenuItem implements ChatOptionsMenuItem {

    /**
     * Shared between addToMenu and updateMenu as the item id, so both must use the same value for
     * the lookup to succeed.
     */
    private int itemId;
    private String title;
    private CommonDataSource dataSource;

    public UnblockUserMenuItem(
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
        menu.add(Menu.NONE, itemId, position, title);
    }

    @Override
    public void updateMenu(Menu menu, ConversationInfo conversationInfo) {
        // findItem returns null if the item is not in this menu, and the update is skipped in that
        // case.
        com.annimon.stream.Optional.ofNullable(menu.findItem(itemId))
                .ifPresent(menuItem -> {
                    // The item is shown only for blocked users, the inverse of BlockUserMenuItem's
                    // rule.
                    if (conversationInfo.getInterlocutor().isBlocked()) {
                        menuItem.setVisible(true);
                    } else {
                        menuItem.setVisible(false);
                    }
                });
    }

    @Override
    public String getActionName() {
        return "unblock";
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

        // No prompt is shown: the empty Bundle is handed over immediately.
        Bundle args = new Bundle();
        result.run(args);
    }

    @Override
    public OnItemClickPreAction preAction() {
        return (activity, conversationInfo, args) -> unblockInterlocutor(conversationInfo);
    }

    @Override
    public OnItemClickAction action() {
        return ((activity, conversationInfo, bundle) -> {
            // The string id must parse as a long. A null or non-numeric value throws
            // NumberFormatException before removeBlock is called.
            long interlocutorId = Long.parseLong(conversationInfo.getInterlocutorId());
            dataSource.removeBlock(interlocutorId);
        });
    }

    @Override
    public OnItemClickException actionException() {
        return ((activity, throwable, conversationInfo, bundle) -> {
            throwable.printStackTrace();
            // Sets the blocked flag that the pre-action cleared, so after a failed unblock the
            // local state still shows the user as blocked.
            blockInterlocutor(conversationInfo);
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
    private ConversationInfo blockInterlocutor(ConversationInfo conversationInfo) {
        conversationInfo.getInterlocutor().block();
        return conversationInfo;
    }

    private ConversationInfo unblockInterlocutor(ConversationInfo conversationInfo) {
        conversationInfo.getInterlocutor().unblock();
        return conversationInfo;
    }
    //endregion
}
