/*
 * Builds the books adapter through getInstance_ and keeps the given context; rebind swaps that
 * context and reruns the initialisation step, which sets nothing.
 */
package com.drabenex.kingdoms.ui.userbooks;

import android.content.Context;

public final class BooksAdapter_
    extends BooksAdapter
{

    private Context context_;

    private BooksAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static BooksAdapter_ getInstance_(Context context) {
        return new BooksAdapter_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}
