/*
 * Receives transfer progress as the amount downloaded so far against the total.
 */
package com.drabenex.crackme.core.domain.media;

public interface ProgressListener {

    void update(long downloaded, long total);

}
