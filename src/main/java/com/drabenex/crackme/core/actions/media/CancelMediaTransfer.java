package com.drabenex.crackme.core.actions.media;

import com.drabenex.crackme.core.domain.media.CancelableService;

import h.b.o_2;

import java.util.concurrent.Callable;

public class CancelMediaTransfer {

    private CancelableService cancelableService;

    public CancelMediaTransfer(CancelableService cancelableService) {
        this.cancelableService = cancelableService;
    }

    /**
     * Cancels the transfer for this message id. The Void type parameter means the returned value
     * carries no data.
     */
    private o_2<Void> cancelTransfer(String messageId) {
        cancelableService.cancel(messageId);
        return o_2.c();
    }

    public void execute(final String messageId) {
        o_2.a((Callable<o_2>) () -> cancelTransfer(messageId))
            .i();
    }

}
