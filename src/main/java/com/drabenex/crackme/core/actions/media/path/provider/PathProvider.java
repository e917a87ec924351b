/*
 * Makes one new media file per call. GetFilePath keeps the implementations keyed by media type.
 */
package com.drabenex.crackme.core.actions.media.path.provider;

import java.io.File;
import java.io.IOException;

public interface PathProvider {
    File provideNewPath() throws IOException;
}
