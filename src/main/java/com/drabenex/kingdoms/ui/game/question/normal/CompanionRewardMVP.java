/*
 * Declares the contracts for the companion reward screen: the presenter drives the view through
 * these calls, and the view reports clicks back through onViewClicked.
 */
package com.drabenex.kingdoms.ui.game.question.normal;

import com.drabenex.kingdoms.dto.enums.ProductType;
import com.drabenex.kingdoms.ui.usercompanions.companions.CompanionSkinDto;

public interface CompanionRewardMVP {

    interface View {

        void hideCompanionRewardView();

        void setPresenter(Presenter presenter);

        void initializeView();

        void setCompanionImage(CompanionSkinDto companionSkinDto);

        void setCompanionReward(int reward);

        void setCompanionRewardIcon(ProductType productType);

        void animateScreen();

        void closeRewardScreen();
    }

    interface Presenter {

        void onViewClicked();

    }
}
