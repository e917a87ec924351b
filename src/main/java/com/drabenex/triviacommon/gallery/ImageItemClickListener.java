/*
 * Handles a tap on a gallery image. It marks the tapped view as selected in the adapter, loads the
 * path captured at bind time into the crop preview as an image, and then reports the selection.
 */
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
        // Without an adapter listener the tap does nothing, not even selection. The position
        // reported is read from the adapter after selectItemView has run.
        if (holder.galleryAdapter.listener != null) {
            holder.galleryAdapter.selectItemView(holder.itemView, holder.getLayoutPosition());
            holder.galleryAdapter.listener.loadMediaToCropPreview(path, false);
            holder.galleryAdapter.listener.onImageSelectedFromGalleryEvent(holder.galleryAdapter.selectedItemPosition);
        }
    }
}
