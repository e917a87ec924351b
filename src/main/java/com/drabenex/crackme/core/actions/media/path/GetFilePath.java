/*
 * Picks the PathProvider registered for a media type and asks it for a new file when the Single is
 * subscribed.
 */
package com.drabenex.crackme.core.actions.media.path;

import com.drabenex.crackme.core.actions.media.path.provider.PathProvider;

import java.io.File;
import java.util.Map;

import io.reactivex.Single;

/**
 * A new file for a media type ("image", "video" or "audio").
 */
public class GetFilePath {

    private final Map<String, PathProvider> pathProviders;

    public GetFilePath(Map<String, PathProvider> pathProviders) {
        this.pathProviders = pathProviders;
    }

    public Single<File> execute(String type) {
        // The lookup runs inside the callable, so an unknown type's NullPointerException or the
        // provider's IOException arrives as a Single error.
        return Single.fromCallable(() -> pathProviders.get(type).provideNewPath());
    }
}
