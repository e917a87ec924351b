/*
 * Reuses one MediaPlayer supplied by the caller: each play resets it, loads the path, seeks and
 * starts, and pause acts only while it is playing. Events carry the path rather than a message id.
 */
package com.drabenex.crackme.core.infrastructure.media.audio;

import android.media.MediaPlayer;

import com.drabenex.crackme.core.domain.media.AudioServiceEvent;

import io.reactivex.subjects.PublishSubject;

/**
 * Plays an audio file of the media gallery, reporting playing, paused and finished by its path.
 */
public class AudioPlayer {

    private final PublishSubject<AudioServiceEvent> audioEvents;
    private final MediaPlayer mediaPlayer;
    private String audioPath;

    public AudioPlayer(PublishSubject<AudioServiceEvent> audioEvents, MediaPlayer mediaPlayer) {
        this.audioEvents = audioEvents;
        this.mediaPlayer = mediaPlayer;
    }

    public void play(String audioPath, long startTime) throws java.io.IOException {
        this.audioPath = audioPath;
        // reset returns the player from any state to idle, which setDataSource needs; an
        // IOException from setDataSource or prepare goes to the caller and no event is sent.
        mediaPlayer.reset();
        mediaPlayer.setDataSource(audioPath);
        mediaPlayer.prepare();
        mediaPlayer.seekTo((int) startTime);
        // The completion listener is replaced on every play; the player is never released here, so
        // it stays reusable.
        mediaPlayer.setOnCompletionListener(mp -> audioEvents.onNext(AudioServiceEvent.provideGalleryAudioFinishPlayingEvent(audioPath)));
        mediaPlayer.start();
        audioEvents.onNext(AudioServiceEvent.provideGalleryAudioPlayingEvent(audioPath));
    }

    public void pause() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            // Position is read after pausing, so it is where playback stopped, in milliseconds.
            audioEvents.onNext(AudioServiceEvent.provideGalleryAudioPausedEvent(audioPath, mediaPlayer.getCurrentPosition()));
        }
    }
}
