/*
 * Removes the files of the given messages' first attachments, then hands the same conversation and
 * ids to DeleteMessages, which removes the records and publishes the removal events. Both steps
 * run in one Completable chain.
 */
package com.drabenex.crackme.core.actions.message;

import android.content.Context;

import com.annimon.stream.Stream;
import com.drabenex.crackme.core.configuration.PermissionsService;
import com.drabenex.crackme.core.domain.message.CrackMessage;
import com.drabenex.crackme.core.domain.message.MessageRepository;
import com.drabenex.crackme.core.infrastructure.file.AndroidFileUtils;

import java.util.List;

import io.reactivex.Completable;

/**
 * Deletes messages as DeleteMessages does, and first their files on this device (with permission
 * to write files; else the files stay).
 */
public class DeleteMessageWithAttachments {

    private final DeleteMessages deleteMessages;
    private final MessageRepository messageRepository;
    private final PermissionsService permissionsService;
    private final Context context;

    public DeleteMessageWithAttachments(DeleteMessages deleteMessages, MessageRepository messageRepository,
                                        PermissionsService permissionsService, Context context) {
        this.deleteMessages = deleteMessages;
        this.messageRepository = messageRepository;
        this.permissionsService = permissionsService;
        this.context = context;
    }

    public Completable execute(String conversationId, List<String> messageIds) {
        // andThen starts the record deletion only after the file step completes. An error while
        // finding the messages or deleting the files leaves every record in place.
        return messageRepository.findMessagesByIds(messageIds)
                .flatMapCompletable(messages -> Completable.fromAction(() -> deleteAttachments(messages)))
                .andThen(deleteMessages.execute(conversationId, messageIds));
    }

    private void deleteAttachments(List<CrackMessage> messages) {
        // Without write permission the files are skipped without any error, and the records are
        // still deleted.
        if (permissionsService.hasWriteFilePermissions()) {
            // Files are deleted for every message found by id, before DeleteMessages keeps only
            // those of the conversation.
            Stream.of(messages)
                    .map(CrackMessage::getFirstAttachment)
                    .forEach(attachment -> attachment.ifPresent(value -> AndroidFileUtils.deleteFile(context, value.getLocalPath())));
        }
    }
}
