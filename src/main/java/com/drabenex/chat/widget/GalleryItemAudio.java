/*
 * Renders one chat audio message as a tappable item whose play button drives playback through an
 * AudioListener. Progress shows two ways: a PausableChronometer counts elapsed time, and a view
 * anchored at its left edge scales horizontally from 0 to 1 over the message duration. Each button
 * click steps the status through STOPPED, PLAYING and PAUSED. Each step updates the listener,
 * chronometer, animation and button face together. When the animation ends, the item returns to
 * STOPPED and shows the total duration again. setChatMessage must run before the first button
 * click, because the play path reads the message's duration.
 */
package com.drabenex.chat.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.drabenex.R;
import com.drabenex.chat.logging.ChatLogger;
import com.drabenex.chat.data.ChatMessage;
import com.drabenex.chat.ui.AudioListener;
import com.drabenex.chat.ui.ChatListeners;

/**
 * Custom View para reproducir un mensaje de audio como gallery item.
 */
public class GalleryItemAudio extends RelativeLayout {

    private ViewFlipper mediaFlipper;
    private ChatListeners.ChatTapListener tapListener;
    private ChatMessage chatMessage;
    /**
     * Null until the first play from STOPPED; the PAUSED and PLAYING branches rely on that branch
     * having set it first.
     */
    private PausableScaleAnimation currentAnimation;
    private PausableChronometer chronometer;
    private ImageView alphaView;
    /**
     * Starts as STOPPED, so the first button click always begins playback.
     */
    private PlaybackStatus status = PlaybackStatus.STOPPED;
    private AudioListener audioListener;

    public PlaybackStatus getStatus() {
        return status;
    }

    /**
     * Shows flipper child 4 only while PLAYING and child 3 for STOPPED or PAUSED, so the button
     * face follows the status.
     */
    public void setStatus(PlaybackStatus status) {
        this.status = status;
        if (status == PlaybackStatus.PLAYING) {
            this.mediaFlipper.setDisplayedChild(4);
        } else {
            this.mediaFlipper.setDisplayedChild(3);
        }
    }

    public GalleryItemAudio(Context context) {
        super(context);
        initView(context);
    }

    public GalleryItemAudio(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GalleryItemAudio(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setAudioListener(AudioListener audioListener) {
        this.audioListener = audioListener;
    }

    private void initView(Context c) {
        inflate(c, R.layout.gallery_item_audio, this);
        // A tap on the item outside the play button goes to the listener given to setTapListener.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tapListener.onTap();
            }
        });
        this.alphaView = (ImageView) this.findViewById(R.id.alpha_view);
        this.mediaFlipper = (ViewFlipper) this.findViewById(R.id.chat_button_media);
        // Child 3 matches the initial STOPPED status.
        this.mediaFlipper.setDisplayedChild(3);

        this.chronometer = (PausableChronometer) this.findViewById(R.id.chronometer_player);

