/*
 * Decorator over the host app's CrackMeEvents listener. Each callback wraps the same call on the
 * wrapped listener in a lambda, with the arguments unchanged, and hands it to the SafeExecutor.
 * Whether the call runs at once or later, and what becomes of an exception it throws, is decided
 * by SafeExecutor. The class is not abstract, so a callback added to CrackMeEvents or its parents
 * needs a forwarding method here before the code compiles.
 */
package com.drabenex.crackme.events;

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
import com.drabenex.crackme.core.events.params.SyncOkEventParams;
import com.drabenex.crackme.utils.SafeExecutor;

/**
 * Forwards every callback to the host app's listener through a SafeExecutor, so an exception in
 * the host's tracking code never reaches the chat.
 */
public class SafeCrackMeEvents implements CrackMeEvents {

    /**
     * The host app's listener, reached only through the executor.
     */
    private final CrackMeEvents events;
    /**
     * Runs every forwarded call, so all callbacks get the same exception handling.
     */
    private final SafeExecutor executor;

    public SafeCrackMeEvents(CrackMeEvents events, SafeExecutor executor) {
        this.events = events;
        this.executor = executor;
    }

    @Override
    public void onSyncOk(SyncOkEventParams params) {
        // The lambda captures params, so if the executor defers the call, the listener sees the
        // same object whenever it runs.
        executor.execute(() -> events.onSyncOk(params));
    }

    @Override
    public void onCameraClick(CameraClickEventParams params) {
        executor.execute(() -> events.onCameraClick(params));
    }

    @Override
    public void onGalleryClick(GalleryClickEventParams params) {
        executor.execute(() -> events.onGalleryClick(params));
    }

    @Override
    public void onReceivedNewPage(NewChatPageEventParam params) {
        executor.execute(() -> events.onReceivedNewPage(params));
    }

    @Override
    public void onViewChat(ViewChatEventParams params) {
        executor.execute(() -> events.onViewChat(params));
    }

    @Override
    public void onViewChatOptions(ViewChatOptionsEventParam params) {
        executor.execute(() -> events.onViewChatOptions(params));
    }

    @Override
    public void onConversationCreated(ConversationCreatedEventParams params) {
        executor.execute(() -> events.onConversationCreated(params));
    }

    @Override
    public void onOptionClick(OptionClickEventParams params) {
        executor.execute(() -> events.onOptionClick(params));
    }

    @Override
    public void onSendMessage(SendMessageEventParams params) {
        executor.execute(() -> events.onSendMessage(params));
    }

    @Override
    public void onMessageCopied(MessageCopiedEventParams params) {
        executor.execute(() -> events.onMessageCopied(params));
    }

    @Override
    public void onMessageDeleted(MessageDeletedEventParams params) {
        executor.execute(() -> events.onMessageDeleted(params));
    }

    @Override
    public void onError(Throwable error) {
        // onError goes through the same executor, so an exception thrown by the host's own error
        // handler gets the same handling as any other callback.
        executor.execute(() -> events.onError(error));
    }
}
