package com.drabenex.gamescommon.dashboard.impl.banner;

import android.content.Context;

import java.io.File;

/**
 * A folder of the app's private files that keeps downloaded images, "banners" for instance.
 */
public class ResourceFolder {

    private final File directory;

    public ResourceFolder(Context context, String name) {
        directory = new File(context.getFilesDir(), name);
        directory.mkdirs();
    }

    public File getDirectory() {
        return directory;
    }
}
