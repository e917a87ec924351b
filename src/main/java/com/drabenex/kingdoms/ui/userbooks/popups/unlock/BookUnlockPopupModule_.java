/*
 * Module variant that keeps a context. getInstance_ returns a new instance on every call, and
 * rebind swaps the context. The init hook is empty, so construction and rebinding do nothing else.
 */
package com.drabenex.kingdoms.ui.userbooks.popups.unlock;

import android.content.Context;

public final class BookUnlockPopupModule_ extends BookUnlockPopupModule {

    private Context context;

    private BookUnlockPopupModule_(Context context_) {
        this.context = context_;
        init();
    }

    public static BookUnlockPopupModule_ getInstance_(Context context) {
        return new BookUnlockPopupModule_(context);
    }

    public void rebind(Context context) {
        this.context = context;
        init();
    }

    private void init() {
    }

}
