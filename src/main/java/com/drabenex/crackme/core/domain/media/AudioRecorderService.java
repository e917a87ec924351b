/*
 * Declares recording audio under a given id and stopping it.
 */
package com.drabenex.crackme.core.domain.media;

public interface AudioRecorderService {

    void record(String audioId);

    void stop();
}
