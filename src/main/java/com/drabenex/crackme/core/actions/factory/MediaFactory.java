/*
 * Builds the media actions and processors: HTTP download and upload, audio playback and recording,
 * per-type file paths and gallery updates. Two static PublishSubjects carry audio service events
 * and audio view item events; the audio player, player service and recorder all receive the audio
 * service subject, and the Observable getters return those same objects. The download and upload
 * services are requested from Factory.instance by class key, and both request their OkHttpClient
 * under one shared key. Download, upload and progress objects all receive MessagesFactory's
 * messages publish subject. createDownloadMediaWhenAttachmentArrives is package-private and is
 * used by ActionsFactory.provideStart.
 */
package com.drabenex.crackme.core.actions.factory;

import com.drabenex.crackme.core.actions.media.CancelMediaTransfer;
import com.drabenex.crackme.core.actions.media.DownloadMedia;
import com.drabenex.crackme.core.actions.media.GetMediaUpdates;
import com.drabenex.crackme.core.actions.media.MediaProgressListener;
import com.drabenex.crackme.core.actions.media.UploadMedia;
import com.drabenex.crackme.core.actions.media.path.GetFilePath;
import com.drabenex.crackme.core.actions.media.path.provider.AudioPathProvider;
import com.drabenex.crackme.core.actions.media.path.provider.ImagePathProvider;
import com.drabenex.crackme.core.actions.media.path.provider.PathProvider;
import com.drabenex.crackme.core.actions.media.path.provider.VideoPathProvider;
import com.drabenex.crackme.core.actions.settings.CanMediaBeAutomaticallyDownload;
import com.drabenex.crackme.core.configuration.SettingsProvider;
import com.drabenex.crackme.core.domain.media.AudioPlayerService;
import com.drabenex.crackme.core.domain.media.AudioRecorderService;
import com.drabenex.crackme.core.domain.media.AudioServiceEvent;
import com.drabenex.crackme.core.domain.media.AudioViewItemEvent;
import com.drabenex.crackme.core.domain.media.DownloadMediaService;
import com.drabenex.crackme.core.domain.media.UploadMediaService;
import com.drabenex.crackme.core.domain.message.factory.MessagesFactory;
import com.drabenex.crackme.core.infrastructure.android.factory.AndroidComponentsFactory;
import com.drabenex.crackme.core.infrastructure.common.Factory;
import com.drabenex.crackme.core.infrastructure.file.MediaHelper;
import com.drabenex.crackme.core.infrastructure.media.audio.AndroidAudioPlayerService;
import com.drabenex.crackme.core.infrastructure.media.audio.AndroidAudioRecorderService;
import com.drabenex.crackme.core.infrastructure.media.audio.AudioPlayer;
import com.drabenex.crackme.core.infrastructure.media.connector.okhttp.OkHttpDownloadMediaService;
import com.drabenex.crackme.core.infrastructure.media.connector.okhttp.OkHttpUploadMediaService;
import com.drabenex.crackme.core.infrastructure.xmpp.factory.ConnectionFactory;
import com.drabenex.crackme.core.processor.media.AddMediaToGalleryWhenDownloadIsFinished;
import com.drabenex.crackme.core.processor.media.DownloadMediaWhenAMessageWithAttachmentArrives;
import com.drabenex.crackme.core.processor.media.DownloadPendingMediaWhenUsersAuthenticates;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

public class MediaFactory {

    /**
     * Both fields are created once, when the class loads. The matching provide*Subject and
     * provide*Observable methods return that same object, typed as PublishSubject or Observable.
     */
    private static final PublishSubject<AudioServiceEvent> audioServiceEventSubject = PublishSubject.create();
    private static final PublishSubject<AudioViewItemEvent> audioViewItemEventSubject = PublishSubject.create();

    static DownloadMediaWhenAMessageWithAttachmentArrives createDownloadMediaWhenAttachmentArrives() {
        // Gets its own DownloadMedia and download rule; the permissions service is passed here and
        // into that rule.
        return new DownloadMediaWhenAMessageWithAttachmentArrives(MessagesFactory.provideMessagesPublishSubject(),
                provideDownloadMedia(), createCanMediaBeAutomaticallyDownload(), MessagesFactory.provideMessageRepository(), AndroidComponentsFactory.providePermissionsService());
    }

    public static PathProvider provideAudioPathProvider() {
        // Each path provider gets a new MediaHelper from provideMediaHelper.
        return new AudioPathProvider(provideMediaHelper());
    }

    private static DownloadMediaService createDownloadMediaService() {
        // Built under the DownloadMediaService.class key, which provideDownloadMedia and
        // provideCancelDownload both go through, so cancel and download request their service
        // under one key.
        return Factory.instance(DownloadMediaService.class, () -> new OkHttpDownloadMediaService.Builder(createHttpClient()).build());
    }

    private static OkHttpClient createHttpClient() {
        // Upload and download both request the client under the OkHttpClient.class key; the
        // supplier is OkHttp's no-argument constructor, which uses its default settings.
        return Factory.instance(OkHttpClient.class, OkHttpClient::new);
    }

    private static CanMediaBeAutomaticallyDownload createCanMediaBeAutomaticallyDownload() {
        // A new rule per call, reading the Wi-Fi and mobile-data settings maps, the settings
        // repository and the permissions service.
        return new CanMediaBeAutomaticallyDownload(SettingsProvider.provideWifiSettingsMap(),
                SettingsProvider.provideDataSettingsMap(), SettingsProvider.provideSettingsRepository(), AndroidComponentsFactory.providePermissionsService());
    }

