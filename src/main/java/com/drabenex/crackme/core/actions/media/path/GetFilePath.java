package com.drabenex.crackme.core.actions.media.path;

import com.drabenex.crackme.core.actions.media.path.provider.PathProvider;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * A new file for a media type ("image", "video" or "audio").
 */
public class GetFilePath {

    private final Map<String, PathProvider> pathProviders;

    public GetFilePath(Map<String, PathProvider> pathProviders) {
        this.pathProviders = pathProviders;
    }

    public File execute(String type) throws IOException {
        return pathProviders.get(type).provideNewPath();
    }
}
