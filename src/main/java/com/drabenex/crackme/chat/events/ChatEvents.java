package com.drabenex.crackme.chat.events;

import com.drabenex.crackme.chat.events.params.CameraClickEventParams;
import com.drabenex.crackme.chat.events.params.ConversationCreatedEventParams;
import com.drabenex.crackme.chat.events.params.GalleryClickEventParams;
import com.drabenex.crackme.chat.events.params.MessageCopiedEventParams;
import com.drabenex.crackme.chat.events.params.MessageDeletedEventParams;
import com.drabenex.crackme.chat.events.params.NewChatPageEventParam;
import com.drabenex.crackme.chat.events.params.SendMessageEventParams;
import com.drabenex.crackme.chat.events.params.ViewChatEventParams;
import com.drabenex.crackme.events.params.OptionClickEventParams;
import com.drabenex.crackme.events.params.ViewChatOptionsEventParam;

/**
 * Tracking callbacks of the chat screen.
 */
public interface ChatEvents {

    void onCameraClick(CameraClickEventParams params);

    void onGalleryClick(GalleryClickEventParams params);

    void onReceivedNewPage(NewChatPageEventParam params);

    void onViewChat(ViewChatEventParams params);

    void onViewChatOptions(ViewChatOptionsEventParam params);

    void onConversationCreated(ConversationCreatedEventParams params);

    void onOptionClick(OptionClickEventParams params);

    void onSendMessage(SendMessageEventParams params);

    void onMessageCopied(MessageCopiedEventParams params);

    void onMessageDeleted(MessageDeletedEventParams params);

    void onError(Throwable error);
}
