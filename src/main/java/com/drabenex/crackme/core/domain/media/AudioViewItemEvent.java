/*
 * Describes play and pause requests coming from audio views, built only through the static provide
 * factories because the constructor is private. Chat requests carry a message id, a start time and
 * a progress reset to 0. A gallery start carries a path and a start time, and a gallery pause
 * carries only a start time. setProgress is public, so a receiver can overwrite the progress after
 * construction.
 */
package com.drabenex.crackme.core.domain.media;

import java.util.HashMap;
import java.util.Map;

public class AudioViewItemEvent {

    private static final String MESSAGE_ID_EXTRA = "message_id_extra";
    private static final String PATH_EXTRA = "path_extra";
    private static final String START_TIME_EXTRA = "start_time_extra";
    private static final String PROGRESS_EXTRA = "progress_extra";
    public static final String AUDIO_VIEW_START_PLAYING = "AUDIO_VIEW_START_PLAYING";
    public static final String AUDIO_VIEW_PAUSE = "AUDIO_VIEW_PAUSE";
    public static final String GALLERY_AUDIO_VIEW_START_PLAYING = "GALLERY_AUDIO_VIEW_START_PLAYING";
    public static final String GALLERY_AUDIO_VIEW_PAUSE = "GALLERY_AUDIO_VIEW_PAUSE";

    private final Map<String, String> stringExtras = new HashMap<String, String>();

    private final Map<String, Long> longExtras = new HashMap<String, Long>();

    private String type;

    private AudioViewItemEvent(String type) {
        this.type = type;
    }

    private void putLongExtra(String key, long value) {
        longExtras.put(key, value);
    }

    private void putStringExtra(String key, String value) {
        stringExtras.put(key, value);
    }

    /**
     * Unboxing a key that was never put throws NullPointerException. Every factory sets
     * START_TIME_EXTRA, so getStartTime works on all events, while getProgress fails on gallery
     * events unless setProgress was called first.
     */
    public long getExtraLong(String key) {
        return longExtras.get(key);
    }

    public String getExtraString(String key) {
        return stringExtras.get(key);
    }

    /**
     * Progress begins at 0 through setProgress, so getProgress returns 0 here until a caller
     * updates it.
     */
    public static AudioViewItemEvent provideAudioViewStartPlayingEvent(String stringId, String fileName, long from) {
        AudioViewItemEvent event = new AudioViewItemEvent(AUDIO_VIEW_START_PLAYING);
        event.putStringExtra(MESSAGE_ID_EXTRA, stringId);
        event.putStringExtra(PATH_EXTRA, fileName);
        event.putLongExtra(START_TIME_EXTRA, from);
        event.setProgress(0);
        return event;
    }

    /**
     * Sets no message id and no progress: getMessageId returns null, and getProgress throws until
     * setProgress is called.
     */
    public static AudioViewItemEvent provideGalleryAudioViewStartPlayingEvent(String path, long from) {
        AudioViewItemEvent event = new AudioViewItemEvent(GALLERY_AUDIO_VIEW_START_PLAYING);
        event.putStringExtra(PATH_EXTRA, path);
        event.putLongExtra(START_TIME_EXTRA, from);
        return event;
    }

    public static AudioViewItemEvent provideAudioViewPauseEvent(String messageId, long from) {
        AudioViewItemEvent event = new AudioViewItemEvent(AUDIO_VIEW_PAUSE);
        event.putStringExtra(MESSAGE_ID_EXTRA, messageId);
        event.putLongExtra(START_TIME_EXTRA, from);
        event.setProgress(0);
        return event;
    }

    /**
     * Carries neither a path nor a message id, so getPath and getMessageId both return null for
     * this event.
     */
    public static AudioViewItemEvent provideGalleryAudioViewPauseEvent(long from) {
        AudioViewItemEvent event = new AudioViewItemEvent(GALLERY_AUDIO_VIEW_PAUSE);
        event.putLongExtra(START_TIME_EXTRA, from);
        return event;
    }

    public boolean isAudioViewStartPlaying() {
        return AUDIO_VIEW_START_PLAYING.equals(type);
    }

    public boolean isAudioViewPause() {
        return AUDIO_VIEW_PAUSE.equals(type);
    }

    public boolean isGalleryAudioViewStartPlaying() {
        return GALLERY_AUDIO_VIEW_START_PLAYING.equals(type);
    }

    public boolean isGalleryAudioViewPause() {
        return GALLERY_AUDIO_VIEW_PAUSE.equals(type);
    }

    public String getPath() {
        return getExtraString(PATH_EXTRA);
    }

    public String getMessageId() {
        return getExtraString(MESSAGE_ID_EXTRA);
    }

    public long getProgress() {
        return getExtraLong(PROGRESS_EXTRA);
    }

    public long getStartTime() {
        return getExtraLong(START_TIME_EXTRA);
    }

    /**
     * The map keeps one entry per key, so each call replaces the previous progress value.
     */
    public void setProgress(long progress) {
        putLongExtra(PROGRESS_EXTRA, progress);
    }

    @Override
    public String toString() {
        return type;
    }

}
