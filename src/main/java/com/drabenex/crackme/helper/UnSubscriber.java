package com.drabenex.crackme.helper;

import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Disposes a list of subscriptions, skipping the ones already disposed.
 */
public class UnSubscriber {

    public static void dispose(List<Disposable> disposables) {
        for (Disposable disposable : disposables) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }
}
