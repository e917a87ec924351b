/*
 * Shows pictures, or pictures and videos, listed by a DirectoryCache in a grid backed by
 * GalleryAdapter. onCreateView creates the cache and registers for its results. onViewCreated
 * builds the adapter, restores or presets the selection and requests either picture paths or media
 * paths. onLoadedList turns the returned FileItems into image and video items for the adapter.
 * Adapter events pass through a GalleryPageListenerForwarder to the listener set by the owner, and
 * the video flag and selected position survive recreation through saved state.
 */
package com.drabenex.triviacommon.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.drabenex.triviacommon.R;
import com.drabenex.triviacommon.util.DirectoryCache;
import com.drabenex.triviacommon.widget.CustomGridView;

import java.util.ArrayList;
import java.util.List;

public class GalleryPage extends Fragment implements DirectoryCache.DirectoryCacheListener {
    private GalleryAdapter adapter;

    protected CustomGridView gridView;
    private DirectoryCache directoryCache;

    protected GalleryAdapter.GalleryAdapterListener galleryAdapterListener;

    private boolean showVideo = false;
    private boolean selectFirstItemOnInit = false;



    /**
     * Returns -1 until onViewCreated has created the adapter.
     */
    public int getItemSelectedPosition() {
        int result = -1;
        if (adapter != null) {
            result = adapter.getItemSelectedPosition();
        }
        return result;
    }

    /**
     * Inner item types that only carry a file path and report IMAGE or VIDEO to the adapter.
     */
    public class ImageItemType extends BaseGalleryItemType {

        public ImageItemType(String path) {
            this.path = path;
        }

        @Override
        public GalleryItemTypeEnum getType() {
            return GalleryItemTypeEnum.IMAGE;
        }
    }

    public class VideoItemType extends BaseGalleryItemType {

        public VideoItemType(String path) {
            this.path = path;
        }

        @Override
        public GalleryItemTypeEnum getType() {
            return GalleryItemTypeEnum.VIDEO;
        }
    }

    public void setFirstItemSelectedOnInit() {
        selectFirstItemOnInit = true;
    }

    @Override
    public void onLoadedLatestFile(FileItem fileItem) {
        //no-op
    }

    /**
     * Any item whose media type is not IMAGE becomes a video item. Order is kept, and the new list
     * replaces the adapter's items.
     */
    @Override
    public void onLoadedList(List<FileItem> itemsList) {
        List<BaseGalleryItemType> galleryItems = new ArrayList<>();

        for (FileItem item : itemsList) {
            if (item.getMediaType() == FileItem.MediaType.IMAGE) {
                galleryItems.add(new ImageItemType(item.getPath()));
            } else {
                galleryItems.add(new VideoItemType(item.getPath()));
            }
        }

        adapter.setItems(galleryItems);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the video flag is restored here; the saved selection is read in onViewCreated.
        if (savedInstanceState != null) {
            showVideo = savedInstanceState.getBoolean("show_video_camera", false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Created with the view and unregistered in onDestroyView, so results arrive only while
        // the view exists.
        directoryCache = new DirectoryCache(getContext());
        directoryCache.registerListener(this);
        gridView = new CustomGridView(getContext());

        return gridView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        directoryCache.unregisterListener();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("show_video_camera", showVideo);
        int selectedPosition = getItemSelectedPosition();
        // The position is written only when something is selected, so onViewCreated can tell a
        // saved selection from none by whether the key is present.
        if (selectedPosition > -1) {
            outState.putInt("item_selected_position", selectedPosition);
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        gridView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray_stroke));
        gridView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.gridview_item_margin), 0, 0);
        adapter = new GalleryAdapter();
        // The forwarder reads galleryAdapterListener at each event, so a listener set after this
        // point still receives events.
        adapter.setGalleryAdapterListener(new GalleryPageListenerForwarder(this));

        // A saved selection takes precedence over the select-first request.
        if (savedInstanceState != null && savedInstanceState.containsKey("item_selected_position")) {
            adapter.setSelectedItemPosition(savedInstanceState.getInt("item_selected_position"));
        } else if (selectFirstItemOnInit) {
            adapter.setSelectedItemPosition(0);
        }

        gridView.setAdapter(adapter);
        if(showVideo) {
            directoryCache.fetchMediaPaths();
        } else {
            directoryCache.fetchPicturePaths();
        }
    }

    /**
     * Does nothing before the view exists; otherwise repeats the fetch that matches the current
     * video flag.
     */
    public void refreshData() {
        if (adapter != null) {
            if(showVideo) {
                directoryCache.fetchMediaPaths();
            } else {
                directoryCache.fetchPicturePaths();
            }
        }
    }


    public void setGalleryAdapterListener(GalleryAdapter.GalleryAdapterListener galleryAdapterListener) {
        this.galleryAdapterListener = galleryAdapterListener;
    }

    /**
     * Before the adapter exists, only position 0 is remembered, through the select-first flag; any
     * other position is dropped.
     */
    public void setItemSelected(int position) {
        if (adapter != null) {
            adapter.setSelectedItemPosition(position);
        } else if (position == 0) {
            setFirstItemSelectedOnInit();
        }
    }

    /**
     * Read at the next fetch, in onViewCreated or refreshData.
     */
    public void setShowVideo(boolean showVideo) {
        this.showVideo = showVideo;
    }
}
