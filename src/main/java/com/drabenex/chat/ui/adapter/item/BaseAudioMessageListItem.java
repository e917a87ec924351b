/*
 * Audio message row that shows playback with a time label, a running chronometer and a horizontal
 * scale animation, all driven by an AudioListener keyed on the message's file path. initViews
 * creates one PlaybackListener that resets the row when a track completes or stops. bind registers
 * it for the file path, resets the row, restores any playback already in progress and wires the
 * play and pause clicks. Both clicks toggle: if this file is playing they stop it and freeze the
 * animation at the current progress; otherwise prepareAudio stops any other track, starts this one
 * and restarts the clock and animation from the current position.
 */
package com.drabenex.chat.ui.adapter.item;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Chronometer;
import android.widget.ImageView;

import com.drabenex.R;
import com.drabenex.chat.data.ChatMessage;
import com.drabenex.chat.ui.AudioListener;
import com.drabenex.chat.widget.PlaybackListener;

public class BaseAudioMessageListItem extends BaseMediaMessageListItem {

    /**
     * Created once per view and reused on every bind, so a row recycled for another message
     * attaches the same listener again.
     */
    PlaybackListener playerListener;
    private ImageView audioAnimation;
    private Chronometer chronometer;
    /**
     * Duration of the bound message in milliseconds, as showTime treats it; used to reset the
     * label on completion and to work out the animation's remaining time.
     */
    private long duration;

    public BaseAudioMessageListItem(Context context) {
        super(context);
    }

    public BaseAudioMessageListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews(Context context) {
        super.initViews(context);
        audioAnimation = (ImageView) findViewById(R.id.chat_audio_animation);
        chronometer = (Chronometer) findViewById(R.id.chronometer_player);

        playerListener = new PlaybackListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // On completion the flipper goes to child 3 and the label goes back to the full
                // duration; an IllegalStateException from these calls is only printed.
                try{
                buttonFlipper.setDisplayedChild(3);
                chronometer.stop();
                showTime(duration);
                audioAnimation.setVisibility(View.INVISIBLE);
                audioAnimation.clearAnimation();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStopped() {

                // A stopped track only hides and clears the animation; the flipper and chronometer
                // are left to the click handlers.
                audioAnimation.setVisibility(View.INVISIBLE);
                audioAnimation.clearAnimation();

            }


        };
    }

