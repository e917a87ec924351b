package com.drabenex.tools.api.exception;

/**
 * Thrown before a request when the device has no network.
 */
public class NoInternetConnectionException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public NoInternetConnectionException() {
        super("No internet connection");
    }
}
