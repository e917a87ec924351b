/*
 * record sets up a MediaRecorder that writes microphone audio as MPEG-4 with AAC to the path and
 * starts it; stop ends it. Both report through the shared audioEvents subject using the stored
 * path. The recorder is released and nulled after a failed start or any stop, so stop without a
 * running recording does nothing.
 */
package com.drabenex.crackme.core.infrastructure.media.audio;

import android.media.MediaRecorder;
import android.util.Log;

import com.drabenex.crackme.core.domain.media.AudioRecorderService;
import com.drabenex.crackme.core.domain.media.AudioServiceEvent;

import io.reactivex.subjects.PublishSubject;

/**
 * Records the microphone into the given file; stop reports the finished recording, or its
 * cancellation when nothing could be recorded.
 */
public class AndroidAudioRecorderService implements AudioRecorderService {

    private final PublishSubject<AudioServiceEvent> audioEvents;
    private MediaRecorder recorder;
    private String audioPath;

    public AndroidAudioRecorderService(PublishSubject<AudioServiceEvent> audioEvents) {
        this.audioEvents = audioEvents;
    }

    @Override
    public void record(String audioPath) {
        // Stored before setup so the cancel event in the catch, and later stop events, name this
        // path.
        this.audioPath = audioPath;
        try {
            recorder = new MediaRecorder();
            // MediaRecorder needs source, then format, then encoder and output file before
            // prepare; a wrong order or a missing microphone permission throws, which lands in the
            // catch.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(audioPath);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            Log.e("AudioRecorder", "record failed", e);
            // Frees the recorder field so a later stop returns early instead of reporting again.
            release();
            audioEvents.onNext(AudioServiceEvent.provideAudioCancelRecordingEvent(audioPath));
        }
    }

    @Override
    public void stop() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
            audioEvents.onNext(AudioServiceEvent.provideAudioFinishRecordingEvent(audioPath));
        } catch (RuntimeException e) {
            audioEvents.onNext(AudioServiceEvent.provideAudioCancelRecordingEvent(audioPath));
        } finally {
            release();
        }
    }

    private void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
