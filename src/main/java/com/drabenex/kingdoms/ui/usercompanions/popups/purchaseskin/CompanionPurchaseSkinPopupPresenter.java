/*
 * Connects the model's skin data to the view: on view creation it pushes title, cost, preview and
 * rewards into the view, and on the action button it asks the view to dismiss. It keeps no state
 * beyond the view and model references given at construction.
 */
package com.drabenex.kingdoms.ui.usercompanions.popups.purchaseskin;

import com.drabenex.kingdoms.dto.CompanionSkinRewardsDto;

public class CompanionPurchaseSkinPopupPresenter implements CompanionPurchaseSkinPopupMVP.Presenter {

    private final CompanionPurchaseSkinPopupMVP.Model model;
    private final CompanionPurchaseSkinPopupMVP.View view;

    public CompanionPurchaseSkinPopupPresenter(CompanionPurchaseSkinPopupMVP.View view,
                                               CompanionPurchaseSkinPopupMVP.Model model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void onActionButtonPressed() {
        // The fragment's dismiss invokes the purchase callback, so this is the path that confirms
        // a purchase.
        view.dismiss();
    }

    private void bindRewards() {
        CompanionSkinRewardsDto rewardsDto = model.getSkinDto().getGameRewardDto();
        view.setCoinsReward(rewardsDto.getCoins());
        view.setLivesReward(rewardsDto.getLives());
        view.setCrystalsReward(rewardsDto.getCrystals());
        view.setRewardText(rewardsDto.getAmountOfQuestionsToWinReward());
    }

    @Override
    public void onViewCreated() {
        // Title, cost and preview are set first, then bindRewards fills the reward counts and the
        // question-count text from the skin's reward DTO.
        view.setPopupTitleResourceId(model.getSkinDto().getNameResourceId());
        view.setSkinCost(model.getSkinDto().getCost());
        view.setSkinPreview(model.getSkinDto().getPreviewDrawableId());
        bindRewards();
    }

}
