package com.drabenex.triviacommon.gallery;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

/**
 * Base for the gallery grid holders: each subclass assigns only the views its cell uses, and the
 * rest stay null.
 */
public abstract class GalleryItemViewHolder extends RecyclerView.ViewHolder {

    protected ImageView previewImage;
    protected ImageView checkbox;
    protected ImageView isVideoIcon;
    protected ImageView isCameraIcon;
    protected RequestManager glideRequests;

    public GalleryItemViewHolder(View view) {
        super(view);
    }

    /**
     * Called on every bind of a recycled holder, so each subclass must reset every view it
     * touches.
     */
    public abstract void bind(String path, boolean isSelected);

}
