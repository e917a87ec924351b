/*
 * Contracts for the skin gift popup. The Module turns a skin and callback into a Model and a
 * Presenter bound to a View. The Presenter reacts to view creation and to the action button. The
 * View shows a title resource and an experience amount and can close itself, and
 * SkinGiftPopupCallback receives the skin when the popup is closed through its action.
 */
package com.drabenex.kingdoms.ui.usercompanions.popups.skingift;

import androidx.annotation.NonNull;

import com.drabenex.kingdoms.ui.usercompanions.companions.CompanionSkinDto;

public interface CompanionSkinGiftPopupMVP {

    interface Module {

        @NonNull
        CompanionSkinGiftPopupModel provideModel();

        Presenter providePresenter(View companionSkinGiftPopupMVP);

        void setCallback(SkinGiftPopupCallback callback);

        void setSkinDto(CompanionSkinDto skinDto);
    }

    interface Presenter {

        void onActionButtonPressed();

        void onViewCreated();
    }

    interface View {

        void dismiss();

        void setExperienceReward(int exp);

        void setPopupTitleResourceId(int nameResourceId);

    }

    interface Model {

        SkinGiftPopupCallback getCallback();

        CompanionSkinDto getSkinDto();
    }

    interface SkinGiftPopupCallback {

        void onSkinGiftPopupClosed(CompanionSkinDto skinDto);
    }

}
