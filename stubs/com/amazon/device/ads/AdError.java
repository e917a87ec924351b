/*
 * Stand-in for the Amazon Publisher Services (APS/DTB) SDK, com.amazon.android:aps-sdk (no
 * registry serves it). Plain stand-in: no bidder is reachable from it, so every bid request
 * fails with "no fill" on the main thread. Members written from the callers in the project.
 */
package com.amazon.device.ads;

public class AdError {
    public enum ErrorCode { NO_ERROR, NETWORK_ERROR, NETWORK_TIMEOUT, NO_FILL, INTERNAL_ERROR, REQUEST_ERROR }

    private final ErrorCode code;
    private final String message;

    public AdError(ErrorCode code, String message) {
        this.code = code;
        this.message = message;
    }

    public ErrorCode getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
