/*
 * Module subclass created per context through getInstance_; the constructor and rebind both store
 * the context and run setup.
 */
package com.drabenex.kingdoms.ui.usercompanions.popups.purchaseskin;

import android.content.Context;

public final class CompanionPurchaseSkinPopupModule_
    extends CompanionPurchaseSkinPopupModule
{

    private Context context_;

    private CompanionPurchaseSkinPopupModule_(Context context) {
        context_ = context;
        setup();
    }

    /**
     * Returns a new instance on every call rather than a shared one.
     */
    public static CompanionPurchaseSkinPopupModule_ getInstance_(Context context) {
        return new CompanionPurchaseSkinPopupModule_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        setup();
    }

    private void setup() {
    }

}
