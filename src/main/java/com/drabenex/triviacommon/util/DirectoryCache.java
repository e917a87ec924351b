/*
 * Keeps one shared list of device media files, newest first, loads it from the MediaStore on a
 * background thread and delivers it to one registered listener. The fetch methods hand over any
 * cached list at once and then call startLoad. startLoad reloads only when the media type differs,
 * nothing is stored yet, or the store is over a minute old. LoadListTask runs the query, stores
 * the result through storeList, and posts a DirectoryCacheAction back to the main thread. The
 * list, its load time and its type are static and shared by every instance, while the listener
 * belongs to each instance.
 */
package com.drabenex.triviacommon.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.format.DateUtils;

import com.drabenex.triviacommon.gallery.FileItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DirectoryCache {

    private final static String Q_CAMERA = "";

    /**
     * Only key 2 is ever read or written, so the map holds at most one list, and all instances
     * share it.
     */
    private static ConcurrentHashMap<Integer, List<FileItem>> cache = new ConcurrentHashMap<>();

    /**
     * Package-private so the action classes can read it; while it is null, results are dropped.
     */
    DirectoryCacheListener listener;
    private Context context;
    private static long lastLoadTime;
    /**
     * Holds 0 or 1. startLoad sets it when a load starts, and storeList sets it again when the
     * load ends.
     */
    private static int cachedMediaType;


    public DirectoryCache(Context context) {
        this.context = context;
    }

    public interface DirectoryCacheListener {

        void onLoadedList(List<FileItem> list);

        void onLoadedLatestFile(FileItem item);

    }

    public void addNewFileImage(String path) {
        // Rescans with the current cached type, so adding an image does not narrow a mixed list
        // down to images only.
        addFile(cachedMediaType, new FileItem(path, FileItem.MediaType.IMAGE));
    }

    public void addNewFileVideo(String path) {
        // Uses type 1 so that the reload brings back a list that includes videos.
        addFile(1, new FileItem(path, FileItem.MediaType.VIDEO));
    }

    // 0 loads images only, 1 loads images and videos
    public void fetchLatestImage() {
        loadLatest(0);
    }

    public void fetchLatestSupportMedia() {
        loadLatest(1);
    }

    public void fetchMediaPaths() {
        loadList(1);
    }

    public void fetchPicturePaths() {
        loadList(0);
    }

    /**
     * Returns image paths, newest taken first, leaving out any path that contains Documents; this
     * query does not touch the shared cache.
     */
    public ArrayList<String> getImagesPath() {
        String[] columns = {MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Images.ImageColumns.DATE_TAKEN};
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        return queryPaths(columns, uri);
    }

    public ArrayList<String> getVideosPath() {
        String[] columns = {MediaStore.Video.VideoColumns.DATA,
                MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Video.VideoColumns.DATE_TAKEN};
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        return queryPaths(columns, uri);
    }

    public void registerListener(DirectoryCacheListener listener) {
        this.listener = listener;
    }

    public void unregisterListener() {
        listener = null;
    }

    private void loadList(int type) {
        // A cached list is delivered at once, unless it holds videos and only pictures are asked
        // for. startLoad may then refresh it and call the listener a second time.
        List<FileItem> list = getCachedList();
        if (list != null && !(type == 0 && cachedMediaType == 1) && listener != null) {
            listener.onLoadedList(list);
        }
        DirectoryCacheAction callback = new CachedListAction(this);
        startLoad(type, callback);
    }

    @SuppressWarnings("unchecked")
    void storeList(int type, List<FileItem> list) {
        // This timestamp drives the one-minute freshness check in startLoad. The type is the one
        // the stored list was loaded for, so a load that ends after a later one of the other type
        // leaves the slot marked with the type it really holds.
        lastLoadTime = System.currentTimeMillis();
        cachedMediaType = type;
        cache.put(2, list);
    }

    // Reloads when the type changes, nothing is cached yet or the cache is older than a minute
    void startLoad(int type, DirectoryCacheAction callback) {
        // Example: if a type 1 list was stored 30 seconds ago, another type 1 request skips the
        // reload; the same request 90 seconds after storing starts a new thread.
        if (type != cachedMediaType || getCachedList() == null || System.currentTimeMillis() - lastLoadTime > DateUtils.MINUTE_IN_MILLIS) {
            // Set before the thread runs, so later type checks compare against the type now being
            // loaded rather than the one last stored.
            cachedMediaType = type;
            LoadListTask task = new LoadListTask(this, type, callback);
            // Each load gets its own thread. The callback reads the listener only when it runs, so
            // a listener unregistered in the meantime receives nothing.
            Thread thread = new Thread(task);
            thread.start();
        }
    }

    private void loadLatest(int type) {
        List<FileItem> list = getCachedList();
        // Delivers the first cached item at once; it is the newest because queries sort by date
        // added, descending. An empty list delivers nothing.
        if (list != null && !list.isEmpty() && listener != null) {
            listener.onLoadedLatestFile(list.get(0));
        }
        DirectoryCacheAction callback = new LatestFileAction(this);
        startLoad(type, callback);
    }

    private void addFile(int type, FileItem fileItem) {
        List<FileItem> list = getCachedList();
        // Prepends so the new file counts as newest before the scan finishes. When nothing is
        // cached yet, the file shows up only through the reload.
        if (list != null) {
            list.add(0, fileItem);
        }
        String path = fileItem.getPath();
        // Once the scan ends, ScanAddListener calls startLoad with a no-op action, which refreshes
        // the cache without calling the listener.
        ScanAddListener scanListener = new ScanAddListener(this, type);
        GalleryScanUtil.scanGallerySystem(context, path, scanListener);
    }

    @SuppressWarnings("unchecked")
    final List<FileItem> getCachedList() {
        // Null until the first load stores a list.
        return cache.get(2);
    }

    interface DirectoryCacheAction {

        void execute();
    }

    /**
     * Runs on the LoadListTask thread. It selects images, or images and videos for type 1, from
     * the Files table, with the most recently added first.
     */
    final List<FileItem> queryFiles(int mediaType) {
        String[] columns = new String[]{
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.DATE_ADDED,
                MediaStore.Files.FileColumns.MEDIA_TYPE};
        String selection = mediaTypeSelection(mediaType);
        Uri contentUri = MediaStore.Files.getContentUri("external");
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(contentUri, columns,
                selection, null, MediaStore.Files.FileColumns.DATE_ADDED + " DESC");

        return readCursor(cursor);
    }

    private List<FileItem> readCursor(Cursor cursor) {
        List<FileItem> fileList = new ArrayList<>();
        // A null cursor gives an empty list rather than null, so callers can call isEmpty on the
        // result.
        if (cursor == null)
            return fileList;
        while (cursor.moveToNext()) {
            // The Images DATA constant names the same _data column that the Files projection
            // requests.
            String path = cursor.getString(cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            FileItem.MediaType mediaType = FileItem.MediaType.IMAGE;
            int mediaTypeColumn = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE));
            // Every media type other than video maps to IMAGE.
            if (mediaTypeColumn == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)
                mediaType = FileItem.MediaType.VIDEO;
            FileItem item = new FileItem(path, mediaType);
            fileList.add(item);
        }
        cursor.close();
        return fileList;
    }

    private ArrayList<String> queryPaths(String[] columns, Uri uri) {
        // Excludes rows whose path contains Documents. Callers must put the path column first and
        // the date column third, as both callers do.
        String selection = Q_CAMERA + columns[0] + " NOT LIKE ?";
        String selectionArgs[] = {"%Documents%"};
        String orderBy = columns[2] + " DESC";
        ContentResolver contentResolver = context.getContentResolver();
        Cursor videoCursor = contentResolver.query(uri, columns,
                selection,
                selectionArgs,
                orderBy);

        ArrayList<String> paths = new ArrayList<>();
        while (videoCursor != null && videoCursor.moveToNext()) {
            paths.add(videoCursor.getString(videoCursor
                    .getColumnIndexOrThrow(columns[0])));
        }
        if (videoCursor != null) {
            videoCursor.close();
        }
        return paths;
    }

    /**
     * Type 1 matches image or video rows; any other value matches images only.
     */
    private String mediaTypeSelection(int mediaType) {
        String mediaTypeQuery;
        if (mediaType == 1) {
            mediaTypeQuery = Q_CAMERA + MediaStore.Files.FileColumns.MEDIA_TYPE + '=' + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                    + " OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + '=' + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
        } else {
            mediaTypeQuery = Q_CAMERA + MediaStore.Files.FileColumns.MEDIA_TYPE + '=' + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
        }
        return mediaTypeQuery;
    }

}
