/*
 * Unchecked error the media services throw when a transfer's call was cancelled.
 */
package com.drabenex.crackme.core.infrastructure.media.connector.exceptions;

public class RequestCancelledException extends RuntimeException {

    public RequestCancelledException(String message) {
        super(message);
    }
}
