/*
 * An image view for chat attachments that sizes itself to the screen width minus chat padding,
 * then loads either a local file or a base64 thumbnail through Glide. populate is the entry point
 * and skips all work when it receives an equal model. Otherwise it resizes first and loads second,
 * because the thumbnail load reads the width and height that the resize stores.
 */
package com.drabenex.crackme.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drabenex.crackme.R;
import com.drabenex.crackme.chat.model.AttachmentViewModel;

public class AttachmentView extends AppCompatImageView {

    public static final int CHAT_MESSAGE_PADDING_MULTIPLIER = 2;

    private int width;
    private int height;
    private AttachmentViewModel attachmentModel;

    public AttachmentView(Context context) {
        super(context);
    }

    public AttachmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AttachmentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Clears the current bitmap so the old image does not show at the new size while loading.
     * Layout params must already be set, since their fields are written directly.
     */
    private void updateLayoutSize(AttachmentViewModel attachmentViewModel) {

        this.width = getAvailableWidth();
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        setImageBitmap(null);

        layoutParams.width = width;

        // Landscape attachments take half the height of square ones
        if (attachmentViewModel.isLandscape()) {
            // Example: with a width of 1000 px, a landscape attachment is 1000 x 500 and any other
            // is 1000 x 1000. For odd widths, integer division drops the half pixel.
            layoutParams.height = width / 2;
            this.height = width / 2;
        } else {
            this.height = width;
            layoutParams.height = width;
        }

        setLayoutParams(layoutParams);
    }

    private byte[] decodeThumbnail(AttachmentViewModel attachmentViewModel) {
        return Base64.decode(attachmentViewModel.getThumbnail(), Base64.DEFAULT);
    }

    private void loadImage(AttachmentViewModel attachmentViewModel) {
        if (attachmentViewModel.hasLocalPath()) {
            loadLocalImage(attachmentViewModel);
        } else {
            loadThumbnailImage(attachmentViewModel);
        }
    }

    /**
     * The thumbnail is decoded from base64, then center-cropped to exactly the stored width and
     * height. Local images skip the override and are sized by Glide from the view.
     */
    private void loadThumbnailImage(AttachmentViewModel attachmentViewModel) {
        RequestOptions requestOptions = new RequestOptions()
                .dontAnimate()
                .centerCrop()
                .override(width, height);

        Glide.with(getContext())
                .load(decodeThumbnail(attachmentViewModel))
                .apply(requestOptions)
                .into(this);
    }

    private void loadLocalImage(AttachmentViewModel attachmentViewModel) {
        RequestOptions requestOptions = new RequestOptions()
                .dontAnimate()
                .centerCrop();

        Glide.with(getContext())
                .load(attachmentViewModel.getLocalPath())
                .apply(requestOptions)
                .into(this);
    }

    public void populate(AttachmentViewModel attachmentViewModel) {
        // Equality with the current model returns early, so rebinding the same item does not reset
        // the image. The argument must be non-null, since equals is called on it.
        if (attachmentViewModel.equals(this.attachmentModel)) {
            return;
        }
        this.attachmentModel = attachmentViewModel;

        updateLayoutSize(attachmentViewModel);

        loadImage(attachmentViewModel);
    }

    /**
     * Example: a 1080 px screen, 16 px side padding and a 48 px left blank give 1080 - 32 - 48 =
     * 1000 px.
     */
    private int getAvailableWidth() {
        return getResources().getDisplayMetrics().widthPixels
                - getResources().getDimensionPixelSize(R.dimen.chat_message_side_padding) * CHAT_MESSAGE_PADDING_MULTIPLIER
                - getResources().getDimensionPixelSize(R.dimen.chat_message_out_left_blank_size);
    }
}
