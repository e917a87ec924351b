/*
 * Declares cancelling an ongoing media operation identified by its media id.
 */
package com.drabenex.crackme.core.domain.media;

public interface CancelableService {

    void cancel(String mediaId);

}
