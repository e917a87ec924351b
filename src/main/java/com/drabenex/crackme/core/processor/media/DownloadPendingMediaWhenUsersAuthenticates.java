/*
 * Each authenticated connection event triggers, on the io scheduler, a repository query for
 * messages still waiting for their media. Each one the settings check allows is handed to
 * DownloadMedia, one by one in list order. Reconnection events are not included, unlike in
 * SendPendingMessagesWhenUserConnects, so the pending list is checked only on sign-in.
 */
package com.drabenex.crackme.core.processor.media;

import com.annimon.stream.Stream;
import com.drabenex.crackme.core.actions.connection.event.ConnectionEvent;
import com.drabenex.crackme.core.actions.media.DownloadMedia;
import com.drabenex.crackme.core.actions.settings.CanMediaBeAutomaticallyDownload;
import com.drabenex.crackme.core.domain.message.MessageEvent;
import com.drabenex.crackme.core.domain.message.MessageRepository;
import com.drabenex.crackme.core.utils.Startable;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

/**
 * On every sign-in, downloads the media still waiting for download that the settings allow.
 */
public class DownloadPendingMediaWhenUsersAuthenticates implements Startable {

    private final DownloadMedia downloadMedia;
    private final CanMediaBeAutomaticallyDownload canMediaBeAutomaticallyDownload;
    private final PublishSubject<MessageEvent> messageEvents;
    private final MessageRepository messageRepository;
    private final Observable<ConnectionEvent> connectionEvents;

    public DownloadPendingMediaWhenUsersAuthenticates(DownloadMedia downloadMedia, CanMediaBeAutomaticallyDownload canMediaBeAutomaticallyDownload,
                                                      PublishSubject<MessageEvent> messageEvents, MessageRepository messageRepository,
                                                      Observable<ConnectionEvent> connectionEvents) {
        this.downloadMedia = downloadMedia;
        this.canMediaBeAutomaticallyDownload = canMediaBeAutomaticallyDownload;
        this.messageEvents = messageEvents;
        this.messageRepository = messageRepository;
        this.connectionEvents = connectionEvents;
    }

    @Override
    public void start() {
        connectionEvents.filter(ConnectionEvent::isAuthenticated)
                .observeOn(Schedulers.io())
                .flatMapMaybe(event -> messageRepository.findPendingToDownloadMediaMessages())
                .subscribe(messages -> Stream.of(messages).filter(canMediaBeAutomaticallyDownload::execute).forEach(downloadMedia::execute),
                        Throwable::printStackTrace);
    }
}
