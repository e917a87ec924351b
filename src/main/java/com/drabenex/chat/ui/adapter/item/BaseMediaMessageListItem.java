/*
 * Base for media rows: it finds the shared media buttons and a ViewFlipper, sends download, upload
 * and cancel clicks to the MediaActionListener with the bound message, and maps the download
 * status to the flipper child shown. The click handlers read the message field when pressed, so
 * every click acts on the message bound last. bind stores the message before setDownloadState and
 * the superclass run.
 */
package com.drabenex.chat.ui.adapter.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import com.drabenex.R;
import com.drabenex.chat.data.ChatMessage;
import com.drabenex.chat.ui.MediaActionListener;
import com.drabenex.chat.widget.BaseImageButton;
import com.drabenex.chat.widget.CircularProgressBarButton;
import com.drabenex.chat.widget.EndlessCircularProgressBarButton;

public class BaseMediaMessageListItem extends BaseMessageListItem {

    protected ViewFlipper buttonFlipper;
    protected BaseImageButton playButton;
    protected BaseImageButton pauseButton;
    protected BaseImageButton uploadButton;
    protected BaseImageButton downloadButton;
    protected CircularProgressBarButton cancelButton;
    protected EndlessCircularProgressBarButton endlessProgressButton;
    /**
     * Set with setListener; the click handlers call it without a null check, so it must be set
     * before any of these buttons is pressed.
     */
    protected MediaActionListener listener;

    protected ChatMessage message;

    public BaseMediaMessageListItem(Context context) {
        super(context);
    }

    public BaseMediaMessageListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(MediaActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initViews(Context context) {
        buttonFlipper = (ViewFlipper) findViewById(R.id.chat_button_media);
        playButton = (BaseImageButton) findViewById(R.id.media_play);
        pauseButton = (BaseImageButton) findViewById(R.id.media_pause);
        uploadButton = (BaseImageButton) findViewById(R.id.media_upload);
        downloadButton = (BaseImageButton) findViewById(R.id.media_download);
        cancelButton = (CircularProgressBarButton) findViewById(R.id.media_cancel);
        endlessProgressButton = (EndlessCircularProgressBarButton) findViewById(R.id.endless_circular);
        buttonFlipper = (ViewFlipper) findViewById(R.id.chat_button_media);

        // Listeners are attached once, here; because they read message at click time, a recycled
        // row needs no rewiring.
        downloadButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDownload(message);
            }
        });

        uploadButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onUpload(message);
            }
        });

        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel(message);
            }
        });

        endlessProgressButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel(message);
            }
        });

        // Called after these lookups; subclasses inflate their layout before calling up, so the
        // views already exist here.
        super.initViews(context);
    }

    @Override
    public void bind(ChatMessage message) {
        // Stored before setDownloadState, whose status 4 and 5 case reads message.getProgress().
        this.message = message;

        setDownloadState(this.message.getDownloadStatus());

        super.bind(message);

    }

    protected void setDownloadState(int downloadState) {
        // Made visible first; only the default case hides it again, and that case also covers
        // status 8, which subclasses show again.
        buttonFlipper.setVisibility(View.VISIBLE);
        switch (downloadState) {
            case 0:
            case 3:
            case 6:
                buttonFlipper.setDisplayedChild(6);
                break;
            case 1:
            case 2:
                buttonFlipper.setDisplayedChild(1);
                break;
            case 4:
            case 5:
                buttonFlipper.setDisplayedChild(0);
                // Porcentaje a grados
                cancelButton.setProgress((360 * message.getProgress()) / 100);
                break;
            case 7:
                buttonFlipper.setDisplayedChild(2);
                break;
            default:
                buttonFlipper.setDisplayedChild(5);
                buttonFlipper.setVisibility(View.GONE);
        }
    }

}
