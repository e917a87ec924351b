/*
 * New-message events are narrowed to messages that came from someone else and whose first
 * attachment has a remote path. On the io scheduler they are then checked with
 * CanMediaBeAutomaticallyDownload, and the ones it allows are handed to DownloadMedia. A message
 * held back by the settings check is not retried here.
 */
package com.drabenex.crackme.core.processor.media;

import com.drabenex.crackme.core.actions.media.DownloadMedia;
import com.drabenex.crackme.core.actions.settings.CanMediaBeAutomaticallyDownload;
import com.drabenex.crackme.core.configuration.Configuration;
import com.drabenex.crackme.core.configuration.PermissionsService;
import com.drabenex.crackme.core.domain.message.CrackMessage;
import com.drabenex.crackme.core.domain.message.MessageEvent;
import com.drabenex.crackme.core.domain.message.MessageRepository;
import com.drabenex.crackme.core.utils.Startable;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Downloads the attachment of a received media message when the settings allow it.
 */
public class DownloadMediaWhenAMessageWithAttachmentArrives implements Startable {

    private final Observable<MessageEvent> messageEvents;
    private final DownloadMedia downloadMedia;
    private final CanMediaBeAutomaticallyDownload canMediaBeAutomaticallyDownload;
    private final MessageRepository messageRepository;
    private final PermissionsService permissionsService;

    public DownloadMediaWhenAMessageWithAttachmentArrives(Observable<MessageEvent> messageEvents, DownloadMedia downloadMedia,
                                                          CanMediaBeAutomaticallyDownload canMediaBeAutomaticallyDownload,
                                                          MessageRepository messageRepository, PermissionsService permissionsService) {
        this.messageEvents = messageEvents;
        this.downloadMedia = downloadMedia;
        this.canMediaBeAutomaticallyDownload = canMediaBeAutomaticallyDownload;
        this.messageRepository = messageRepository;
        this.permissionsService = permissionsService;
    }

    @Override
    public void start() {
        // The sender and attachment test runs on the emitting thread. The settings check after
        // observeOn, and the download call, run on the io scheduler.
        messageEvents.filter(MessageEvent::isFromNewMessage)
                .map(MessageEvent::getMessage)
                .filter(this::isReceivedMedia)
                .observeOn(Schedulers.io())
                .filter(canMediaBeAutomaticallyDownload::execute)
                .subscribe(downloadMedia::execute, Throwable::printStackTrace);
    }

    private boolean isReceivedMedia(CrackMessage message) {
        // A message from another user whose first attachment has a remote path gives true. A null
        // remote path, or no attachment at all (orElse(false)), gives false. A message from the
        // current user gives false whatever it carries.
        return !Configuration.isMe(message.getSender()) && message.getFirstAttachment().map(attachment -> attachment.getRemotePath() != null).orElse(false);
    }
}
