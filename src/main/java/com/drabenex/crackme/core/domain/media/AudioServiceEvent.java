/*
 * Describes audio playback and recording state changes as a string type plus extras. The
 * constructor and the put methods are private, so instances come only from the static provide
 * factories, and each type gets a fixed set of extras. Chat audio events carry a message id,
 * recording and gallery events carry a path, and only the two paused types carry a progress value.
 * Readers test the type with the is methods and then call the matching getter.
 */
package com.drabenex.crackme.core.domain.media;

import java.util.HashMap;
import java.util.Map;

public class AudioServiceEvent {

    private static final String MESSAGE_ID_EXTRA = "message_id_extra";
    private static final String PATH_EXTRA = "path_extra";
    private static final String PROGRESS_EXTRA = "progress_extra";
    public static final String AUDIO_PAUSED = "AUDIO_PAUSED";
    public static final String AUDIO_PLAYING = "AUDIO_PLAYING";
    public static final String AUDIO_CANCEL_RECORDING = "AUDIO_CANCEL_RECORDING";
    public static final String AUDIO_FINISH_RECORDING = "AUDIO_FINISH_RECORDING";
    public static final String AUDIO_FINISH_PLAYING = "AUDIO_FINISH_PLAYING";
    public static final String GALLERY_AUDIO_PLAYING = "GALLERY_AUDIO_PLAYING";
    public static final String GALLERY_AUDIO_PAUSED = "GALLERY_AUDIO_PAUSED";
    public static final String GALLERY_AUDIO_FINISH = "GALLERY_AUDIO_FINISH";

    private final Map<String, String> stringExtras = new HashMap<String, String>();

    private final Map<String, Long> longExtras = new HashMap<String, Long>();

    private String type;

    private AudioServiceEvent(String type) {
        this.type = type;
    }

    private void putLongExtra(String key, long value) {
        longExtras.put(key, value);
    }

    private void putStringExtra(String key, String value) {
        stringExtras.put(key, value);
    }

    /**
     * The stored Long is unboxed, so a key that was never put throws NullPointerException. For
     * example, getProgress on an AUDIO_PLAYING event finds no PROGRESS_EXTRA, get returns null,
     * and the unboxing fails.
     */
    public long getExtraLong(String key) {
        return longExtras.get(key);
    }

    public String getExtraString(String key) {
        return stringExtras.get(key);
    }

    /**
     * Stores audioStartTime under PROGRESS_EXTRA, so getProgress on this event returns the
     * position at which playback paused.
     */
    public static AudioServiceEvent provideAudioPausedEvent(String messageId, long audioStartTime) {
        AudioServiceEvent event = new AudioServiceEvent(AUDIO_PAUSED);
        event.putStringExtra(MESSAGE_ID_EXTRA, messageId);
        event.putLongExtra(PROGRESS_EXTRA, audioStartTime);
        return event;
    }

    public static AudioServiceEvent provideAudioServicePlayingEvent(String messageId) {
        AudioServiceEvent event = new AudioServiceEvent(AUDIO_PLAYING);
        event.putStringExtra(MESSAGE_ID_EXTRA, messageId);
        return event;
    }

    public static AudioServiceEvent provideAudioCancelRecordingEvent(String audioPath) {
        AudioServiceEvent event = new AudioServiceEvent(AUDIO_CANCEL_RECORDING);
        event.putStringExtra(PATH_EXTRA, audioPath);
        return event;
    }

    public static AudioServiceEvent provideAudioFinishRecordingEvent(String audioPath) {
        AudioServiceEvent event = new AudioServiceEvent(AUDIO_FINISH_RECORDING);
        event.putStringExtra(PATH_EXTRA, audioPath);
        return event;
    }

    public static AudioServiceEvent provideAudioFinishPlayingEvent(String messageId) {
        AudioServiceEvent event = new AudioServiceEvent(AUDIO_FINISH_PLAYING);
        event.putStringExtra(MESSAGE_ID_EXTRA, messageId);
        return event;
    }

    public static AudioServiceEvent provideGalleryAudioPlayingEvent(String audioPath) {
        AudioServiceEvent event = new AudioServiceEvent(GALLERY_AUDIO_PLAYING);
        event.putStringExtra(PATH_EXTRA, audioPath);
        return event;
    }

    public static AudioServiceEvent provideGalleryAudioFinishPlayingEvent(String audioPath) {
        AudioServiceEvent event = new AudioServiceEvent(GALLERY_AUDIO_FINISH);
        event.putStringExtra(PATH_EXTRA, audioPath);
        return event;
    }

    public static AudioServiceEvent provideGalleryAudioPausedEvent(String audioPath, long audioStartTime) {
        AudioServiceEvent event = new AudioServiceEvent(GALLERY_AUDIO_PAUSED);
        event.putStringExtra(PATH_EXTRA, audioPath);
        event.putLongExtra(PROGRESS_EXTRA, audioStartTime);
        return event;
    }

    /**
     * Each factory passes one of the constants as type, so these checks compare against a non-null
     * value and exactly one of them holds per event.
     */
    public boolean isFinishRecording() {
        return AUDIO_FINISH_RECORDING.equals(type);
    }

    public boolean isCancelRecording() {
        return AUDIO_CANCEL_RECORDING.equals(type);
    }

    public boolean isFinishPlaying() {
        return AUDIO_FINISH_PLAYING.equals(type);
    }

    public boolean isAudioPlaying() {
        return AUDIO_PLAYING.equals(type);
    }

    public boolean isAudioPaused() {
        return AUDIO_PAUSED.equals(type);
    }

    /**
     * The type check runs first, so path.equals is evaluated only for gallery playing events. A
     * null argument throws there, and an event whose stored path differs yields false.
     */
    public boolean isGalleryAudioPlaying(String path) {
        return GALLERY_AUDIO_PLAYING.equals(type) && path.equals(getAudioPath());
    }

    public boolean isGalleryAudioFinish() {
        return GALLERY_AUDIO_FINISH.equals(type);
    }

    public boolean isGalleryAudioPaused() {
        return GALLERY_AUDIO_PAUSED.equals(type);
    }

    /**
     * Returns null for types whose factory sets no path, such as AUDIO_PLAYING or AUDIO_PAUSED.
     */
    public String getAudioPath() {
        return getExtraString(PATH_EXTRA);
    }

    /**
     * Returns null for recording and gallery events, since their factories store only a path.
     */
    public String getMessageId() {
        return getExtraString(MESSAGE_ID_EXTRA);
    }

    public long getProgress() {
        return getExtraLong(PROGRESS_EXTRA);
    }

    /**
     * Returns only the type constant, for example AUDIO_PAUSED, so no extras appear when the event
     * is printed.
     */
    @Override
    public String toString() {
        return type;
    }

}