        this.mediaFlipper.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click advances the status: STOPPED to PLAYING, PLAYING to PAUSED, PAUSED
                // back to PLAYING.
                switch (GalleryItemAudio.this.status) {
                    case STOPPED:
                        audioListener.play(GalleryItemAudio.this.chatMessage, new PlaybackListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                            }

                            @Override
                            public void onStopped() {
                                // Drops the progress animation when the listener reports that
                                // playback stopped before the animation finished.
                                alphaView.clearAnimation();
                            }
                        });
                        // start() rebases again from its stored paused offset, so the count begins
                        // at zero only when that offset is zero, as it is initially and after
                        // reset().
                        GalleryItemAudio.this.chronometer.setBase(SystemClock.elapsedRealtime());
                        GalleryItemAudio.this.chronometer.start();
                        // Runs for the message duration with a linear interpolator, so the scale
                        // equals the share played; e.g. a 30000 ms message shows 0.5 at 15000 ms.
                        GalleryItemAudio.this.currentAnimation = createAnimation(GalleryItemAudio.this.chatMessage.getDuration(), 0, 1);
                        GalleryItemAudio.this.alphaView.startAnimation(GalleryItemAudio.this.currentAnimation);
                        GalleryItemAudio.this.setStatus(PlaybackStatus.PLAYING);
                        break;

                    case PAUSED:
                        audioListener.resume(GalleryItemAudio.this.chatMessage);
                        GalleryItemAudio.this.chronometer.start();
                        // pause() clears the running flag, which lets the held progress advance
                        // again with the resumed audio; start() continues the count from its
                        // stored offset.
                        GalleryItemAudio.this.currentAnimation.pause();
                        GalleryItemAudio.this.setStatus(PlaybackStatus.PLAYING);
                        break;
                    case PLAYING:
                        audioListener.pause();
                        GalleryItemAudio.this.chronometer.stop();
                        // resume() sets the running flag, which holds the animation's progress
                        // fixed while audio is paused; stop() records the elapsed time for the
                        // next start().
                        GalleryItemAudio.this.currentAnimation.resume();
                        GalleryItemAudio.this.setStatus(PlaybackStatus.PAUSED);
                        break;
                }
            }
        });
    }

    /**
     * @param from ScaleAnimation from value
     * @param to   ScaleAnimation to value
     */
    private PausableScaleAnimation createAnimation(long duration, float from, float to) {
        // Only X scales, from `from` to `to`, while Y stays at 1; the four-argument constructor
        // pivots at the top-left corner, so the view grows rightward.
        PausableScaleAnimation animation = new PausableScaleAnimation(from, to, 1, 1);
        animation.setInterpolator(this.getContext(), android.R.anim.linear_interpolator);
        animation.setDuration(duration);
        // Keeps the final scale after the end until clearAnimation is called.
        animation.setFillAfter(true);
        this.alphaView.setVisibility(View.VISIBLE);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                chronometer.reset();
                alphaView.setVisibility(View.INVISIBLE);
                alphaView.clearAnimation();
                updateElapsedText(chatMessage.getDuration());
                ChatLogger.log("CHAT", "onAnimationEnd");
                GalleryItemAudio.this.setStatus(PlaybackStatus.STOPPED);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {

                alphaView.setVisibility(View.VISIBLE);
            }
        });
        return animation;
    }

    public void setChatMessage(ChatMessage chatMessage) {
        this.chatMessage = chatMessage;
        // Shows the total length while idle; a null message throws here.
        this.updateElapsedText(this.chatMessage.getDuration());
    }


    /**
     * Formats milliseconds as zero-padded mm:ss into the chronometer; e.g. 125000 gives 2 minutes
     * and 5 seconds, "02:05". Minutes of 100 or more print with three digits.
     */
    private void updateElapsedText(long elapsed) {
        long minutes = elapsed / 60000;
        long seconds = (elapsed - (minutes * 60000)) / 1000;
        String secondsString;
        if (seconds < 10) {
            secondsString = "0";
        } else {
            secondsString = "";
        }
        String minutesString;
        if (minutes < 10) {
            minutesString = "0";
        } else {
            minutesString = "";
        }
        this.chronometer.setText(minutesString + minutes + ":" + secondsString + seconds);
    }

    public void setTapListener(ChatListeners.ChatTapListener tapListener) {
        this.tapListener = tapListener;
    }

    /**
     * ScaleAnimation whose progress can be held fixed by shifting its start time on each frame.
     */
    public class PausableScaleAnimation extends ScaleAnimation {

        private long startOffset = 0;
        private boolean running = false;

        public PausableScaleAnimation(float fromX, float toX, float fromY, float toY) {
            super(fromX, toX, fromY, toY);
        }

        @Override
        public boolean getTransformation(long currentTime, Transformation outTransformation) {
            // Mantiene fijo el progreso desplazando el tiempo de inicio
            if (running && startOffset == 0) {
                // Captured once per hold, as how far into the animation it is; e.g. started at
                // 1000 and held at 4000 gives 3000.
                startOffset = (currentTime - getStartTime());
            }
            // Each held frame moves the start so elapsed stays at the captured offset; e.g. at
            // 6000 the start becomes 3000. Once released, it continues from that shifted start.
            if (running)
                setStartTime(currentTime - startOffset);

            return super.getTransformation(currentTime, outTransformation);
        }

        public void resume() {
            // Zeroing the offset makes the next frame capture the current progress afresh.
            startOffset = 0;
            running = true;
        }

        public void pause() {
            running = false;
        }

    }

    private enum PlaybackStatus {PLAYING, STOPPED, PAUSED}
}
