/*
 * The activity looks up one message by the message id from its starting intent, and builds its
 * screen from what comes back. The repository lookup runs on the io scheduler, and its result is
 * delivered on the main thread so views can be touched. The message type decides the view: an
 * image attachment is loaded from its local path, and a video attachment makes the label start
 * VideoViewActivity with that path. The completion callback finishes the activity, and errors are
 * only printed.
 */
package com.drabenex.crackme.gallery;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drabenex.crackme.R;
import com.drabenex.crackme.core.domain.message.CrackMessage;
import com.drabenex.crackme.core.domain.message.factory.MessagesFactory;
import com.drabenex.crackme.reproduction.VideoViewActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Shows one media message of a conversation full screen (the chat opens it on a tap on a
 * downloaded attachment): an image as it is, a video to play.
 */
public class GalleryActivity extends AppCompatActivity {

    public static final String CONVERSATION_ID = "conversation_id";
    public static final String MESSAGE_ID = "message_id";

    private Disposable loading;

    public static Intent getIntent(Context context, String conversationId, String messageId) {
        return new Intent(context, GalleryActivity.class)
                .putExtra(CONVERSATION_ID, conversationId)
                .putExtra(MESSAGE_ID, messageId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crackme_gallery_activity);
        // The subscription is kept in loading so onDestroy can cancel a lookup that is still
        // running.
        loading = MessagesFactory.provideMessageRepository().find(getIntent().getStringExtra(MESSAGE_ID))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::show, Throwable::printStackTrace, this::finish);
    }

    private void show(CrackMessage message) {
        TextView label = findViewById(R.id.gallery_label);
        label.setText(message.getType());
        message.getFirstAttachment().ifPresent(attachment -> {
            // The only types handled are "image" and "video". Any other type, or a message with no
            // attachment, shows only the label text.
            if ("image".equals(message.getType())) {
                ((ImageView) findViewById(R.id.gallery_image)).setImageURI(Uri.parse(attachment.getLocalPath()));
            } else if ("video".equals(message.getType())) {
                label.setOnClickListener(view -> startActivity(new Intent(this, VideoViewActivity.class)
                        .putExtra(VideoViewActivity.VIDEO_PATH_KEY, attachment.getLocalPath())));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the pending callbacks, so show and finish are not called on an activity
        // that is being destroyed.
        loading.dispose();
        super.onDestroy();
    }
}
