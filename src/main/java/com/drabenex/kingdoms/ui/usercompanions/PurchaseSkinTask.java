/*
 * Buys one skin for one companion through the model's social datasource and reports the resulting
 * gift DTO to a purchase callback. The companion and skin ids are fixed at construction, so each
 * purchase needs its own task instance. The datasource call runs in doInBackground, and the
 * callback fires in onPostExecute after the base class handling.
 */
package com.drabenex.kingdoms.ui.usercompanions;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.kingdoms.dto.CompanionSkinGiftDto;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

class PurchaseSkinTask extends AuthDialogErrorManagedAsyncTask<FragmentActivity, CompanionSkinGiftDto> {

    final CompanionsModel model;
    final int companionId;
    final int skinId;
    final CompanionsModel.PurchaseSkinCallback callback;

    PurchaseSkinTask(CompanionsModel model, int companionId, int skinId, CompanionsModel.PurchaseSkinCallback callback) {
        super();
        this.model = model;
        this.companionId = companionId;
        this.skinId = skinId;
        this.callback = callback;
    }

    @Override
    public Object doInBackground() throws Exception {
        return model.socialDatasource.purchaseCompanionSkin(companionId, skinId);
    }

    @Override
    protected void onPostExecute(FragmentActivity fragmentActivity, CompanionSkinGiftDto purchaseDto) {
        super.onPostExecute(fragmentActivity, purchaseDto);
        callback.onSkinPurchased(purchaseDto);
    }

}
