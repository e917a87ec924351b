/*
 * Video message row built on the image row. It adds a length label and sends play clicks to a
 * VideoMessageListener with the bound message, doing nothing while no listener is set. It also
 * changes the download-state mapping so that status 8 shows the flipper at child 3 instead of
 * hiding it.
 */
package com.drabenex.chat.ui.adapter.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.drabenex.R;
import com.drabenex.chat.data.ChatMessage;
import com.drabenex.chat.ui.VideoMessageListener;

public class BaseVideoMessageListItem extends BaseImageMessageListItem {

    protected TextView lengthView;
    protected VideoMessageListener videoListener;

    public BaseVideoMessageListItem(Context context) {
        super(context);
    }

    public BaseVideoMessageListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoListener(VideoMessageListener listener) {
        this.videoListener = listener;
    }

    @Override
    protected void initViews(Context context) {
        super.initViews(context);

        lengthView = (TextView) findViewById(R.id.info_video_length);

        // Attached once; message is read at click time, so it always refers to the latest bind.
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoListener != null)
                    videoListener.onPlayVideo(message);
            }
        });
    }

    @Override
    public void bind(ChatMessage message) {
        super.bind(message);
        // Runs after super.bind, which stores this.message.
        lengthView.setText(formatDuration(this.message.getDuration()));
    }

    private String formatDuration(long millis) {
        // Hours are shown only when present, e.g. 3725000 ms is 1 h 2 min 5 s and shows "1:02:05".
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        seconds = seconds - (hours * 3600);
        long minutes = seconds / 60;
        seconds = seconds - (minutes * 60);
        // Minutes and seconds are always two digits: 65000 ms shows "01:05".
        String minutesAndSeconds = String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
        return hours > 0 ? hours + ":" + minutesAndSeconds : minutesAndSeconds;
    }

    @Override
    protected void setDownloadState(int downloadState) {
        super.setDownloadState(downloadState);

        // The base mapping hides the flipper for status 8, so it is shown again here.
        if (downloadState == 8) {
            buttonFlipper.setVisibility(View.VISIBLE);
            buttonFlipper.setDisplayedChild(3);
        }
    }
}
