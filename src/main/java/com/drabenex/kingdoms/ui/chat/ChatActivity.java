/*
 * Runs a one-to-one chat screen on top of the shared legacy chat base and adds engagement
 * tracking, notification handling and profile navigation. The two static factories write the
 * conversation's user id, optional user DTO, name and source into static fields, and the instance
 * methods later read those fields, so a factory must run before the activity it targets starts.
 * The injected collaborators are filled in by ChatActivity_, which is the class both factories
 * launch. On resume, pending chat notifications for the current user are cleared, and new ones
 * from that user trigger a message reload here instead.
 */
package com.drabenex.kingdoms.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.appboy.Appboy;
import com.drabenex.chat.ui.BaseLegacyChatActivity;
import com.drabenex.gamescommon.chat.ChatSource;
import com.drabenex.gamescommon.datasource.NotificationDataSource;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.notification.types.GameNotification;
import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.kingdoms.appboy.AppboyTracker;
import com.drabenex.kingdoms.notification.NotificationParser;
import com.drabenex.kingdoms.notification.NotificationType;
import com.drabenex.kingdoms.notification.types.ChatNotification;
import com.drabenex.kingdoms.ui.social.UserProfileActivity;

public class ChatActivity extends BaseLegacyChatActivity {

    protected NotificationDataSource notificationDispatcher;
    protected AppboyTracker appboyTracker;
    SoundManager soundPlayer;

    /**
     * Only the chat source travels in the intent. The id and name go through the static fields,
     * and user is reset to null so that onProfileClicked opens the profile by id.
     */
    public static Intent createIntentForChat(Context context, long chatId, String chatName, ChatSource chatType) {
        Intent intent = new Intent(context, ChatActivity_.class);
        intent.putExtra(BaseLegacyChatActivity.EXTRA_CHAT_SOURCE, chatType);
        userId = chatId;
        user = null;
        userName = chatName;
        chatSource = chatType;
        return intent;
    }

    /**
     * Unlike createIntentForChat, this puts nothing in the intent. userDTO must be non-null
     * because its id is read here.
     */
    public static Intent createIntentForUser(Context context, UserDTO userDTO, String chatName, ChatSource chatType) {
        Intent intent = new Intent(context, ChatActivity_.class);
        user = userDTO;
        userId = userDTO.getId();
        userName = chatName;
        chatSource = chatType;
        return intent;
    }

    @Override
    protected void onStart() {
        super.onStart();
        appboyTracker.onActivityStart(ChatActivity.this);
    }

    @Override
    protected void onStop(){
        // The analytics session is closed before the tracker and the base class see the stop.
        Appboy.getInstance(this).closeSession(this);
        appboyTracker.onActivityStop(this);
        super.onStop();
    }

    @Override
    protected void onResume() {
        // This runs before super.onResume, so notifications for this conversation are already
        // cleared when the base class resumes.
        clearChatNotifications();
        appboyTracker.onActivityResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        appboyTracker.onActivityPause(this);
        super.onPause();
    }

    @Override
    public boolean onNotificationReceived(Bundle bundle) {
        // Returning true tells the caller the notification was handled here. Any other
        // notification, or a chat notification from a different user, returns false.
        boolean result = false;
        GameNotification notification = NotificationParser.parse(this, bundle);
        // A chat notification from the user of this conversation is consumed here
        if (notification != null && notification instanceof ChatNotification && ((ChatNotification) notification).getUserId() == userId) {
            reloadMessages(1, false);
            result = true;
        }

        return result;
    }

    private void clearChatNotifications() {
        notificationDispatcher.clearNotifications(NotificationType.CHAT.getId(), userId);
    }

    @Override
    protected Fragment createFragment() {
        return new ChatFragment();
    }

    @Override
    public void onProfileClicked() {
        // user is null when the chat was opened by id through createIntentForChat, so the profile
        // is looked up by that id.
        if (user == null){
            startActivity(UserProfileActivity.createIntent(ChatActivity.this, userId));
        } else {
            startActivity(UserProfileActivity.createIntent(ChatActivity.this, user));
        }
    }

}
