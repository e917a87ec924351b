/*
 * Deletes a conversation together with the local files attached to its media messages. The
 * Completable from execute completes as soon as the media lookup is started. File deletion and the
 * DeleteConversation run happen later, inside the lookup's own subscription. Files are removed
 * only when write-file permission is granted, but the conversation deletion is triggered either
 * way.
 */
package com.drabenex.crackme.core.actions.conversation;

import android.content.Context;

import com.drabenex.crackme.core.configuration.PermissionsService;
import com.drabenex.crackme.core.domain.message.CrackMessage;
import com.drabenex.crackme.core.domain.message.MessageRepository;
import com.drabenex.crackme.core.infrastructure.file.AndroidFileUtils;

import com.annimon.stream.Stream;

import io.reactivex.Completable;

import java.util.List;

public class DeleteConversationWithAttachments {

    private final DeleteConversation deleteConversation;
    private final MessageRepository messageRepository;
    private final PermissionsService permissionsService;
    private final Context context;

    public DeleteConversationWithAttachments(final DeleteConversation deleteConversation,
                                             final MessageRepository messageRepository,
                                             final PermissionsService permissionsService,
                                             Context context) {
        this.deleteConversation = deleteConversation;
        this.messageRepository = messageRepository;
        this.permissionsService = permissionsService;
        this.context = context;
    }

    private void deleteMediaAttachments(final String conversationId) {
        // doAfterTerminate fires once the lookup terminates, after deleteAttachments on success
        // and also on failure, so DeleteConversation still runs when the media lookup errors.
        messageRepository.findMediaMessagesByConversationId(conversationId)
                .doAfterTerminate(() -> deleteConversation.execute(conversationId).subscribe())
                .subscribe(this::deleteAttachments);
    }

    public Completable execute(final String conversationId) {
        return Completable.create(emitter -> {
            deleteMediaAttachments(conversationId);
            emitter.onComplete();
        });
    }

    /**
     * Only the first attachment of each message is looked at. A message whose first attachment is
     * absent is skipped, and each present one is deleted by its local path.
     */
    private void deleteAttachments(final List<CrackMessage> messages) {
        // Without write permission, no file is touched and no error is raised; the messages are
        // simply ignored.
        if (permissionsService.hasWriteFilePermissions()) {
            Stream.of(messages)
                    .map(CrackMessage::getFirstAttachment)
                    .forEach(attachment -> {
                        attachment.ifPresent(value -> AndroidFileUtils.deleteFile(context, value.getLocalPath()));
                    });
        }
    }
}
