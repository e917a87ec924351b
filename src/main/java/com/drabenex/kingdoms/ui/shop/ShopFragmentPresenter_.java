/*
 * Creates a ShopFragmentPresenter bound to an Android Context. The constructor and rebind both
 * fetch the shop interactor factory for that context and create the interactors, so the presenter
 * is usable as soon as getInstance_ returns. Each getInstance_ call returns a new instance.
 */
package com.drabenex.kingdoms.ui.shop;

import android.content.Context;

import com.drabenex.kingdoms.domain.dependencyinjection.ShopInteractorFactory_;

public final class ShopFragmentPresenter_
    extends ShopFragmentPresenter
{
    private Context context;

    private ShopFragmentPresenter_(Context context) {
        super();
        this.context = context;
        initDependencies();
    }

    private void initDependencies() {
        interactorFactory = ShopInteractorFactory_.getInstance_(context);
        initInteractors();
    }

    public static ShopFragmentPresenter_ getInstance_(Context context) {
        return new ShopFragmentPresenter_(context);
    }

    public void rebind(Context context) {
        this.context = context;
        initDependencies();
    }
}
