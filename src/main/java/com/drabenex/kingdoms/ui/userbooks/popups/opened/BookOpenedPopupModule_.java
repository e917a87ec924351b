/*
 * Module variant that holds a context. getInstance_ makes a new instance on every call, rather
 * than returning a shared one, and rebind replaces the context. The init hook is empty, so neither
 * construction nor rebinding does anything more.
 */
package com.drabenex.kingdoms.ui.userbooks.popups.opened;

import android.content.Context;

public final class BookOpenedPopupModule_ extends BookOpenedPopupModule {

    private Context context;

    private BookOpenedPopupModule_(Context context_) {
        this.context = context_;
        init();
    }

    public static BookOpenedPopupModule_ getInstance_(Context context) {
        return new BookOpenedPopupModule_(context);
    }

    public void rebind(Context context) {
        this.context = context;
        init();
    }

    private void init() {
    }

}
