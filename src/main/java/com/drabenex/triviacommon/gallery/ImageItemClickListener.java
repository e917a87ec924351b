package com.drabenex.triviacommon.gallery;

import android.view.View;

class ImageItemClickListener implements View.OnClickListener {

    final GalleryAdapter.ImageItemViewHolder holder;
    final String path;

    ImageItemClickListener(GalleryAdapter.ImageItemViewHolder holder, String path) {
        this.holder = holder;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        if (holder.galleryAdapter.galleryAdapterListener != null) {
            // Selecting first means the event below reports the new itemSelectedPosition. Without
            // a listener the tap does not even select.
            holder.galleryAdapter.selectItem(holder.itemView, holder.getLayoutPosition());
            holder.galleryAdapter.galleryAdapterListener.loadMediaToCropPreview(path, false);
            holder.galleryAdapter.galleryAdapterListener.onImageSelectedFromGalleryEvent(holder.galleryAdapter.itemSelectedPosition);
        }
    }
}
