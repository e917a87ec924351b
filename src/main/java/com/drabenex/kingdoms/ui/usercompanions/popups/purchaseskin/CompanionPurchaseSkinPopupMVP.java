/*
 * Contract for the purchase-skin popup: the View exposes setters and dismiss, the Presenter reacts
 * to view creation and the action button, the Model holds the skin and callback, and the Module
 * stores inputs and assembles model and presenter. SkinPurchaseCallback is how the caller learns a
 * purchase was confirmed.
 */
package com.drabenex.kingdoms.ui.usercompanions.popups.purchaseskin;

import androidx.annotation.NonNull;

import com.drabenex.kingdoms.ui.usercompanions.companions.CompanionSkinDto;

public interface CompanionPurchaseSkinPopupMVP {

    interface Model {

        SkinPurchaseCallback getCallback();
        CompanionSkinDto getSkinDto();
    }

    interface View {

        /**
         * The fragment's implementation also fires SkinPurchaseCallback.onPurchaseConfirmed before
         * closing.
         */
        void dismiss();
        void setCoinsReward(int coinsReward);
        void setCrystalsReward(int crystalsReward);
        void setLivesReward(int livesReward);
        void setPopupTitleResourceId(int titleResourceId);
        void setRewardText(int questionsToWinReward);
        void setSkinCost(int cost);
        void setSkinPreview(int previewDrawableId);
    }

    interface Presenter {

        void onActionButtonPressed();
        void onViewCreated();
    }

    interface SkinPurchaseCallback {

        void onPurchaseConfirmed();
    }

    interface Module {

        @NonNull
        CompanionPurchaseSkinPopupModel provideModel();
        /**
         * Both setters must be called first, because the model is built from their current values.
         */
        Presenter providePresenter(View view);
        void setCallback(SkinPurchaseCallback callback);
        void setSkinDto(CompanionSkinDto skinDto);
    }
}
