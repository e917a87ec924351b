/*
 * Creates a ShopInfoPresenter bound to a Context. The constructor and rebind fetch the campaign
 * factory, and the shop interactor factory as the lives factory, then call afterInject to register
 * strategies and create the interactors. Each getInstance_ call returns a new instance.
 */
package com.drabenex.kingdoms.ui.shop;

import android.content.Context;

import com.drabenex.kingdoms.domain.dependencyinjection.GetCampaignInteractorFactory_;
import com.drabenex.kingdoms.domain.dependencyinjection.ShopInteractorFactory_;

public final class ShopInfoPresenter_
    extends ShopInfoPresenter
{
    private Context context;

    private ShopInfoPresenter_(Context context) {
        super();
        this.context = context;
        initDependencies();
    }

    private void initDependencies() {
        campaignFactory = GetCampaignInteractorFactory_.getInstance_(context);
        livesFactory = ShopInteractorFactory_.getInstance_(context);
        afterInject();
    }

    public static ShopInfoPresenter_ getInstance_(Context context) {
        return new ShopInfoPresenter_(context);
    }

    public void rebind(Context context) {
        this.context = context;
        initDependencies();
    }
}
