/*
 * Builds the module around a context and resolves the interactor factory from that context at
 * construction time.
 */
package com.drabenex.kingdoms.ui.userbooks.popups.forceunlock;

import android.content.Context;

import com.drabenex.kingdoms.domain.dependencyinjection.BookInteractorFactory_;

public final class BookUnlockingPopupModule_
        extends BookUnlockingPopupModule {

    private Context context_;

    private BookUnlockingPopupModule_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Returns a new module on every call; nothing is cached between calls.
     */
    public static BookUnlockingPopupModule_ getInstance_(Context context) {
        return new BookUnlockingPopupModule_(context);
    }

    private void init_() {
        interactorFactory = BookInteractorFactory_.getInstance_(context_);
    }

    /**
     * Presenters already built keep the factory they were given; only presenters provided later
     * see the rebound one.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
