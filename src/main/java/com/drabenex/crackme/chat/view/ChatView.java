/*
 * Gives the presenters the screen operations they use. These are edits to the message list;
 * queries they branch on, such as item count, last-item visibility, date grouping and permissions;
 * navigation to cameras, galleries and video; dialogs and messages; and switches between normal
 * and selection mode. The query methods return their answers directly, so a presenter reads the
 * screen's current state at the moment it asks.
 */
package com.drabenex.crackme.chat.view;

import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.annimon.stream.Optional;
import com.drabenex.crackme.chat.adapter.ChatItem;
import com.drabenex.crackme.chat.model.MessageViewModel;
import com.drabenex.crackme.conversations.model.ConversationViewModel;
import com.drabenex.crackme.core.domain.media.AudioServiceEvent;
import com.drabenex.crackme.core.domain.menu.ConversationInfo;
import com.drabenex.crackme.menu.OptionsMenuConfiguration;
import com.karumi.dexter.DexterBuilder;
import com.karumi.dexter.listener.PermissionRequest;

import java.util.List;

/**
 * The chat screen as ChatPresenter and MessagesPresenter drive it (ChatFragment).
 */
public interface ChatView {

    void addChatItem(ChatItem chatItem);

    void clearInputText();

    void createMenu(OptionsMenuConfiguration optionsMenuConfiguration);

    void disableOrientationChanges();

    void enableOrientationChanges();

    /**
     * Returns an Optional that is empty when no listed item has this id.
     */
    Optional<ChatItem> findChatItemById(String itemId);

    void finish();

    /**
     * Returns a FragmentActivity, the type ContactAction.run expects.
     */
    FragmentActivity getChatView();

    int getItemsSize();

    /**
     * Returns Dexter's builder at the stage where the permissions are named. A PermissionListener
     * made by runWithPermissions fits as its multi-permission listener.
     */
    DexterBuilder.Permission getPermissionBuilder();

    boolean hasMessagesOnDate(Long epoch);

    boolean hasPermissions(String[] permissions);

    void hideHeaderTooltip();

    void hideKeyboard();

    void hideUserIsTyping();

    void invalidateOptionsMenu();

    void invalidateSelectionModeMenu();

    boolean isFirstItemOfDay(ChatItem currentChatItem);

    boolean isLastItemVisible();

    boolean isMessageNewerThanLastMessage(ChatItem item);

    void loadPreviousDraft(String draft);

    void navigateToCrackMeGallery(String conversationId, String recipientId);

    void navigateToPhoneGallery();

    void navigateToPictureCamera(Uri output);

    void navigateToVideoCamera(Uri output);

    void navigateToVideoView(String videoPath);

    void onItemSelected(ChatItem chatItem);

    String openFrom();

    void removeChatItem(ChatItem chatItem);

    void removeChatItemById(String itemId);

    void removeTemporaryCameraPermissions(Uri lastPictureUri);

    void scrollTo(ChatItem chatItem);

    void scrollToBottom();

    void selectMessages(List<ChatItem> items);

    void showAttachmentsDialog();

    void showChatBlocked();

    void showChatDisabled();

    void showConversationStillLoadingMessage();

    void showDeleteMessagesConfirmation();

    void showDeleteMessagesConfirmationWithoutCheckBox();

    /**
     * Receives the requests PermissionListener filtered down to the permanently denied ones. That
     * call is made only after Dexter reports at least one such denial.
     */
    void showGrantPermissionOnSettingsMessage(List<PermissionRequest> permissions);

    void showHeaderTooltip(String tooltip);

    void showHoldToRecordMessage();

    void showImageConfirmationPopup(Uri imagePathUri);

    void showImageConfirmationPopupFromGallery(Uri imagePathUri);

    void showInputBar();

    void showMessage(String msg);

    void showSelectedMessagesCopiedMessage();

    void showUserIsTyping();

    void showVideoConfirmationPopup(Uri videoPathUri);

    void smoothScrollToBottom();

    void startRecordAnimation();

    void stopRecordAnimationProgress();

    void toNormalState();

    void toSelectionMode();

    void updateAudioItem(AudioServiceEvent audioEvent);

    void updateChatItem(ChatItem item);

    /**
     * The model's conversation id is null when the model was built from a contact rather than a
     * stored conversation.
     */
    void updateConversationInfo(ConversationViewModel conversationViewModel);

    void updateLastActivity(long lastActivity);

    void updateMedia(String messageId, String mediaPath);

    /**
     * Takes a ConversationInfo, which ConversationInformation extends, alongside the menu
     * configuration.
     */
    void updateMenu(OptionsMenuConfiguration optionsMenuConfiguration, ConversationInfo conversationInfo);

    void updateMessageId(String messageId, MessageViewModel messageViewModel);

    void updateSelectedSize(int selectedCount);
}
