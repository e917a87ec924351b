/*
 * Context-holding subclass of the quote list; getInstance_ builds a new instance on every call,
 * and rebind swaps the stored context and re-runs init_ without touching the six quotes.
 */
package com.drabenex.kingdoms.domain;

import android.content.Context;

public final class CompanionQuotes_ extends CompanionQuotes {
    private Context context_;

    private CompanionQuotes_(Context context) {
        context_ = context;
        init_();
    }

    public static CompanionQuotes_ getInstance_(Context context) {
        return new CompanionQuotes_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}
