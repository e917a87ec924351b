/*
 * Feeds a RecyclerView grid of gallery entries and picks one of three holder kinds (image, camera
 * or video) from each item's type ordinal. Each holder fills a square grid cell and binds a path.
 * Image and video holders load previews with Glide. Each bind attaches a fresh click listener
 * built from the holder, which sees this adapter through its galleryAdapter field.
 * GalleryAdapterListener is how selections, camera taps and crop-preview requests leave the grid.
 * Selection is kept as a position plus the last selected view: selectItemView swaps the selected
 * flag between two views directly, while setSelectedItemPosition rebinds every cell.
 */
package com.drabenex.triviacommon.gallery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drabenex.triviacommon.R;
import com.drabenex.triviacommon.widget.SquareGridItem;

import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryItemViewHolder> {

    /**
     * Replaced by reference in setItems and never copied, so getItemCount and binding read
     * whatever list the caller last handed in.
     */
    private List<BaseGalleryItemType> items = new ArrayList<>();

    GalleryAdapterListener listener;
    /**
     * -1 means nothing is selected; since bound positions are 0 or more, no cell then matches in
     * onBindViewHolder.
     */
    int selectedItemPosition = -1;
    /**
     * The view last marked selected, either by binding the selected position or by selectItemView;
     * selectItemView clears its flag before moving the selection.
     */
    private View selectedView = null;

    public GalleryAdapter() {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public int getItemSelectedPosition() {
        return selectedItemPosition;
    }

    @Override
    public int getItemViewType(final int position) {
        // The enum ordinal doubles as the RecyclerView view type and is turned back into the enum
        // by fromOrdinal in onCreateViewHolder, so both sides must use the same enum.
        return items.get(position).getType().ordinal();
    }

    public void setGalleryAdapterListener(final GalleryAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Every cell is rebound, because the whole list may have changed.
     */
    public void setItems(final List<BaseGalleryItemType> data) {
        this.items = data;
        notifyDataSetChanged();
    }

    public void setSelectedItemPosition(final int pos) {
        this.selectedItemPosition = pos;
        // A full rebind is needed so the old and new cells both get their selected flag recomputed
        // in bind.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final GalleryItemViewHolder holder, final int position) {
        if (selectedItemPosition == position) {
            selectedView = holder.itemView;
        }
        // Holders are recycled, so the selected flag is passed on every bind rather than kept in
        // the holder.
        holder.bind(items.get(position).path, selectedItemPosition == position);
    }

    @Override
    public GalleryItemViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        switch (BaseGalleryItemType.GalleryItemTypeEnum.fromOrdinal(viewType)) {
            case IMAGE:
                return new ImageItemViewHolder(viewGroup.getContext());
            case CAMERA:
                return new CameraItemViewHolder(viewGroup.getContext());
            // Any type other than IMAGE or CAMERA gets a video holder.
            default:
                return new VideoItemViewHolder(viewGroup.getContext());
        }
    }

    /**
     * Updates the selection in place without a rebind: the previous view is unflagged and the
     * tapped view is flagged. The position is stored, so later binds keep the same cell selected.
     */
    final void selectItemView(final View view, final int position) {
        if (selectedView != null) {
            selectedView.setSelected(false);
        }
        selectedView = view;
        selectedItemPosition = position;
        view.setSelected(true);
    }

    protected class ImageItemViewHolder extends GalleryItemViewHolder {
        // The adapter this holder belongs to, read by the item click listeners.
        final GalleryAdapter galleryAdapter = GalleryAdapter.this;


        public ImageItemViewHolder(final Context context) {
            super(new SquareGridItem(context, R.layout.gallery_item));
            previewImage = (ImageView) itemView.findViewById(R.id.preview);
            // One Glide request manager per holder, tied to the preview's context and reused
            // across binds.
            glideRequests = Glide.with(previewImage.getContext());
            isVideoIcon = (ImageView) itemView.findViewById(R.id.is_video);
        }

        @Override
        public void bind(final String path, final boolean holderSelected) {
            itemView.setSelected(holderSelected);
            // The layout is shared with video items, so the video badge has to be hidden
            // explicitly on every bind of a recycled view.
            isVideoIcon.setVisibility(View.GONE);
            glideRequests.load(path)
                    .apply(RequestOptions.centerCropTransform())
                    .into(previewImage);
            // A new listener is made on each bind so that it carries the path of the item now
            // shown in this recycled view.
            itemView.setOnClickListener(new ImageItemClickListener(this, path));
        }
    }

    protected class CameraItemViewHolder extends GalleryItemViewHolder {
        final GalleryAdapter galleryAdapter = GalleryAdapter.this;


        public CameraItemViewHolder(final Context context) {
            super(new SquareGridItem(context, R.layout.gallery_item));
            checkbox = (ImageView) itemView.findViewById(R.id.checkbox);
            isVideoIcon = (ImageView) itemView.findViewById(R.id.is_video);
            isCameraIcon = (ImageView) itemView.findViewById(R.id.is_camera);
        }

        @Override
        public void bind(final String path, final boolean holderSelected) {
            // The camera cell shows no preview and ignores the path; it only switches the badges
            // to show the camera icon.
            isVideoIcon.setVisibility(View.GONE);
            checkbox.setVisibility(View.GONE);
            isCameraIcon.setVisibility(View.VISIBLE);
            itemView.setOnClickListener(new CameraItemClickListener(this));
        }
    }

    protected class VideoItemViewHolder extends GalleryItemViewHolder {
        final GalleryAdapter galleryAdapter = GalleryAdapter.this;


        public VideoItemViewHolder(final Context context) {
            super(new SquareGridItem(context, R.layout.gallery_item));
            previewImage = (ImageView) itemView.findViewById(R.id.preview);
            glideRequests = Glide.with(previewImage.getContext());
            isVideoIcon = (ImageView) itemView.findViewById(R.id.is_video);
        }

        @Override
        public void bind(final String path, final boolean holderSelected) {
            itemView.setSelected(holderSelected);
            isVideoIcon.setVisibility(View.VISIBLE);
            // Unlike image cells, no center-crop transform is applied to video thumbnails.
            glideRequests.load(path).into(previewImage);
            itemView.setOnClickListener(new VideoItemClickListener(this, path));
        }
    }

    public GalleryAdapter(final List<BaseGalleryItemType> items) {
        this.items = items;
    }

    public interface GalleryAdapterListener {

        void onVideoSelectedFromGalleryEvent(int position);

        void onImageSelectedFromGalleryEvent(int position);

        void onCameraItemClick();

        /**
         * GalleryFragment implements this: the flag chooses between its video and image preview
         * paths.
         */
        void loadMediaToCropPreview(String path, boolean isVideo);
    }
}
