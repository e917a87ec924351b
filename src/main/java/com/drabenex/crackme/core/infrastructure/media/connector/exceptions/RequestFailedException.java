/*
 * Unchecked error the media services throw for an unsuccessful HTTP response.
 */
package com.drabenex.crackme.core.infrastructure.media.connector.exceptions;

public class RequestFailedException extends RuntimeException {

    public RequestFailedException(String message) {
        super(message);
    }
}
