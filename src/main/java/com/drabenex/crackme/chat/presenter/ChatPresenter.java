/*
 * Drives a single chat screen: it turns user actions from the ChatView (sending text, media and
 * audio, selecting, copying and deleting messages, menu options, paging) into calls on the
 * injected action objects, and turns the streams from ChatSubscriptionsHandler back into view
 * updates. A conversation or a contact must be supplied through initializeWith before onResume,
 * which either resumes the known conversation or looks one up for the contact and otherwise
 * throws. Every stream opened while resumed is collected in one list and disposed in onPause.
 * Message selection is a small state machine: modeHandler points at a normal or a selection
 * handler, and clearSelection and enterSelectionMode switch between them.
 */
package com.drabenex.crackme.chat.presenter;

import android.Manifest;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.crackme.CrackMe;
import com.drabenex.crackme.chat.actions.CopyToClipboard;
import com.drabenex.crackme.chat.actions.ExecuteMenuItem;
import com.drabenex.crackme.chat.adapter.ChatItem;
import com.drabenex.crackme.chat.events.ChatEvents;
import com.drabenex.crackme.chat.events.params.CameraClickEventParams;
import com.drabenex.crackme.chat.events.params.ConversationCreatedEventParams;
import com.drabenex.crackme.chat.events.params.GalleryClickEventParams;
import com.drabenex.crackme.chat.events.params.MessageCopiedEventParams;
import com.drabenex.crackme.chat.events.params.MessageDeletedEventParams;
import com.drabenex.crackme.chat.events.params.NewChatPageEventParam;
import com.drabenex.crackme.chat.events.params.SendMessageEventParams;
import com.drabenex.crackme.chat.events.params.ViewChatEventParams;
import com.drabenex.crackme.chat.menu.ChatOptionsMenuItem;
import com.drabenex.crackme.chat.model.MessageViewModel;
import com.drabenex.crackme.chat.subscription.ChatSubscriptionsHandler;
import com.drabenex.crackme.chat.view.ChatView;
import com.drabenex.crackme.chat.view.ContactAction;
import com.drabenex.crackme.conversations.model.ConversationInformation;
import com.drabenex.crackme.conversations.model.ConversationViewModel;
import com.drabenex.crackme.core.actions.chatstate.SendChatState;
import com.drabenex.crackme.core.actions.connection.Connect;
import com.drabenex.crackme.core.actions.connection.IsConnected;
import com.drabenex.crackme.core.actions.contact.GetContact;
import com.drabenex.crackme.core.actions.conversation.DeleteConversationIfItHasNotAnyMessage;
import com.drabenex.crackme.core.actions.conversation.SetConversationAndMessagesAsRead;
import com.drabenex.crackme.core.actions.credentials.UpdateCredentials;
import com.drabenex.crackme.core.actions.media.CancelMediaTransfer;
import com.drabenex.crackme.core.actions.media.RetryDownloadMedia;
import com.drabenex.crackme.core.actions.media.RetrySendAttachmentMessage;
import com.drabenex.crackme.core.actions.media.SendAudioMessage;
import com.drabenex.crackme.core.actions.media.SendImageMessageFromCamera;
import com.drabenex.crackme.core.actions.media.SendImageMessageFromGallery;
import com.drabenex.crackme.core.actions.media.SendVideoMessageFromCamera;
import com.drabenex.crackme.core.actions.media.path.GetFilePath;
import com.drabenex.crackme.core.actions.message.DeleteMessageWithAttachments;
import com.drabenex.crackme.core.actions.message.DeleteMessages;
import com.drabenex.crackme.core.actions.message.GetMessagesByIds;
import com.drabenex.crackme.core.actions.message.SendMessage;
import com.drabenex.crackme.core.actions.settings.ChatSettingsChecker;
import com.drabenex.crackme.core.configuration.Configuration;
import com.drabenex.crackme.core.configuration.PermissionsService;
import com.drabenex.crackme.core.domain.contact.Contact;
import com.drabenex.crackme.core.domain.conversation.ConversationEvent;
import com.drabenex.crackme.core.domain.media.AudioPlayerService;
import com.drabenex.crackme.core.domain.media.AudioRecorderService;
import com.drabenex.crackme.core.domain.media.AudioServiceEvent;
import com.drabenex.crackme.core.domain.media.AudioViewItemEvent;
import com.drabenex.crackme.core.domain.menu.ConversationInfo;
import com.drabenex.crackme.core.domain.message.CrackMessage;
import com.drabenex.crackme.core.infrastructure.file.AndroidFileUtils;
import com.drabenex.crackme.core.infrastructure.file.MediaHelper;
import com.drabenex.crackme.events.params.OptionClickEventParams;
import com.drabenex.crackme.events.params.ViewChatOptionsEventParam;
import com.drabenex.crackme.helper.UnSubscriber;
import com.drabenex.crackme.menu.OptionsMenuConfiguration;

