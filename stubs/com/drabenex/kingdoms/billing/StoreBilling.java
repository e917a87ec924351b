package com.drabenex.kingdoms.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the store's in-app billing service (the billing SDK behind real-money purchases;
 * no store runs here). A purchase flow answers unpaid (the user cancelled) unless a test's own call
 * to setNextPurchaseResponse says otherwise, for that one purchase only. It keeps no key and checks
 * none: whether a purchase is paid is only what this service answers.
 */
public final class StoreBilling {

    public static final int RESPONSE_OK = 0;
    public static final int RESPONSE_USER_CANCELED = 1;

    /**
     * Hears the outcome of one purchase flow.
     */
    public interface PurchaseListener {
        void onPurchaseFinished(int response, String message, String sku);
    }

    private static final StoreBilling INSTANCE = new StoreBilling();

    private int nextPurchaseResponse = RESPONSE_USER_CANCELED;

    private StoreBilling() {
    }

    public static StoreBilling getInstance() {
        return INSTANCE;
    }

    /**
     * Only a test calls this: the answer of the next purchase flow.
     */
    public synchronized void setNextPurchaseResponse(int response) {
        nextPurchaseResponse = response;
    }

    /**
     * Starts the purchase of a product; the listener hears the answer on the main thread.
     */
    public void launchPurchaseFlow(Activity activity, final String sku, int requestCode, final PurchaseListener listener) {
        final int response;
        synchronized (this) {
            response = nextPurchaseResponse;
            nextPurchaseResponse = RESPONSE_USER_CANCELED;
        }
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onPurchaseFinished(response, response == RESPONSE_OK ? "Purchased" : "User cancelled", sku));
    }

    /**
     * The purchase screen's result: this service shows no screen, so no result is its own.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
