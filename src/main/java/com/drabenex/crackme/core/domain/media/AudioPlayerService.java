/*
 * Declares playback of one message's audio from a start position, with pause and queries for the
 * current message and position.
 */
package com.drabenex.crackme.core.domain.media;

public interface AudioPlayerService {

    void play(String messageId, String audioPath, long startTime);

    void pause(String messageId, long startTime);

    void pause();

    boolean isPlaying();

    String getMessageId();

    long getCurrentPosition();

}
