/*
 * Wires the chat screen from static providers. getPresenter assembles a ChatPresenter from a
 * MessagesPresenter, a subscriptions handler and the send, delete, media, contact and connection
 * actions it takes. provideChatAdapter only forwards the list's click, cancel and retry callbacks.
 * Media work is handed Schedulers.io(), and the parts that touch the UI get the Android main
 * thread. The menu configuration, the contact action and the events are looked up by class key in
 * Factory at call time rather than built here.
 */
package com.drabenex.crackme.chat.view.factory;

import com.annimon.stream.function.Consumer;
import com.drabenex.crackme.chat.actions.CopyToClipboard;
import com.drabenex.crackme.chat.actions.ExecuteMenuItem;
import com.drabenex.crackme.chat.adapter.ChatAdapter;
import com.drabenex.crackme.chat.adapter.ChatItem;
import com.drabenex.crackme.chat.events.ChatEvents;
import com.drabenex.crackme.chat.presenter.ChatPresenter;
import com.drabenex.crackme.chat.presenter.MessagesPresenter;
import com.drabenex.crackme.chat.subscription.ChatSubscriptionsHandler;
import com.drabenex.crackme.chat.view.ChatView;
import com.drabenex.crackme.chat.view.ContactAction;
import com.drabenex.crackme.core.actions.factory.ActionsFactory;
import com.drabenex.crackme.core.actions.factory.MediaFactory;
import com.drabenex.crackme.core.actions.media.GetBitmap;
import com.drabenex.crackme.core.actions.media.RetryDownloadMedia;
import com.drabenex.crackme.core.actions.media.RetrySendAttachmentMessage;
import com.drabenex.crackme.core.actions.media.SendAudioMessage;
import com.drabenex.crackme.core.actions.media.SendImageMessageFromCamera;
import com.drabenex.crackme.core.actions.media.SendImageMessageFromGallery;
import com.drabenex.crackme.core.actions.media.SendVideoMessageFromCamera;
import com.drabenex.crackme.core.actions.message.DeleteMessageWithAttachments;
import com.drabenex.crackme.core.actions.message.DeleteMessages;
import com.drabenex.crackme.core.actions.message.GetMessagesByIds;
import com.drabenex.crackme.core.actions.settings.ChatSettingsChecker;
import com.drabenex.crackme.core.configuration.SettingsProvider;
import com.drabenex.crackme.core.domain.contact.ContactFactory;
import com.drabenex.crackme.core.domain.conversation.factory.ConversationFactory;
import com.drabenex.crackme.core.domain.message.factory.MessagesFactory;
import com.drabenex.crackme.core.infrastructure.android.factory.AndroidComponentsFactory;
import com.drabenex.crackme.core.infrastructure.common.Factory;
import com.drabenex.crackme.events.CrackMeEvents;
import com.drabenex.crackme.menu.OptionsMenuConfiguration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Builds the chat screen's presenter and list adapter from the chat's shared parts (CrackMe.init
 * registered the host app's menu, events and profile action).
 */
public class ChatViewFactory {

    /**
     * Each call builds a fresh presenter graph. The only input besides the view is
     * forceUnreadSeparator, which reaches MessagesPresenter alone. Both presenters receive the
     * same view instance.
     */
    public static ChatPresenter getPresenter(ChatView view, boolean forceUnreadSeparator) {
        // The arguments are positional and must follow ChatPresenter's constructor order. The
        // media-sending actions are built inline with Schedulers.io() as their worker. The
        // provider methods are called once per argument, so whether two arguments share an
        // instance depends on those providers.
        return new ChatPresenter(view,
                new MessagesPresenter(view, forceUnreadSeparator),
                createSubscriptionsHandler(),
                ActionsFactory.provideSendMessage(),
                new SendImageMessageFromGallery(createGetBitmap(), MediaFactory.provideUploadMedia(), MessagesFactory.provideMessageRepository(),
                        MessagesFactory.provideMessagesPublishSubject(), Schedulers.io(), MediaFactory.provideMediaHelper(), MediaFactory.provideImagePathProvider()),
                MediaFactory.provideCancelUpload(),
                ActionsFactory.provideSendChatState(),
                new ExecuteMenuItem(Schedulers.io(), AndroidSchedulers.mainThread()),
                ConversationFactory.provideSetConversationAnMessagesAsRead(),
                new SendImageMessageFromCamera(createGetBitmap(), MediaFactory.provideUploadMedia(), MessagesFactory.provideMessageRepository(),
                        MessagesFactory.provideMessagesPublishSubject(), Schedulers.io(), MediaFactory.provideMediaHelper()),
                new SendVideoMessageFromCamera(MediaFactory.provideUploadMedia(), MessagesFactory.provideMessageRepository(),
                        MessagesFactory.provideMessagesPublishSubject(), Schedulers.io(), MediaFactory.provideMediaHelper()),
                new SendAudioMessage(MediaFactory.provideUploadMedia(), MessagesFactory.provideMessageRepository(),
                        MessagesFactory.provideMessagesPublishSubject(), Schedulers.io(), MediaFactory.provideMediaHelper()),
                MediaFactory.provideGetFilePath(),
                new RetrySendAttachmentMessage(MediaFactory.provideUploadMedia(), MessagesFactory.provideMessageRepository(), Schedulers.io(),
                        MediaFactory.provideMediaHelper()),
                new RetryDownloadMedia(MediaFactory.provideDownloadMedia(), Schedulers.io()),
                MediaFactory.provideMediaHelper(),
                MediaFactory.provideCancelDownload(),
                MediaFactory.provideAudioPlayerService(),
                MediaFactory.provideAudioRecorderService(),
                Factory.get(OptionsMenuConfiguration.class),
                provideChatEvents(),
                new CopyToClipboard(AndroidComponentsFactory.provideContext()),
                new GetMessagesByIds(MessagesFactory.provideMessageRepository()),
                createDeleteMessages(),
                new DeleteMessageWithAttachments(createDeleteMessages(), MessagesFactory.provideMessageRepository(),
                        AndroidComponentsFactory.providePermissionsService(), AndroidComponentsFactory.provideContext()),
                new ChatSettingsChecker(SettingsProvider.provideSettingsRepository()),
                ActionsFactory.provideGetContact(),
                AndroidComponentsFactory.providePermissionsService(),
                ConversationFactory.provideDeleteConversationIfItHasNotAnyMessage(),
                Factory.get(ContactAction.class),
                ActionsFactory.provideUpdateCredentials(),
                ActionsFactory.provideIsConnected(),
                ActionsFactory.provideConnect());
    }

    /**
     * Passes the callbacks straight to the ChatAdapter constructor.
     */
    public static ChatAdapter provideChatAdapter(Consumer<String> onDownloadCancel, Consumer<String> onUploadCancel,
                                                 Consumer<ChatItem> onMediaItemClick, Consumer<ChatItem> onNormalItemClick,
                                                 Consumer<ChatItem> onLongPress, Consumer<ChatItem> onRetryUpload,
                                                 Consumer<ChatItem> onRetryDownload, Consumer<String> onPlayVideo) {
        // Five of the callbacks are Consumer<ChatItem> and three are Consumer<String>, so swapping
        // two of the same type still compiles. Keep the order aligned with ChatAdapter's
        // parameters, for example onRetryUpload before onRetryDownload.
        return new ChatAdapter(onDownloadCancel, onUploadCancel, onMediaItemClick, onNormalItemClick, onLongPress, onRetryUpload,
                onRetryDownload, onPlayVideo);
    }

    /**
     * Gathers what the chat subscribes to: conversation pages, new and updated messages, media and
     * audio events, contact changes, removals, and draft reads and saves.
     */
    private static ChatSubscriptionsHandler createSubscriptionsHandler() {
        // The order is positional against ChatSubscriptionsHandler's constructor. The main-thread
        // scheduler comes before Schedulers.io(); both are Scheduler, so swapping them would
        // compile and exchange their roles.
        return new ChatSubscriptionsHandler(ActionsFactory.provideGetConversationPage(),
                ActionsFactory.provideSubscribeToNewMessages(),
                ActionsFactory.provideGetConversation(),
                ActionsFactory.provideGetConversationWith(),
                ActionsFactory.provideGetMessageRemoteIdUpdate(),
                ActionsFactory.provideGetUpdateMessageFromAck(),
                MediaFactory.provideMediaUpdates(),
                ConversationFactory.provideUpdateConversationFromComposingState(),
                ConversationFactory.provideUpdateConversationFromPausedState(),
                ActionsFactory.provideSubscribeToConversationUpdates(),
                AndroidSchedulers.mainThread(),
                Schedulers.io(),
                MediaFactory.provideAudioServiceEventObservable(),
                MediaFactory.provideAudioViewItemEventObservable(),
                ContactFactory.provideContactObservable(),
                ActionsFactory.provideGetConversationRemoved(),
                ActionsFactory.provideMessageRemoved(),
                ConversationFactory.provideGetConversationDraft(),
                ConversationFactory.provideSaveConversationDraft());
    }

    /**
     * Called twice in getPresenter, so the presenter and DeleteMessageWithAttachments each hold
     * their own DeleteMessages, built from the same repository and event-subject providers.
     */
    private static DeleteMessages createDeleteMessages() {
        return new DeleteMessages(MessagesFactory.provideMessageRepository(), MessagesFactory.provideMessagesPublishSubject());
    }

    /**
     * Called once for each image-sending action, so each one gets its own GetBitmap over
     * AndroidComponentsFactory's context.
     */
    private static GetBitmap createGetBitmap() {
        return new GetBitmap(AndroidComponentsFactory.provideContext());
    }

    /**
     * The host app's events (CrackMe.chatEvents) also answer the chat screen's.
     */
    private static ChatEvents provideChatEvents() {
        // Looked up under the CrackMeEvents key. Returning it as ChatEvents compiles because
        // CrackMeEvents is a ChatEvents type.
        return Factory.get(CrackMeEvents.class);
    }
}