    public void bind(final ChatMessage message, final AudioListener audioListener) {
        super.bind(message);

        audioListener.attachListener(playerListener, message.getFilePath());

        // Resets the label, animation and clock first, so a recycled row does not keep the
        // previous message's playback display.
        duration = message.getDuration();
        showTime(duration);
        audioAnimation.setVisibility(View.INVISIBLE);
        audioAnimation.clearAnimation();
        chronometer.stop();
        if (message.getFilePath() != null) {
            // The progress is used as the starting horizontal scale. For example, with scale 0.4,
            // duration 10000 and position 4000, the bar grows from 0.4 to 1.0 over 6000 ms;
            // Math.max keeps the duration at 0 if the position passes the stored duration.
            final float scale = audioListener.getPlaybackProgress(message.getFilePath());
            if (audioListener.isPlaying(message.getFilePath())) {
                // A base of now minus the current position makes the chronometer show elapsed
                // playback; at position 4000 it starts at 00:04.
                chronometer.setBase(SystemClock.elapsedRealtime() - audioListener.getCurrentPosition(message.getFilePath()));
                chronometer.start();
                audioAnimation.setVisibility(View.VISIBLE);
                long l = duration - audioListener.getCurrentPosition(message.getFilePath());
                audioAnimation.startAnimation(createScaleAnimation(Math.max(0, l), scale, 1.0f));
            } else {
                chronometer.stop();
                // When not playing but an earlier animation remains, a 50 ms animation from scale
                // to scale replaces it and, with fill-after, holds the bar at the current
                // progress; at scale 0 nothing is restarted.
                if (audioAnimation.getAnimation() != null) {
                    audioAnimation.getAnimation().cancel();
                    if (scale > 0f) {
                        audioAnimation.startAnimation(createScaleAnimation(50, scale, scale));
                    }
                }
            }

            // Only download status 8 changes the flipper here; other statuses keep the child
            // chosen by setDownloadState.
            updateStatusView(message, audioListener);

            // The click reads the playback state when pressed, not at bind time, because playback
            // may have started or stopped since then.
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    float scale = audioListener.getPlaybackProgress(message.getFilePath());
                    if (audioListener.isPlaying(message.getFilePath())) {
                        buttonFlipper.setDisplayedChild(3);
                        audioListener.stopPlayback();
                        chronometer.stop();
                        audioAnimation.getAnimation().cancel();
                        audioAnimation.startAnimation(createScaleAnimation(50, scale, scale));
                    } else {
                        buttonFlipper.setDisplayedChild(4);
                        prepareAudio(audioListener, message);

                        chronometer.setBase(SystemClock.elapsedRealtime() - audioListener.getCurrentPosition(message.getFilePath()));
                        chronometer.start();
                        audioAnimation.setVisibility(View.VISIBLE);
                        long l = duration - audioListener.getCurrentPosition(message.getFilePath());
                        audioAnimation.startAnimation(createScaleAnimation(Math.max(0, l), scale, 1.0f));
                    }
                }
            });

            // Same toggle as the play button, so either button stops a playing file or starts a
            // stopped one.
            pauseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    float scale = audioListener.getPlaybackProgress(message.getFilePath());
                    if (audioListener.isPlaying(message.getFilePath())) {
                        buttonFlipper.setDisplayedChild(3);
                        audioListener.stopPlayback();
                        chronometer.stop();
                        audioAnimation.getAnimation().cancel();
                        audioAnimation.startAnimation(createScaleAnimation(50, scale, scale));
                    } else {
                        buttonFlipper.setDisplayedChild(4);
                        prepareAudio(audioListener, message);

                        chronometer.setBase(SystemClock.elapsedRealtime() - audioListener.getCurrentPosition(message.getFilePath()));
                        chronometer.start();
                        audioAnimation.setVisibility(View.VISIBLE);
                        long l = duration - audioListener.getCurrentPosition(message.getFilePath());
                        audioAnimation.startAnimation(createScaleAnimation(Math.max(0, l), scale, 1.0f));
                    }
                }
            });
        }
    }

    /**
     * Rounds down to whole seconds, and minutes are not capped: 125000 ms shows "02:05" and
     * 3725000 ms shows "62:05".
     */
    protected void showTime(long duration) {
        long minutes = duration / 60000;
        long seconds = (duration - (minutes * 60000)) / 1000;
        chronometer.setText((minutes < 10 ? "0" : "") + minutes + ":" + (seconds < 10 ? "0" : "") + seconds);
    }

    /**
     * Scales only along x, with y fixed at 1.0 and the default pivot at the left edge. The linear
     * interpolator makes the width grow evenly with time, and fill-after keeps the final scale
     * once the animation ends.
     */
    protected ScaleAnimation createScaleAnimation(long duration, float scaleFrom, float scaleTo) {
        ScaleAnimation animation = new ScaleAnimation(scaleFrom, scaleTo, 1.0f, 1.0f);
        animation.setInterpolator(getContext(), android.R.anim.linear_interpolator);
        animation.setDuration(duration);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                //For Overrides
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                //For Overrides
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //For Overrides
            }
        });
        return animation;
    }

    protected void prepareAudio(AudioListener audioListener, ChatMessage message) {
        // Any playback is stopped first, so starting this message does not overlap with another
        // track.
        if (audioListener.isAnyPlaying())
            audioListener.stopPlayback();
        audioListener.play(message, playerListener);
    }

    private void updateStatusView(final ChatMessage message, final AudioListener audioListener) {
        // For status 8 the flipper is shown and follows playback: child 4 while this file plays,
        // child 3 otherwise.
        if (message.getDownloadStatus() == 8) {
            buttonFlipper.setVisibility(View.VISIBLE);
            if (audioListener.isPlaying(message.getFilePath()))
                buttonFlipper.setDisplayedChild(4);
            else
                buttonFlipper.setDisplayedChild(3);
        }
    }
}
