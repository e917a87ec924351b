/*
 * Every callback has an empty default body, so an implementation overrides only the events it
 * records, and the screen can call any of them without checking. Each takes one parameter object
 * from the params classes, except onError, which receives the Throwable itself.
 */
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
 * Tracking callbacks of the chat screen. The host app's CrackMeEvents takes them; each does nothing
 * unless the app tracks it.
 */
public interface ChatEvents {

    default void onCameraClick(CameraClickEventParams params) {
    }

    default void onGalleryClick(GalleryClickEventParams params) {
    }

    default void onReceivedNewPage(NewChatPageEventParam params) {
    }

    default void onViewChat(ViewChatEventParams params) {
    }

    /**
     * Takes its parameter from the shared events package rather than the chat one, as
     * onOptionClick does.
     */
    default void onViewChatOptions(ViewChatOptionsEventParam params) {
    }

    default void onConversationCreated(ConversationCreatedEventParams params) {
    }

    default void onOptionClick(OptionClickEventParams params) {
    }

    default void onSendMessage(SendMessageEventParams params) {
    }

    default void onMessageCopied(MessageCopiedEventParams params) {
    }

    default void onMessageDeleted(MessageDeletedEventParams params) {
    }

    default void onError(Throwable error) {
    }
}