    private static MediaProgressListener createMediaProgressListener() {
        // A new listener for each transfer object, publishing into the messages subject.
        return new MediaProgressListener(MessagesFactory.provideMessagesPublishSubject());
    }

    // Path providers keyed by media type.
    private static Map<String, PathProvider> createPathProviders() {
        // A new map per call with exactly three keys; HashMap.get returns null for any media type
        // other than "image", "video" or "audio".
        Map<String, PathProvider> pathProviders = new HashMap<>();
        pathProviders.put("image", provideImagePathProvider());
        pathProviders.put("video", createVideoPathProvider());
        pathProviders.put("audio", provideAudioPathProvider());
        return pathProviders;
    }

    private static PathProvider createVideoPathProvider() {
        return new VideoPathProvider(provideMediaHelper());
    }

    public static AddMediaToGalleryWhenDownloadIsFinished provideAddMediaToGalleryWhenDownloadCompletes() {
        // Takes the messages observable and its own MediaHelper.
        return new AddMediaToGalleryWhenDownloadIsFinished(MessagesFactory.provideMessagesObservable(), provideMediaHelper());
    }

    public static AudioPlayer provideAudioPlayer() {
        // Requested under AudioPlayer.class; it publishes to the shared audio service subject and
        // wraps the media player from AndroidComponentsFactory.
        return Factory.instance(AudioPlayer.class, () -> new AudioPlayer(provideAudioServiceEventSubject(), AndroidComponentsFactory.provideMediaPlayer()));
    }

    public static AudioPlayerService provideAudioPlayerService() {
        // The key is the concrete AndroidAudioPlayerService class while callers see the
        // AudioPlayerService interface.
        return Factory.instance(AndroidAudioPlayerService.class, () -> new AndroidAudioPlayerService(AndroidComponentsFactory.provideContext(), provideAudioServiceEventSubject()));
    }

    public static AudioRecorderService provideAudioRecorderService() {
        // Also keyed by its concrete class, and it shares the audio service subject with the
        // player and the player service.
        return Factory.instance(AndroidAudioRecorderService.class, () -> new AndroidAudioRecorderService(provideAudioServiceEventSubject()));
    }

    public static PublishSubject<AudioServiceEvent> provideAudioServiceEventSubject() {
        // Returns the subject itself, so callers can emit into it; as a PublishSubject it delivers
        // only events emitted after a subscriber joins.
        return audioServiceEventSubject;
    }

    /**
     * Returns the same object as provideAudioServiceEventSubject, typed as Observable.
     */
    public static Observable<AudioServiceEvent> provideAudioServiceEventObservable() {
        return audioServiceEventSubject;
    }

    public static PublishSubject<AudioViewItemEvent> provideAudioViewItemEventSubject() {
        return audioViewItemEventSubject;
    }

    public static Observable<AudioViewItemEvent> provideAudioViewItemEventObservable() {
        // Same object as provideAudioViewItemEventSubject, typed as Observable so code holding
        // only this reference has no onNext to call.
        return audioViewItemEventSubject;
    }

    public static CancelMediaTransfer provideCancelDownload() {
        // Goes through the same keyed download service as provideDownloadMedia.
        return new CancelMediaTransfer(createDownloadMediaService());
    }

    public static CancelMediaTransfer provideCancelUpload() {
        // Goes through the same keyed upload service as provideUploadMedia.
        return new CancelMediaTransfer(createUploadMediaService());
    }

    public static DownloadMedia provideDownloadMedia() {
        // Each DownloadMedia gets a new progress listener and a new path map, but its service
        // comes from the keyed download provider.
        return new DownloadMedia(createDownloadMediaService(),
                MessagesFactory.provideMessagesPublishSubject(),
                MessagesFactory.provideMessageRepository(),
                createMediaProgressListener(),
                createPathProviders());
    }

    public static DownloadPendingMediaWhenUsersAuthenticates provideDownloadPendingMediaWhenUserAuthenticates() {
        // Takes its own DownloadMedia and download rule, plus the connection observable from
        // ConnectionFactory.
        return new DownloadPendingMediaWhenUsersAuthenticates(provideDownloadMedia(),
                createCanMediaBeAutomaticallyDownload(), MessagesFactory.provideMessagesPublishSubject(), MessagesFactory.provideMessageRepository(), ConnectionFactory.provideConnectionObservable());
    }

    public static GetFilePath provideGetFilePath() {
        // Gets a new copy of the same three-key map that DownloadMedia uses.
        return new GetFilePath(createPathProviders());
    }

    public static PathProvider provideImagePathProvider() {
        return new ImagePathProvider(provideMediaHelper());
    }

    public static MediaHelper provideMediaHelper() {
        // Not keyed: every call, including one inside each path provider, makes a new MediaHelper
        // over the app context.
        return new MediaHelper(AndroidComponentsFactory.provideContext());
    }

    public static GetMediaUpdates provideMediaUpdates() {
        return new GetMediaUpdates(MessagesFactory.provideMessagesObservable());
    }

    private static UploadMediaService createUploadMediaService() {
        // Requested under UploadMediaService.class, the key provideCancelUpload also goes through,
        // and it shares the OkHttpClient key with the download service.
        return Factory.instance(UploadMediaService.class, () -> new OkHttpUploadMediaService.Builder(createHttpClient()).build());
    }

    public static UploadMedia provideUploadMedia() {
        // A new upload action per call, with a new progress listener and the keyed upload service.
        return new UploadMedia(createUploadMediaService(),
                MessagesFactory.provideMessagesPublishSubject(),
                createMediaProgressListener(),
                MessagesFactory.provideMessageRepository());
    }
}
