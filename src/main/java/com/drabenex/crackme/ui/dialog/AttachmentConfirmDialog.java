/*
 * The three factory methods all go through create, which puts the media uri, title, gallery flag
 * and video flag into the fragment arguments. onCreateView reads every value back from those
 * arguments, so a recreated dialog rebuilds the same view. The two callbacks are held only in
 * fields. An image is shown in the preview, and a video instead gets a play button that passes the
 * uri's path to OnPlay. Send passes a copy of the arguments to OnAccept and then dismisses; Cancel
 * only dismisses.
 */
package com.drabenex.crackme.ui.dialog;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.drabenex.crackme.R;

/**
 * Shows a photo or video about to be sent, with the conversation's title; Send hands on a bundle
 * with the file ("file_path") and whether it came from the gallery ("from_gallery"). A video can be
 * played first. The callbacks are set again by the chat after the dialog is restored.
 */
public class AttachmentConfirmDialog extends DialogFragment {

    /**
     * This key holds the Uri as a Parcelable, both in the arguments and in the bundle OnAccept
     * receives, not a String path.
     */
    public static final String FILE_PATH = "file_path";
    public static final String FROM_GALLERY = "from_gallery";
    private static final String TITLE = "title";
    /**
     * These keys are private to the dialog, but they still travel in the bundle that Send copies
     * to OnAccept.
     */
    private static final String VIDEO = "video";

    private OnAccept onAccept;
    private OnPlay onPlay;
    private TextView title;

    public static AttachmentConfirmDialog newInstance(Uri imageUri, String title, OnAccept onAccept) {
        return create(imageUri, title, false, false, onAccept, null);
    }

    public static AttachmentConfirmDialog newInstanceFromGallery(Uri imageUri, String title, OnAccept onAccept) {
        return create(imageUri, title, true, false, onAccept, null);
    }

    public static AttachmentConfirmDialog newInstanceFromVideo(Uri videoUri, String title, OnAccept onAccept, OnPlay onPlay) {
        return create(videoUri, title, false, true, onAccept, onPlay);
    }

    /**
     * This is the only place arguments are built. newInstance and newInstanceFromGallery differ
     * only in the gallery flag, and neither passes an OnPlay.
     */
    private static AttachmentConfirmDialog create(Uri uri, String title, boolean fromGallery, boolean video, OnAccept onAccept, OnPlay onPlay) {
        AttachmentConfirmDialog dialog = new AttachmentConfirmDialog();
        Bundle arguments = new Bundle();
        arguments.putParcelable(FILE_PATH, uri);
        arguments.putBoolean(FROM_GALLERY, fromGallery);
        arguments.putBoolean(VIDEO, video);
        arguments.putString(TITLE, title);
        dialog.setArguments(arguments);
        dialog.onAccept = onAccept;
        dialog.onPlay = onPlay;
        return dialog;
    }

    public void setOnAccept(OnAccept onAccept) {
        this.onAccept = onAccept;
    }

    public void setOnPlay(OnPlay onPlay) {
        this.onPlay = onPlay;
    }

    /**
     * Writing the title into the arguments keeps it after recreation. The text view is updated
     * only once onCreateView has set the title field.
     */
    public void updateTitle(String conversationTitle) {
        getArguments().putString(TITLE, conversationTitle);
        if (title != null) {
            title.setText(conversationTitle);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), R.style.ChatDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chat_attachment_confirm_dialog, container, false);
        Uri uri = getArguments().getParcelable(FILE_PATH);
        boolean video = getArguments().getBoolean(VIDEO);
        title = view.findViewById(R.id.attachment_confirm_title);
        title.setText(getArguments().getString(TITLE));
        ImageView preview = view.findViewById(R.id.attachment_confirm_preview);
        // For a video, the preview keeps whatever the layout defines; only an image is loaded from
        // the uri.
        if (!video) {
            preview.setImageURI(uri);
        }
        View play = view.findViewById(R.id.attachment_confirm_play);
        play.setVisibility(video ? View.VISIBLE : View.GONE);
        // The listener is attached even when the button is hidden. It reads onPlay at click time,
        // so a callback set after the view was built still fires.
        play.setOnClickListener(button -> {
            if (onPlay != null) {
                onPlay.onPlay(uri.getPath());
            }
        });
        view.findViewById(R.id.attachment_confirm_send).setOnClickListener(button -> {
            if (onAccept != null) {
                // A copy is passed, so the receiver cannot change this dialog's arguments. dismiss
                // runs whether or not a callback is set.
                onAccept.onAccept(new Bundle(getArguments()));
            }
            dismiss();
        });
        view.findViewById(R.id.attachment_confirm_cancel).setOnClickListener(button -> dismiss());
        return view;
    }

    /**
     * The bundle holds FILE_PATH as a Uri and the boolean FROM_GALLERY, plus the title and video
     * entries.
     */
    public interface OnAccept {
        void onAccept(Bundle bundle);
    }

    public interface OnPlay {
        void onPlay(String videoPath);
    }
}
