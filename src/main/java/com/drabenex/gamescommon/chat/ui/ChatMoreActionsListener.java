/*
 * Handles a choice in the chat's more-actions dialog. The item index selects follow or unfollow,
 * block or unblock, delete, or cancel, and each choice calls the matching method on the fragment's
 * callbacks. A CHAT_MORE_ACTIONS analytics event records which action was taken. The isFriend and
 * isBlocked flags, fixed at construction, decide which half of each toggle pair runs.
 */
package com.drabenex.gamescommon.chat.ui;

import android.content.DialogInterface;

import com.drabenex.gamescommon.analyticsevent.ChatEvent;

class ChatMoreActionsListener implements DialogInterface.OnClickListener {

    final ChatDialogFragment fragment;
    final boolean isFriend;
    final boolean isBlocked;


    ChatMoreActionsListener(ChatDialogFragment fragment, boolean isFriend, boolean isBlocked) {
        this.fragment = fragment;
        this.isFriend = isFriend;
        this.isBlocked = isBlocked;
    }


    public void onClick(DialogInterface dialog, int item) {

        ChatEvent event = new ChatEvent(ChatEvent.ChatEventId.CHAT_MORE_ACTIONS);

        // Index 0 is the friend toggle, 1 the block toggle and 2 delete; any other index, such as
        // -1 or 3, is treated as cancel.
        switch (item) {
            case 0:
                if (isFriend) {
                    fragment.callbacks.onRemoveFriend();
                    event.setAction(ChatEvent.ChatEventAction.UNFOLLOW);
                } else {
                    event.setAction(ChatEvent.ChatEventAction.FOLLOW);
                    fragment.callbacks.onAddFriend();
                }

                break;
            case 1:
                if (isBlocked) {
                    event.setAction(ChatEvent.ChatEventAction.UNBLOCK);
                    fragment.callbacks.onUnblockFriend();
                } else {
                    event.setAction(ChatEvent.ChatEventAction.BLOCK);
                    fragment.callbacks.onBlockFriend();
                }
                break;
            case 2:
                event.setAction(ChatEvent.ChatEventAction.DELETE_CHAT);
                fragment.callbacks.onDeleteChat();
                // Delete also logs a separate CHAT_DELETE event marked as coming from the
                // dashboard, ahead of the shared event logged after the switch.
                ChatEvent deleteEvent = new ChatEvent(ChatEvent.ChatEventId.CHAT_DELETE);
                deleteEvent.setFrom(ChatEvent.ChatEventFrom.DASHBOARD);
                fragment.analyticsLogger.tagEvent(deleteEvent);
                break;
            default:
                event.setAction(ChatEvent.ChatEventAction.CANCEL);
                // Only the cancel branch dismisses the fragment here.
                fragment.dismissAllowingStateLoss();
                break;
        }

        // Runs for every index, so each click logs exactly one CHAT_MORE_ACTIONS event.
        fragment.analyticsLogger.tagEvent(event);
    }

}
