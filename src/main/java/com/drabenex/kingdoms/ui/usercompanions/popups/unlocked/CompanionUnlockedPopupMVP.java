/*
 * Contracts for the unlocked popup. The Module turns a companion and callback into a Model and a
 * Presenter bound to a View. The Model also holds the skin the presenter selects. The Presenter
 * reacts to view creation, the action button and destruction. The View shows an image, an unlocked
 * message, three reward counts and a question-count message, and can close itself.
 */
package com.drabenex.kingdoms.ui.usercompanions.popups.unlocked;

import androidx.annotation.NonNull;

import com.drabenex.kingdoms.ui.usercompanions.companions.Companion;
import com.drabenex.kingdoms.ui.usercompanions.companions.CompanionSkinDto;

import java.io.Serializable;

public interface CompanionUnlockedPopupMVP {

    interface Module {

        @NonNull
        CompanionUnlockedPopupModel provideModel();

        Presenter providePresenter(View companionUnlockedPopupMVP);

        void setCallback(CompanionUnlockedCallback callback);

        void setCompanion(Companion companion);
    }

    interface Presenter {

        void onActionButtonPressed();

        void onDestroy();

        void onViewCreated();
    }

    interface View {

        void dismiss();

        void setCoinsReward(int coins);

        void setCompanionImage(int drawableResId);

        void setCompanionUnlockedText(int nameResourceId);

        void setCrystalsReward(int crystals);

        void setLivesReward(int lives);

        void setRewardText(int questionAmount);
    }

    interface Model {

        CompanionUnlockedCallback getCallback();

        Companion getCompanion();

        CompanionSkinDto getCompanionSkinDto();

        /**
         * Stores the skin the presenter selects, which getCompanionSkinDto then returns.
         */
        void setCompanionSkin(CompanionSkinDto findFirstSkin);
    }

    /**
     * Extends Serializable so it can be stored in fragment arguments. The skin passed to it is
     * null when the companion had no background with a skin.
     */
    interface CompanionUnlockedCallback extends Serializable{

        void onCompanionUnlockedPopupClosed(Companion companion, CompanionSkinDto companionSkinDto);
    }

}
