/*
 * Keeps at most one MediaPlayer and the id of the message it belongs to. play first calls pause,
 * so starting a message stops the one already playing and reports it paused at its position.
 * Events go to the shared audioEvents subject: playing after start, paused with a position,
 * finished on completion or on any setup failure. The player is released and nulled on pause,
 * completion and failure, so resuming means calling play again with the saved position.
 */
package com.drabenex.crackme.core.infrastructure.media.audio;

import android.content.Context;
import android.media.MediaPlayer;

import com.drabenex.crackme.core.domain.media.AudioPlayerService;
import com.drabenex.crackme.core.domain.media.AudioServiceEvent;

import io.reactivex.subjects.PublishSubject;

/**
 * Plays one audio message at a time, reporting playing, paused and finished.
 */
public class AndroidAudioPlayerService implements AudioPlayerService {

    private final Context context;
    private final PublishSubject<AudioServiceEvent> audioEvents;
    private MediaPlayer player;
    /**
     * Kept after release, so getMessageId still names the last message played or paused.
     */
    private String messageId;

    public AndroidAudioPlayerService(Context context, PublishSubject<AudioServiceEvent> audioEvents) {
        this.context = context;
        this.audioEvents = audioEvents;
    }

    @Override
    public void play(String messageId, String audioPath, long startTime) {
        pause();
        this.messageId = messageId;
        try {
            player = new MediaPlayer();
            player.setDataSource(audioPath);
            player.prepare();
            // startTime is in milliseconds, cast to int; 12500 resumes 12.5 seconds in.
            player.seekTo((int) startTime);
            // The lambda uses the messageId parameter, so the finished event names this message;
            // release then frees the player.
            player.setOnCompletionListener(mp -> {
                audioEvents.onNext(AudioServiceEvent.provideAudioFinishPlayingEvent(messageId));
                release();
            });
            player.start();
            audioEvents.onNext(AudioServiceEvent.provideAudioServicePlayingEvent(messageId));
        } catch (Exception e) {
            release();
            audioEvents.onNext(AudioServiceEvent.provideAudioFinishPlayingEvent(messageId));
        }
    }

    @Override
    public void pause(String messageId, long startTime) {
        // startTime is ignored and the position comes from the player; a pause for a message other
        // than the current one does nothing.
        if (player != null && messageId.equals(this.messageId)) {
            // Read before release, because a released player can't report its position.
            long position = player.getCurrentPosition();
            release();
            audioEvents.onNext(AudioServiceEvent.provideAudioPausedEvent(messageId, position));
        }
    }

    @Override
    public void pause() {
        if (player != null) {
            // Passes the stored messageId so the paused event names the current message.
            pause(messageId, 0);
        }
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    @Override
    public String getMessageId() {
        return messageId;
    }

    @Override
    public long getCurrentPosition() {
        // 0 when no player is loaded, including after a pause, since pause releases it.
        return player == null ? 0 : player.getCurrentPosition();
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
