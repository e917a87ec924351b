package com.drabenex.gamescommon.helper;

/**
 * The outcome of a store billing operation: the store's response code (0 is OK; 3 means billing
 * is unavailable, 6 an error, 7 an item already owned) and a message.
 */
public class ProductBillingResult {

    public static final int RESPONSE_OK = 0;

    private final int response;
    private final String message;

    public ProductBillingResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public int getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return response == RESPONSE_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "ProductBillingResult: " + message + " (" + response + ")";
    }
}