import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ChatPresenter {

    /**
     * Shortest audio clip that is sent, in milliseconds; shorter recordings only show the
     * hold-to-record hint.
     */
    private static final long ONE_SECOND = 1000;
    /**
     * Milliseconds, passed to Observable.timer before the recorder is stopped.
     */
    private static final long TICK_PERIOD = 80L;
    /**
     * Injected actions and services stay fixed for the presenter's life; the non-final fields
     * below change with the conversation, the lifecycle or the gestures.
     */
    private final SendMessage sendMessage;
    private final SendImageMessageFromGallery sendImageFromGallery;
    private final CancelMediaTransfer cancelUploadTransfer;
    private final ExecuteMenuItem executeMenuItem;
    private final SendChatState sendChatState;
    private final SendImageMessageFromCamera sendImageFromCamera;
    private final SendVideoMessageFromCamera sendVideoFromCamera;
    private final SendAudioMessage sendAudioMessage;
    private final AudioPlayerService audioPlayerService;
    private final ChatSubscriptionsHandler subscriptionsHandler;
    private final RetrySendAttachmentMessage retrySendAttachment;
    private final RetryDownloadMedia retryDownloadMedia;
    private final CopyToClipboard copyToClipboard;
    private final DeleteMessages deleteMessages;
    private final DeleteMessageWithAttachments deleteMessagesWithAttachments;
    private final UpdateCredentials updateCredentials;
    private final ChatSettingsChecker chatSettingsChecker;
    private final GetContact getContact;
    private final PermissionsService permissionsService;
    private final DeleteConversationIfItHasNotAnyMessage deleteEmptyConversation;
    private final ContactAction contactAction;
    private final IsConnected isConnected;
    private final Connect connect;
    private final GetMessagesByIds getMessagesByIds;
    private final MessagesPresenter messagesPresenter;
    private ChatView view;
    private SetConversationAndMessagesAsRead setConversationAsRead;
    private GetFilePath getFilePath;
    private CancelMediaTransfer cancelDownloadTransfer;
    /**
     * Empty when no menu configuration was injected; menu creation and updates are then skipped.
     */
    private Optional<OptionsMenuConfiguration> optionsMenuConfiguration;
    private ChatEvents chatEvents;
    /**
     * Filled by initializeWith, by the lookup for a contact, or by conversation updates; most user
     * actions do nothing while it is empty.
     */
    private Optional<ConversationViewModel> conversation;
    /**
     * When present, this contact takes precedence over the conversation's own contact for deciding
     * whether the input bar, the blocked notice or the disabled notice is shown.
     */
    private Optional<Contact> contact;
    private AudioRecorderService audioRecorderService;
    /**
     * Target file for the camera, set once its path is ready and read again when the picture or
     * video comes back; it is kept in the saved instance state so it survives recreation.
     */
    private Uri capturedMediaUri;
    private MediaHelper mediaHelper;
    /**
     * Disposables opened while the screen is resumed; onPause disposes and clears them all, so the
     * next onResume starts from an empty list.
     */
    private List<io.reactivex.disposables.Disposable> subscriptions = new ArrayList<>();
    /**
     * Kept apart from the list so one typing timer can be cancelled when a new composing or paused
     * event arrives.
     */
    private io.reactivex.disposables.Disposable typingTimerDisposable;
    /**
     * Vertical touch positions of the record button; a press that moves far enough upward cancels
     * the recording.
     */
    private float touchStartY;
    private float touchCurrentY;
    /**
     * Time of the last accepted request for an older page, used to ignore repeated top-reached
     * calls within 300 ms.
     */
    private long lastTopReachedTime = 0;
    /**
     * Start and stop times give the recording length that is checked against ONE_SECOND.
     */
    private long recordStartTime = 0;
    private long recordStopTime = 0;
    /**
     * Set when a swipe cancels a recording; the next recorder event resets it and is then ignored,
     * so the cancelled clip is never sent.
     */
    private boolean isRecordingCancelled;
    /**
     * Items the user has selected in selection mode; the list can be replaced wholesale when state
     * is restored.
     */
    private List<ChatItem> selectedMessages = new ArrayList<>();

    /**
     * Only stores dependencies; no stream is opened until onResume. A null menu configuration is
     * allowed and becomes an empty Optional, and conversation and contact start empty until
     * initializeWith is called.
     */
    public ChatPresenter(ChatView view,
                         MessagesPresenter messagesPresenter,
                         ChatSubscriptionsHandler subscriptionsHandler,
                         SendMessage sendMessage,
                         SendImageMessageFromGallery sendImageFromGallery,
                         CancelMediaTransfer cancelUploadTransfer,
                         SendChatState sendChatState,
                         ExecuteMenuItem executeMenuItem,
                         SetConversationAndMessagesAsRead setConversationAsRead,
                         SendImageMessageFromCamera sendImageFromCamera,
                         SendVideoMessageFromCamera sendVideoFromCamera,
                         SendAudioMessage sendAudioMessage,
                         GetFilePath getFilePath,
                         RetrySendAttachmentMessage retrySendAttachment,
                         RetryDownloadMedia retryDownloadMedia,
                         MediaHelper mediaHelper,
                         CancelMediaTransfer cancelDownloadTransfer,
                         AudioPlayerService audioPlayerService,
                         AudioRecorderService audioRecorderService,
                         OptionsMenuConfiguration optionsMenuConfiguration,
                         ChatEvents chatEvents,
                         CopyToClipboard copyToClipboard,
                         GetMessagesByIds getMessagesByIds,
                         DeleteMessages deleteMessages,
                         DeleteMessageWithAttachments deleteMessagesWithAttachments,
                         ChatSettingsChecker chatSettingsChecker,
                         GetContact getContact, PermissionsService permissionsService,
                         DeleteConversationIfItHasNotAnyMessage deleteEmptyConversation,
                         ContactAction contactAction,
                         UpdateCredentials updateCredentials,
                         IsConnected isConnected,
                         Connect connect) {
        this.view = view;
        this.messagesPresenter = messagesPresenter;
        this.subscriptionsHandler = subscriptionsHandler;
        this.sendMessage = sendMessage;
        this.sendImageFromGallery = sendImageFromGallery;
        this.cancelUploadTransfer = cancelUploadTransfer;
        this.executeMenuItem = executeMenuItem;
        this.sendChatState = sendChatState;
        this.setConversationAsRead = setConversationAsRead;
        this.sendImageFromCamera = sendImageFromCamera;
        this.sendVideoFromCamera = sendVideoFromCamera;
        this.sendAudioMessage = sendAudioMessage;
        this.retrySendAttachment = retrySendAttachment;
        this.retryDownloadMedia = retryDownloadMedia;
        this.getFilePath = getFilePath;
        this.mediaHelper = mediaHelper;
        this.cancelDownloadTransfer = cancelDownloadTransfer;
        this.optionsMenuConfiguration = Optional.ofNullable(optionsMenuConfiguration);
        this.chatEvents = chatEvents;
        this.copyToClipboard = copyToClipboard;
        this.deleteMessages = deleteMessages;
        this.deleteMessagesWithAttachments = deleteMessagesWithAttachments;
        this.chatSettingsChecker = chatSettingsChecker;
        this.getContact = getContact;
        this.permissionsService = permissionsService;
        this.deleteEmptyConversation = deleteEmptyConversation;
        this.contactAction = contactAction;
        this.updateCredentials = updateCredentials;
        this.isConnected = isConnected;
        this.connect = connect;
        this.conversation = Optional.empty();
        this.contact = Optional.empty();
        this.audioPlayerService = audioPlayerService;
        this.audioRecorderService = audioRecorderService;
        this.getMessagesByIds = getMessagesByIds;
    }

    /**
     * Callback for the lookup of a conversation by user id; a null result leaves the conversation
     * empty and initializes nothing.
     */
    private void loadConversation(final ConversationViewModel conversationViewModel) {
        conversation = Optional.ofNullable(conversationViewModel);

        conversation.ifPresent(this::initializeConversation);
    }

    @NonNull
    private Runnable createRecordAudioAction() {
        // The returned action locks orientation and starts the animation first, then asks for an
        // audio file path and starts recording once it arrives. Orientation is unlocked again on
        // release or on swipe cancel.
        return () -> {

            view.disableOrientationChanges();
            view.startRecordAnimation();

            addSubscriptions(getFilePath.execute("audio").subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).map(Uri::fromFile).subscribe(this::startRecording, ChatPresenter::throwNotImplemented));


        };
    }

    /**
     * Returns a quarter of the screen width in pixels, rounded. With a 1080 px screen the
     * threshold is 270; without an activity it is 0, so any upward move cancels.
     */
    private int getSwipeThreshold() {
        return Optional.ofNullable(view.getChatView()).map((Function<FragmentActivity, Integer>) activity -> Math.round(0.25f * activity.getResources().getDisplayMetrics().widthPixels)).orElse(0);
    }

    private String[] getAudioRecordPermissions() {
        return new String[] { Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE };
    }

    private String[] getGalleryPermissions() {
        return new String[] { Manifest.permission.READ_EXTERNAL_STORAGE };
    }

    private String[] getStoragePermissions() {
        return new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE };
    }

    /**
     * Handler for conversation updates by id after resume; it replaces the stored model and
     * redraws the header, menu and input availability.
     */
    private void refreshConversation(ConversationViewModel conversation) {
        this.conversation = Optional.ofNullable(conversation);

        refreshConversationInfo(conversation);
    }

    /**
     * Mutes notifications for this conversation while it is open; onPause unmutes them again.
     * Streams are opened, then the conversation is marked read and the view is tracked.
     */
    private void initializeConversation(ConversationViewModel conversation) {
        Configuration.muteNotificationsFor(conversation.getConversationId());
        refreshConversationInfo(conversation);
        subscribeToConversation(conversation.getConversationId());

        setConversationAsRead.execute(conversation.getConversationId());

        trackViewChat(conversation);
    }

    /**
     * Besides the normal start-up, resume also listens for changes to the conversation itself so
     * the header stays current.
     */
    private void resumeConversation(ConversationViewModel conversation) {
        initializeConversation(conversation);
        addSubscriptions(subscriptionsHandler.getConversationById(conversation.getConversationId(), this::refreshConversation));
    }

    /**
     * Empty pages still reach messagesPresenter, but only non-empty ones are tracked as a new
     * page.
     */
    private Consumer<List<MessageViewModel>> createMessagesPageListener(ConversationViewModel conversation) {
        return messages -> {
            if (!messages.isEmpty()) {
                trackNewPage(conversation);
            }
            messagesPresenter.showOlderPage(messages);
        };
    }

    /**
     * Availability uses the stored contact when one exists, otherwise the contact carried by the
     * conversation model.
     */
    private void refreshConversationInfo(ConversationViewModel conversation) {
        view.updateConversationInfo(conversation);
        view.invalidateOptionsMenu();

        contact.ifPresentOrElse(this::updateChatAvailability, () -> updateChatAvailability(conversation.getContact()));
    }

    /**
     * Reached from onResume when neither a conversation nor a contact was supplied.
     */
    private void throwMissingIdentifier() {
        throw new IllegalArgumentException("You must provide an user id or a conversation id on chat presenter");
    }

    /**
     * Returns to normal mode: selection is emptied, modeHandler is pointed at the normal handler
     * and the view leaves its selection state.
     */
    private void clearSelection() {
        selectedMessages.clear();
        modeHandler = normalModeHandler;
        view.toNormalState();
    }

    private void enterSelectionMode() {
        modeHandler = selectionModeHandler;
        view.toSelectionMode();
    }

    private void trackDeletedMessages() {
        // Emits one deletion event for each selected item, typed by the item's kind.
        Stream.of(selectedMessages).forEach(chatItem -> trackMessageDeleted(MessageDeletedEventParams.getDeletedParamFor(chatItem.getType())));
    }

    public void createOptionsMenu() {
        optionsMenuConfiguration.ifPresent(view::createMenu);

    }

    /**
     * Returns the message id reported by the audio player service, wrapped in an Optional.
     */
    public Optional<String> getAudioMessageId() {
        return Optional.of(audioPlayerService.getMessageId());
    }

    public List<String> getMessageIdSelected() {
        return Stream.of(selectedMessages).map((Function<ChatItem, String>) ChatItem::getItemId).toList();
    }

    public List<ChatItem> getSelectedMessages() {
        return selectedMessages;
    }

    /**
     * True as soon as at least one selected item is a media item.
     */
    public boolean hasMediaMessagesSelected() {
        return Stream.of(selectedMessages).filter((Predicate<ChatItem>) ChatItem::isMediaType).count() > 0;
    }

    /**
     * Must be called, or its contact overload, before onResume; this overload makes onResume take
     * the resume path.
     */
    public void initializeWith(ConversationViewModel conversation) {
        this.conversation = Optional.of(conversation);
    }

    public boolean isAudioPlaying() {
        return audioPlayerService.isPlaying();
    }

    /**
     * Only message items can count as selected, even if another item kind sits in the list.
     */
    public boolean isSelected(ChatItem chatItem) {
        return chatItem.isMessage() && selectedMessages.contains(chatItem);
    }

    /**
     * After the camera permissions are granted, a file for the image is created off the main
     * thread, remembered in capturedMediaUri and handed to the camera; onImageCaptured then reads
     * that same uri.
     */
    public void onAttachmentDialogCameraButtonPressed() {
        requestPermissionsThen(getCameraPermissions(),
                () -> addSubscriptions(getFilePath.execute("image").subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).map(Uri::fromFile).subscribe(uri -> {
                    capturedMediaUri = uri;
                    openPictureCamera(capturedMediaUri);
                }, Throwable::printStackTrace)));
    }

    /**
     * Same flow as the picture camera but with the video permissions (which add audio recording)
     * and a video file.
     */
    public void onAttachmentDialogVideoButtonPressed() {
        requestPermissionsThen(getVideoPermissions(),
                () -> addSubscriptions(getFilePath.execute("video").subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).map(Uri::fromFile).subscribe(videoUri -> {
                    capturedMediaUri = videoUri;
                    openVideoCamera(capturedMediaUri);
                }, Throwable::printStackTrace)));
    }

    /**
     * Screen Y grows downward, so a positive difference means the finger moved up. Example: start
     * 1500, now 1200, threshold 270; 300 > 270 cancels. The flag prevents a second cancel while
     * the finger keeps moving.
     */
    public void onAudioRecordButtonMoved(float touchCurrentY) {

        this.touchCurrentY = touchCurrentY;

        if (touchStartY - this.touchCurrentY > getSwipeThreshold() && !isRecordingCancelled) {

            view.stopRecordAnimationProgress();
            // The recorder is stopped after TICK_PERIOD milliseconds instead of at once; the event
            // it then emits is swallowed because of the flag set below.
            Observable.timer(TICK_PERIOD, TimeUnit.MILLISECONDS).subscribe((Consumer<Long>) mili -> audioRecorderService.stop());
            isRecordingCancelled = true;

            view.enableOrientationChanges();

        }

    }

    /**
     * Records the start Y for the swipe check. The recording action is only passed on when the
     * permissions are already held; otherwise the request runs with an empty action and the user
     * has to press again after granting.
     */
    public void onAudioRecordButtonPressed(float touchStartY) {

        this.touchStartY = touchStartY;

        boolean hasPermissions = view.hasPermissions(getAudioRecordPermissions());
        requestPermissionsThen(getAudioRecordPermissions(), hasPermissions ? createRecordAudioAction() : () -> {
        });

    }

    /**
     * Stop time is taken at release, before the delayed stop, so the length check in
     * onAudioServiceEvent uses the moment the finger lifted. Example: start 5000, release 5600
     * gives 600 ms, which is under ONE_SECOND.
     */
    public void onAudioRecordButtonReleased() {

        recordStopTime = System.currentTimeMillis();

        view.stopRecordAnimationProgress();

        Observable.timer(TICK_PERIOD, TimeUnit.MILLISECONDS).subscribe((Consumer<Long>) mili -> audioRecorderService.stop());

        view.enableOrientationChanges();

    }

    public void onAvatarClick() {
        conversation.ifPresent(c -> contactAction.run(view.getChatView(), c.getContact()));
    }

    public void onBackPressed() {
        audioPlayerService.pause();
    }

    /**
     * Tracking happens before the deletion starts. The bundle comes from the confirmation dialog;
     * a missing "checkbox_state" reads as false, so the plain delete runs. Both deletions return
     * the view to normal state when they complete.
     */
    public void onConfirmDeleteSelectedMessages(final Bundle params) {

        trackDeletedMessages();

        conversation.ifPresent(conversation -> Optional.ofNullable(params.getBoolean("checkbox_state"))

                .filter((Predicate<Boolean>) isChecked -> isChecked)

                .ifPresentOrElse(checked -> addSubscription(deleteMessagesWithAttachments.execute(conversation.getConversationId(), getSelectedMessageIds())),

                        () -> addSubscription(deleteMessages.execute(conversation.getConversationId(), getSelectedMessageIds()))));

    }

    /**
     * Each item is cast to MessageViewModel, so every item passed in must be one; one copy event
     * is tracked per item. After the clipboard action completes on the main thread, the view
     * confirms and leaves selection mode.
     */
    public void onCopySelectedMessagesClicked(List<ChatItem> selectedMessages) {

        List<MessageViewModel> messagesSelected = Stream.of(selectedMessages).map((Function<ChatItem, MessageViewModel>) chatItem -> {

            trackMessageCopied(MessageCopiedEventParams.getTextCopiedParam());

            return (MessageViewModel) chatItem;

        }).toList();

        copyToClipboard.execute(messagesSelected).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

                .subscribe(() -> {
                    view.showSelectedMessagesCopiedMessage();
                    view.toNormalState();
                });

    }

    /**
     * The confirmation with the attachments checkbox is offered only when write permission is
     * held, since that checkbox chooses the delete path that also removes attachment files.
     */
    public void onDeleteSelectedMessagesClicked() {

        if (permissionsService.hasWriteFilePermissions()) {
            view.showDeleteMessagesConfirmation();
        } else {
            view.showDeleteMessagesConfirmationWithoutCheckBox();
        }

    }

    public void onDownloadCancelPressed(final String attachmentUrl) {
        cancelDownloadTransfer.execute(attachmentUrl);
    }

    /**
     * The gallery click is tracked whenever a conversation exists, regardless of whether
     * permission is granted.
     */
    public void onGalleryButtonPressed() {
        requestPermissionsThen(getGalleryPermissions(), view::navigateToPhoneGallery);
        conversation.ifPresent(this::trackGalleryClick);
    }

    /**
     * Does nothing when no capture target was prepared; otherwise revokes the temporary camera
     * grant on the uri and asks the user to confirm the picture.
     */
    public void onImageCaptured() {
        Optional.ofNullable(capturedMediaUri).ifPresent(uri -> {
            view.removeTemporaryCameraPermissions(uri);
            view.showImageConfirmationPopup(uri);
        });
    }

    public void onImageSelectedFromGallery(Uri imageUri) {
        view.showImageConfirmationPopupFromGallery(imageUri);
    }

    public void onInputBarCameraButtonPressed() {
        view.showAttachmentsDialog();
        conversation.ifPresent(this::trackCameraClick);
    }

    /**
     * These three entry points delegate to whichever mode handler is active, so the same gesture
     * means different things in normal and selection mode.
     */
    public void onLongPress(ChatItem message) {
        modeHandler.onLongPress(message);
    }

    public void onMediaItemClick(ChatItem item) {
        modeHandler.onMediaItemClick(item);
    }

    /**
     * Assumes a menu configuration was injected, since get() is called on the Optional directly.
     * The item runs only after its confirmation returns a bundle, which then feeds
     * executeOptionsItem.
     */
    public void onMenuItemSelected(int id) {
        optionsMenuConfiguration.get().find(id).ifPresent(chatOptionsMenuItem -> conversation

                .ifPresent(conversation -> {

                    ConversationInfo conversationInfo = ConversationInformation.from(conversation);

                    chatOptionsMenuItem.showConfirmation(view.getChatView(), conversationInfo, permissionsService.hasWriteFilePermissions(), bundle -> executeOptionsItem(chatOptionsMenuItem, conversationInfo, bundle));

                }));
    }

    public void onNormalItemClick(ChatItem item) {
        modeHandler.onNormalItemClick(item);
    }

    public void onOptionsMenuOpen() {
        trackViewChatOptions();
    }

    /**
     * Counterpart of onResume: an empty conversation is removed, notifications are unmuted and
     * every collected stream is disposed, then the list is emptied so disposed entries are not
     * kept.
     */
    public void onPause() {
        conversation.map((Function<ConversationViewModel, String>) ConversationViewModel::getConversationId).ifPresent(deleteEmptyConversation::execute);
        Configuration.unMuteNotifications();
        UnSubscriber.dispose(subscriptions);
        subscriptions.clear();
    }

    public void onPlayButtonPressed(String videoPath) {
        view.navigateToVideoView(videoPath);
    }

    /**
     * Credentials are refreshed first so that connect uses the current ones; connect only runs
     * when credentials exist. Then either the known conversation is resumed or one is looked up
     * for the contact; with neither, an IllegalArgumentException is thrown.
     */
    public void onResume() {

        updateCredentials.execute();

        Configuration.executeIfHasCredentials(credentials -> connect.execute(credentials.getUsername(), credentials.getPassword(), credentials.getAttachmentPassword())
        );

        conversation.ifPresentOrElse(this::resumeConversation,

                () -> contact.ifPresentOrElse(this::updateConversationFromContact, () -> throwMissingIdentifier()));

        CrackMe.getNewConversationHeaderMessage().ifPresent(view::showHeaderTooltip);

        view.hideKeyboard();

    }

    /**
     * Downloads need storage permissions, so the retry waits for them; uploads are retried without
     * a permission check.
     */
    public void onRetryDownload(ChatItem chatItem) {
        requestPermissionsThen(getStoragePermissions(), () -> retryDownloadMedia.execute(chatItem.getItemId()));
    }

    public void onRetryUpload(ChatItem item) {
        retrySendAttachment.execute(item.getItemId());
    }

    /**
     * Keys written here must match those read in onSaveInstanceStateRestore. Only ids of selected
     * messages are saved; the items are reloaded on restore.
     */
    public void onSaveInstanceState(Bundle outState) {
        Optional.ofNullable(capturedMediaUri).ifPresent(uri -> outState.putParcelable("CURRENT_PATH", uri));

        outState.putStringArrayList("selectedMessages", new ArrayList<>(getMessageIdSelected()));

        Log.d("MULTI", "save instance with " + modeHandler.getName());

        outState.putString("selectionMode", modeHandler.getName());

    }

    /**
     * Saved ids are turned back into items on a background thread and set as the selection when
     * loaded. The mode is restored from its saved name; anything other than the selection name,
     * including a missing one, resets to normal mode.
     */
    public void onSaveInstanceStateRestore(Bundle savedInstanceState) {
        Optional.ofNullable(savedInstanceState.getParcelable("CURRENT_PATH")).map((Function<Object, Uri>) object -> (Uri) object).ifPresent(uri -> capturedMediaUri = uri);

        Optional.ofNullable(savedInstanceState.getStringArrayList("selectedMessages")).ifPresent(messages -> subscriptions.add(getMessagesByIds.execute(messages).subscribeOn(io.reactivex.schedulers.Schedulers.io())

                .map(this::toMessageViewModels).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

                .subscribe(this::setSelectedMessages, Throwable::printStackTrace)));

        Log.d("MULTI", "restore instance with " + savedInstanceState.getString("selectionMode"));

        if (SelectionModeHandler.SELECTION.equals(savedInstanceState.getString("selectionMode"))) {

            enterSelectionMode();

            view.selectMessages(selectedMessages);

        } else {
            clearSelection();
        }

    }

    public void onSelectedModeCanceled() {
        clearSelection();
    }

    /**
     * Input is trimmed first, so whitespace-only text such as "   " becomes empty and nothing is
     * sent. If the conversation has not loaded yet, the user is told so and the input is kept.
     */
    public void onSendButtonPressed(CharSequence inputText) {

        String text = inputText.toString().trim();
        if (isValidText(text)) {
            conversation.ifPresentOrElse(c -> {
                CrackMessage message = CrackMessage.fromText(text, c.getConversationId(), Configuration.getCurrentUser());
                sendMessage.execute(message);
                view.scrollToBottom();
                view.clearInputText();
                messagesPresenter.onMessageSent();

                trackSendMessage(SendMessageEventParams.getSendTextParam(c.getContact().isFriend(), c.getType(), "chat_window"));

            }, view::showConversationStillLoadingMessage);
        }
    }

    /**
     * Orientation is read from the image path before sending; the result callback is empty, so the
     * outcome is not handled here.
     */
    public void onSendImageConfirmedFromCamera(Uri imageUri) {
        conversation.ifPresent(c -> {

            sendImageFromCamera.execute(c.getConversationId(), imageUri, AndroidFileUtils.getOrientation(imageUri.getPath()), (result) -> {
            });

            trackSendMessage(SendMessageEventParams.getSendImageParamFromCamera(c.getContact().isFriend(), c.getType(), "chat_window"));
        });
    }

    public void onSendImageConfirmedFromGallery(Uri contentURI) {
        conversation.ifPresent(c -> {

            sendImageFromGallery.execute(c.getConversationId(), contentURI, AndroidFileUtils.getOrientation(contentURI.getPath()), (result) -> {
            });

            trackSendMessage(SendMessageEventParams.getSendImageParamFromGallery(c.getContact().isFriend(), c.getType(), "chat_window"));

        });
    }

    public void onSendVideoConfirmedFromCamera(Uri videoUri) {
        conversation.ifPresent(c -> {

            sendVideoFromCamera.execute(c.getConversationId(), videoUri, AndroidFileUtils.getOrientation(videoUri.getPath()));

            trackSendMessage(SendMessageEventParams.getSendVideoParam(c.getContact().isFriend(), c.getType(), "chat_window"));

        });
    }

    /**
     * Throttles paging to one request per 300 ms. Example: last request at 1000, a call at 1200 is
     * ignored because 1300 is not below 1200; a call at 1301 fetches the page older than
     * firstItem.
     */
    public void onTopReached(ChatItem firstItem, int offset) {
        if (lastTopReachedTime + 300 < System.currentTimeMillis()) {
            lastTopReachedTime = System.currentTimeMillis();
            conversation.ifPresent(c -> addSubscriptions(subscriptionsHandler.getNextConversationMessagesPage(c.getConversationId(), firstItem.getItemId(), offset, createMessagesPageListener(c))));
        }
    }

    public void onUploadCancelPressed(String attachmentUrl) {
        cancelUploadTransfer.execute(attachmentUrl);
    }

    /**
     * Sends the "composing" chat state, and the method below sends "paused", for the open
     * conversation; both are skipped while no conversation is loaded.
     */
    public void onUserIsTyping() {
        conversation.ifPresent(c -> sendChatState.execute("composing", c.getConversationId()));
    }

    public void onUserStopTyping() {
        conversation.ifPresent(c -> sendChatState.execute("paused", c.getConversationId()));
    }

    public void onVideoCaptured() {
        Optional.ofNullable(capturedMediaUri).ifPresent(uri -> {
            view.removeTemporaryCameraPermissions(uri);
            view.showVideoConfirmationPopup(uri);
        });
    }

    /**
     * Builds the menu info from the current conversation id and contact, so menu entries can
     * reflect the contact's state.
     */
    public void prepareOptionsMenu() {
        conversation.map((Function<ConversationViewModel, ConversationInfo>) c -> ConversationInformation.from(c.getConversationId(), c.getContact())).ifPresent(this::updateMenu);
    }

    public void saveDraft(String inputText) {
        conversation.map((Function<ConversationViewModel, String>) ConversationViewModel::getConversationId).ifPresent(id -> subscriptionsHandler.getSaveConversationDraft(id, inputText));
    }

    /**
     * Shows a provisional header built from the contact right away, tracks conversation creation
     * (errors go to trackError), then loads the real conversation for that contact, which
     * initializes it in loadConversation.
     */
    private void updateConversationFromContact(Contact userContact) {
        view.updateConversationInfo(ConversationViewModel.from(userContact));
        addSubscriptions(subscriptionsHandler.getNewConversationUpdates(this::trackConversationCreated, this::trackError));
        addSubscriptions(subscriptionsHandler.getConversationByUserId(userContact, this::loadConversation));
    }

    /**
     * Opens every per-conversation stream at once (messages, acks, typing, media, contact and
     * audio events, removal, drafts) and registers them all for disposal in onPause. The first
     * page also reapplies any restored selection.
     */
    private void subscribeToConversation(String conversationId) {
        addSubscriptions(subscriptionsHandler.getFirstConversationMessagesPage(conversationId, this::restoreSelection),

                subscriptionsHandler.getMessage(conversationId, this::handleNewMessage, messagesPresenter.notYetListed()),

                subscriptionsHandler.getRemoteIdMessageUpdate(conversationId, view::updateMessageId),

                subscriptionsHandler.getUpdateFromNewAck(conversationId, view::updateChatItem),

                subscriptionsHandler.getComposingStateUpdates(conversationId, this::onTypingStarted),

                subscriptionsHandler.getPausedStateUpdates(conversationId, this::onUserStoppedTyping),

                subscriptionsHandler.getMediaUpdates(conversationId, view::updateMedia, view::updateChatItem),

                subscriptionsHandler.getContactUpdates(this::onContactUpdated),

                subscriptionsHandler.getAudioPlayerUpdates(this::forwardAudioServiceEvent),

                subscriptionsHandler.getAudioRecorderUpdates(this::onAudioServiceEvent),

                subscriptionsHandler.getAudioViewItemUpdates(this::onAudioViewItemEvent),

                subscriptionsHandler.getConversationRemoved(conversationId, this::onConversationRemoved),

                subscriptionsHandler.getMessageRemovedForCurrentConversation(conversationId, messagesPresenter::removeMessage),

                subscriptionsHandler.getGetConversationDraft(conversationId, view::loadPreviousDraft));

    }

    /**
     * Runs the item's post action, then fetches the interlocutor again so later contact updates
     * can reflect the change.
     */
    private void runPostAction(ChatOptionsMenuItem chatOptionsItem, ConversationInfo conversationInformation, Bundle bundle) {

        chatOptionsItem.postAction().execute(view.getChatView(), conversationInformation, bundle);

        fetchContact(conversationInformation.getInterlocutorId());

    }

    private void trackCameraClick(ConversationViewModel conversation) {
        chatEvents.onCameraClick(new CameraClickEventParams(conversation.getType()));
    }

    private void trackGalleryClick(ConversationViewModel conversation) {
        chatEvents.onGalleryClick(new GalleryClickEventParams(conversation.getType()));
    }

    private void trackNewPage(ConversationViewModel conversation) {
        chatEvents.onReceivedNewPage(new NewChatPageEventParam(conversation.getType()));
    }

    private void trackViewChat(ConversationViewModel conversation) {
        chatEvents.onViewChat(new ViewChatEventParams(view.openFrom(), conversation.getUnreadMessages(), conversation.getType()));
    }

    private void trackViewChatOptions() {
        chatEvents.onViewChatOptions(new ViewChatOptionsEventParam("chat_window"));
    }

    /**
     * A paused state cancels the pending typing timer and hides the indicator immediately.
     */
    protected void onUserStoppedTyping(ConversationEvent conversationEvent) {
        disposeTypingTimer();

        view.hideUserIsTyping();

    }

    /**
     * Used when the chat is opened for a person rather than an existing conversation; onResume
     * then looks up or waits for the conversation.
     */
    public void initializeWith(Contact userTarget) {
        this.contact = Optional.of(userTarget);
    }

    /**
     * The chat setting is checked first: when chat is disabled, that notice wins even for a
     * blocked contact.
     */
    private void updateChatAvailability(Contact contact) {
        if (chatSettingsChecker.isChatEnabled()) {
            if (contact.isBlocked()) {
                view.showChatBlocked();
            } else {
                view.showInputBar();
            }
        } else {
            view.showChatDisabled();
        }
    }

    private void runAction(ChatOptionsMenuItem chatOptionsItem, ConversationInfo conversationInfo, Bundle bundle) {
        chatOptionsItem.action().execute(view.getChatView(), conversationInfo, bundle);
    }

    private String[] getCameraPermissions() {
        return new String[] { Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE };
    }

    private List<String> getSelectedMessageIds() {
        return Stream.of(selectedMessages).map((Function<ChatItem, String>) ChatItem::getItemId).toList();
    }

    /**
     * The timer hides the indicator when it fires; it is tracked both in its own field and in the
     * list so it can be cancelled early or on pause.
     */
    protected void startTypingTimer() {
        typingTimerDisposable = subscriptionsHandler.getTypingTimer(view::hideUserIsTyping);

        addSubscriptions(typingTimerDisposable);
    }

    /**
     * When the open conversation is removed elsewhere, the screen closes.
     */
    private void onConversationRemoved(String conversationId) {

        view.finish();

    }

    /**
     * The camera receives a content uri made from the file path rather than the file uri itself.
     */
    private void openPictureCamera(Uri contentURI) {

        view.navigateToPictureCamera(mediaHelper.makeContentURIFromFile(contentURI.getPath()));

    }

    private void openVideoCamera(Uri contentURI) {

        view.navigateToVideoCamera(mediaHelper.makeContentURIFromFile(contentURI.getPath()));
    }

    private void trackConversationCreated(ConversationViewModel conversation) {
        chatEvents.onConversationCreated(new ConversationCreatedEventParams(conversation.getConversationId(), "chat_window"));
    }

    /**
     * Null before the first typing event; an already disposed timer is left alone.
     */
    private void disposeTypingTimer() {

        if (typingTimerDisposable != null && !typingTimerDisposable.isDisposed()) {
            typingTimerDisposable.dispose();
        }
    }

    /**
     * Only updates for a contact in this conversation apply; the contact then becomes the stored
     * contact and the header and availability are redrawn.
     */
    private void onContactUpdated(Contact userContact) {

        conversation.filter((Predicate<ConversationViewModel>) conversation -> conversation.containsContact(userContact)).ifPresent(conversation -> {
            contact = Optional.of(userContact);
            conversation.updateFrom(userContact);
            refreshConversationInfo(conversation);
        });
    }

    /**
     * The pre action returns updated conversation info; its interlocutor replaces the stored
     * contact and is copied into the conversation model before refreshing.
     */
    private void runPreAction(ChatOptionsMenuItem chatOptionsItem, ConversationInfo conversationInfo, Bundle bundle) {

        ConversationInfo updatedConversationInfo = chatOptionsItem.preAction().execute(view.getChatView(), conversationInfo, bundle);

        contact = Optional.of(updatedConversationInfo.getInterlocutor());

        conversation.ifPresent(conversation -> {
            conversation.updateFrom(updatedConversationInfo.getInterlocutor());
            refreshConversation(conversation);
        });

    }

    /**
     * Only triggers the lookup; the result is not used here.
     */
    private void fetchContact(String contactId) {
        getContact.execute(contactId).observeOn(io.reactivex.schedulers.Schedulers.computation()).subscribe();
    }

    private String[] getVideoPermissions() {
        return new String[] { Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE };
    }

    private void startRecording(Uri uri) {

        recordStartTime = System.currentTimeMillis();

        audioRecorderService.record(uri.getPath());

    }

    /**
     * Each composing event restarts the timer, so the indicator stays while events keep arriving
     * and hides once they stop for the timer's period.
     */
    protected void onTypingStarted(ConversationEvent conversationEvent) {
        disposeTypingTimer();
        view.showUserIsTyping();

        startTypingTimer();

    }

    /**
     * Handler for the first message page: after the page is shown, the current selection is
     * re-marked and its count updated, which covers selections restored after recreation.
     */
    private void restoreSelection(List<MessageViewModel> messages) {
        messagesPresenter.showFirstPage(messages);
        view.selectMessages(selectedMessages);
        view.updateSelectedSize(selectedMessages.size());
    }

    /**
     * The exception handler returns updated info, which redraws the header and shows the input bar
     * or the blocked notice directly, without touching the stored conversation; the contact is
     * then fetched again.
     */
    private void runActionException(ChatOptionsMenuItem chatOptionsItem, Throwable error, ConversationInfo conversationInfo, Bundle bundle) {

        ConversationInfo updatedConversationInfo = chatOptionsItem.actionException().execute(view.getChatView(), error, conversationInfo, bundle);

        view.updateConversationInfo(ConversationViewModel.from(updatedConversationInfo.getInterlocutor()));

        if (updatedConversationInfo.getInterlocutor().isBlocked()) {
            view.showChatBlocked();
        } else {
            view.showInputBar();
        }

        fetchContact(updatedConversationInfo.getInterlocutorId());
    }

    /**
     * Each incoming message is shown and the conversation is marked read again, since the user is
     * looking at it.
     */
    private void handleNewMessage(MessageViewModel message) {
        messagesPresenter.showNewMessage(message);
        conversation.ifPresent(conversation -> setConversationAsRead.execute(conversation.getConversationId()));
    }

    private void setSelectedMessages(List<ChatItem> selectedMessage) {
        selectedMessages = selectedMessage;
    }

    /**
     * Every disposable added here is disposed in onPause.
     */
    private void addSubscriptions(io.reactivex.disposables.Disposable... operations) {
        Collections.addAll(subscriptions, operations);
    }

    static void throwNotImplemented(Throwable e) throws Exception {
        throw new RuntimeException("Implement me!");
    }

    private void trackError(Throwable error) {
        chatEvents.onError(error);
    }

    private boolean isValidText(String text) {
        return text != null && !text.isEmpty();
    }

    /**
     * Field initializers run in order, so the normal handler is created first and
     * normalModeHandler refers to that same instance; clearSelection relies on it to return to the
     * starting handler.
     */
    private ModeHandler modeHandler = new NormalModeHandler();

    private ModeHandler selectionModeHandler = new SelectionModeHandler();

    private ModeHandler normalModeHandler = modeHandler;

    /**
     * Turns loaded messages into view models one by one, in the same order, for use as selected
     * items.
     */
    private List<ChatItem> toMessageViewModels(List<CrackMessage> list) {

        List<ChatItem> viewModelList = new ArrayList<>();

        Stream.of(list).map((Function<CrackMessage, MessageViewModel>) MessageViewModel::from).forEach(viewModelList::add);

        return viewModelList;

    }

    private void updateMenu(ConversationInfo info) {
        optionsMenuConfiguration.ifPresent(options -> view.updateMenu(options, info));
    }

    /**
     * Handles recorder events for the open conversation. A pending swipe cancel consumes the next
     * event, whatever its kind. A finished recording is sent only if it lasted at least
     * ONE_SECOND; shorter ones, and cancelled recordings, show the hold-to-record hint.
     */
    private void onAudioServiceEvent(AudioServiceEvent audioServiceEvent) {

        conversation.ifPresent(conversation -> {

            if (isRecordingCancelled) {
                isRecordingCancelled = false;
                return;
            }

            if (audioServiceEvent.isFinishRecording()) {

                if (recordStopTime - recordStartTime < ONE_SECOND) {

                    view.showHoldToRecordMessage();

                } else {

                    sendAudioMessage.execute(conversation.getConversationId(), audioServiceEvent.getAudioPath());

                    trackSendMessage(SendMessageEventParams.getSendAudioParam(conversation.getContact().isFriend(), conversation.getType(), "chat_window"));
                }

            } else if (audioServiceEvent.isCancelRecording()) {

                view.showHoldToRecordMessage();

            }

        });

    }

    /**
     * Tracks the click, then hands executeMenuItem four callbacks for the item's pre action,
     * action, post action and error handling; the returned disposable is disposed on pause.
     */
    protected void executeOptionsItem(ChatOptionsMenuItem chatOptionsItem, ConversationInfo conversationInfo, Bundle bundle) {

        trackOptionClick(chatOptionsItem, conversationInfo);

        addSubscriptions(executeMenuItem.execute(

                conversationInfo,

                bundle,

                (conversation, optionsBundle) -> runPreAction(chatOptionsItem, conversation, optionsBundle),

                (conversation, optionsBundle) -> runAction(chatOptionsItem, conversation, optionsBundle),

                (conversation, optionsBundle) -> runPostAction(chatOptionsItem, conversation, optionsBundle),

                (throwable, conversation, optionsBundle) -> runActionException(chatOptionsItem, throwable, conversation,
                        optionsBundle)));

    }

    /**
     * Requests the permissions through the view's builder; the listener built from the view and
     * the action decides when the action runs.
     */
    private void requestPermissionsThen(String[] permissions, Runnable action) {
        view.getPermissionBuilder().withPermissions(permissions).withListener(PermissionListener.runWithPermissions(view, action)).check();
    }

    private void forwardAudioServiceEvent(AudioServiceEvent audioServiceEvent) {
        view.updateAudioItem(audioServiceEvent);
    }

    /**
     * Play and pause requests from audio items in the list go to the shared player; other event
     * kinds are ignored.
     */
    private void onAudioViewItemEvent(AudioViewItemEvent event) {

        if (event.isAudioViewStartPlaying()) {

            audioPlayerService.play(event.getMessageId(), event.getPath(), event.getStartTime());

        } else if (event.isAudioViewPause()) {

            audioPlayerService.pause(event.getMessageId(), event.getStartTime());

        }

    }

    private void trackOptionClick(ChatOptionsMenuItem chatOptionsItem, ConversationInfo conversationInfo) {
        chatEvents.onOptionClick(new OptionClickEventParams(chatOptionsItem.getActionName(), conversationInfo.isInterlocutorFriend(), "chat_window"));
    }

    private void trackSendMessage(SendMessageEventParams params) {
        chatEvents.onSendMessage(params);
    }

    private void trackMessageCopied(MessageCopiedEventParams params) {
        chatEvents.onMessageCopied(params);
    }

    private void trackMessageDeleted(MessageDeletedEventParams params) {
        chatEvents.onMessageDeleted(params);
    }

    /**
     * Runs the completable on the io scheduler and returns the view to normal state on the main
     * thread when it completes.
     */
    private void addSubscription(io.reactivex.Completable observable) {
        subscriptions.add(observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(() -> view.toNormalState()));
    }

    /**
     * Default mode: long press starts a selection, a plain click does nothing and a media click
     * opens the gallery.
     */
    class NormalModeHandler implements ModeHandler {
        static final String NORMAL = "normal";

        @Override
        public void onMediaItemClick(final ChatItem item) {
            // Only media items whose attachment has a local path open in the gallery; the cast is
            // reached only after isMediaType passes.
            conversation.ifPresent(c -> {
                if (item.isMediaType() && ((MessageViewModel) item).getAttachment().hasLocalPath()) {
                    view.navigateToCrackMeGallery(c.getConversationId(), item.getItemId());
                }
            });

        }

        @Override
        public void onLongPress(ChatItem message) {
            // The long-pressed item becomes the first selected one before the mode switches.
            selectedMessages.add(message);

            view.onItemSelected(message);

            view.updateSelectedSize(selectedMessages.size());

            enterSelectionMode();

        }

        @Override
        public void onNormalItemClick(ChatItem item) {
            // nothing to do in normal mode
        }

        @Override
        public String getName() {
            return NORMAL;
        }
    }

    /**
     * Active while messages are selected: clicks toggle membership, long presses are ignored.
     */
    class SelectionModeHandler implements ModeHandler {
        static final String SELECTION = "selection";

        /**
         * A media click toggles selection like any click, then refreshes the selection menu since
         * its options can depend on what is selected.
         */
        @Override
        public void onMediaItemClick(ChatItem item) {
            onNormalItemClick(item);
            view.invalidateSelectionModeMenu();
        }

        @Override
        public void onLongPress(ChatItem message) {

            // nothing to do in selection mode
        }

        /**
         * The view handles the item first, then the list follows the item's resulting selected
         * state. Removing the last item leaves selection mode; the count is updated afterwards
         * either way.
         */
        @Override
        public void onNormalItemClick(ChatItem item) {

            view.onItemSelected(item);

            if (item.isSelected()) {
                selectedMessages.add(item);
            } else {

                selectedMessages.remove(item);

                if (selectedMessages.size() == 0) {
                    clearSelection();
                }
            }

            view.updateSelectedSize(selectedMessages.size());

        }

        @Override
        public String getName() {
            return SELECTION;
        }
    }

    /**
     * A handler per selection mode; getName gives the value saved in and restored from the
     * instance state.
     */
    interface ModeHandler {
        void onLongPress(ChatItem message);

        void onMediaItemClick(ChatItem item);

        void onNormalItemClick(ChatItem item);

        String getName();
    }
}
