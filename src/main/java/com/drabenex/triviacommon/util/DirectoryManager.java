/*
 * Builds File paths for new photos, videos, project files and crop images, named with a prefix and
 * either a timestamp in seconds or a project name. Picture and movie folders under public storage,
 * named after the app label, are resolved on first use and kept in fields. When external storage
 * is not mounted, files go into the app's internal files directory instead. Apart from
 * getCropImageFile and the creation of folders, it only builds paths and creates no files.
 */
package com.drabenex.triviacommon.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class DirectoryManager {

    private File picturesDir;
    private File moviesDir;
    private Context context;
    private String folderName;

    public DirectoryManager(Context context) {
        this.context = context;
        // The app's label string becomes the subfolder name under the public Pictures and Movies
        // directories.
        folderName = context.getString(context.getApplicationInfo().labelRes);
    }

    public File getNewImageProjectFile(String projectName) {
        initPicturesDir();
        return newProjectFile(projectName, picturesDir, ".png");
    }

    public File getNewVideoProjectFile(String projectName) {
        initMoviesDir();
        return newProjectFile(projectName, moviesDir, ".mp4");
    }

    public boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    private File newProjectFile(String projectName, File dir, String extension) {
        // A null or empty name falls back to the timestamp, which gives names such as PROJECT_
        // followed by the current seconds and .png.
        String name = TextUtils.isEmpty(projectName) ? timestampName() : projectName;
        return new File(dir,
                "PROJECT_" + name + extension);
    }

    private void initMoviesDir() {
        moviesDir = resolveDir(moviesDir, Environment.DIRECTORY_MOVIES);
    }

    private String timestampName() {
        // Uses seconds, not milliseconds, so two calls within the same second produce the same
        // name.
        return Long.valueOf(System.currentTimeMillis() / 1000L).toString();
    }


    public File getCropImageFile() throws IOException {
        File cropImage = new File(context.getFilesDir(), "CROP.png");
        // Creates the file only if it is missing; because the name is fixed, every call returns
        // the same file.
        if (!cropImage.exists()) {
            cropImage.createNewFile();
        }
        return cropImage;
    }

    public File getCropTempImageFile(String basePath) {
        return new File(context.getFilesDir(), "CROP_" + basePath + ".png");
    }

    public File getCropTempVideoFile() {
        initMoviesDir();
        return new File(moviesDir, "CROP_TEMP_" + timestampName() + ".mp4");
    }

    public File getNewImageProjectFile() {
        return getNewImageProjectFile(null);
    }

    public File getNewPhotoFile() {
        initPicturesDir();
        return new File(picturesDir,
                "IMG_" + timestampName() + ".png");
    }

    public File getNewVideoFile() {
        initMoviesDir();
        return new File(moviesDir,
                "VIDEO_" + timestampName() + ".mp4");
    }

    public File getNewVideoProjectFile() {
        return getNewVideoProjectFile(null);
    }

    private void initPicturesDir() {
        picturesDir = resolveDir(picturesDir, Environment.DIRECTORY_PICTURES);
    }

    // Falls back to the app's internal files dir when external storage is unavailable
    private File resolveDir(File dir, String type) {
        // A resolved directory is reused only while storage is writable. Otherwise it is resolved
        // again, and kept only if it still exists.
        if (dir == null || !isExternalStorageWritable()) {
            if (isExternalStorageWritable()) {
                dir = new File(Environment.getExternalStoragePublicDirectory(type), folderName);
                if (!dir.mkdirs()) {
                    Log.e(DirectoryManager.class.getSimpleName(), "Directory not created");
                }
            }
            // Covers a failed mkdirs as well as unmounted storage.
            if (dir == null || !dir.exists()) {
                dir = context.getFilesDir();
            }
        }
        return dir;
    }


}
