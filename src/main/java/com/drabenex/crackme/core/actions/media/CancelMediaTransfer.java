/*
 * Cancels an in-flight media transfer by message id, passing the id to the injected
 * CancelableService when execute subscribes.
 */
package com.drabenex.crackme.core.actions.media;

import com.drabenex.crackme.core.domain.media.CancelableService;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

public class CancelMediaTransfer {

    private CancelableService cancelableService;

    public CancelMediaTransfer(CancelableService cancelableService) {
        this.cancelableService = cancelableService;
    }

    private Observable<Void> cancelTransfer(String messageId) {
        cancelableService.cancel(messageId);
        // fromCallable needs a non-null result, and this empty Observable is only emitted as an
        // item, never subscribed to.
        return Observable.empty();
    }

    public void execute(final String messageId) {
        // With no scheduler applied, cancel runs synchronously on the thread that calls execute.
        Observable.fromCallable((Callable<Observable>) () -> cancelTransfer(messageId))
            .subscribe();
    }

}
