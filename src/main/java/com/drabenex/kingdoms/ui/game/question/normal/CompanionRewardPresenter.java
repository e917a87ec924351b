package com.drabenex.kingdoms.ui.game.question.normal;

import com.drabenex.kingdoms.domain.interactors.GetMyCompanionInteractor;
import com.drabenex.kingdoms.dto.RewardDto;
import com.drabenex.kingdoms.dto.enums.ProductType;
import com.drabenex.kingdoms.ui.usercompanions.companions.CompanionSkinDto;
import com.drabenex.kingdoms.utils.Preconditions;

import e.c.a.p;

/**
 * Builds the reward screen once the companion skin arrives from the interactor.
 */
public class CompanionRewardPresenter implements CompanionRewardMVP.Presenter {

    private final CompanionRewardMVP.View view;
    private final p<RewardDto> reward;

    public CompanionRewardPresenter(CompanionRewardMVP.View view, RewardDto rewardDto, GetMyCompanionInteractor companionInteractor) {
        Preconditions.checkNotNull(view);
        Preconditions.checkNotNull(companionInteractor);

        this.reward = p.b(rewardDto);
        this.view = view;
        // Registered before the screen is built so the view already has its presenter when the
        // skin callback runs.
        view.setPresenter(this);

        // The screen is built only inside this callback; nothing is shown until getSkin().a
        // invokes it.
        companionInteractor.getSkin().a(companionSkinDto -> showRewardScreen(companionSkinDto));
    }

    private void showRewardScreen(final CompanionSkinDto companionSkinDto) {
        // Must come first: it inflates and binds the views that the next calls write to, and
        // animateScreen goes last.
        view.initializeView();
        view.setCompanionImage(companionSkinDto);
        setRewardAmount(reward);
        setRewardIcon(reward);
        view.animateScreen();
    }

    private void setRewardIcon(p<RewardDto> reward) {
        view.setCompanionRewardIcon(reward.c() ? reward.b().getProductType() : ProductType.UNDEFINED);
    }

    @Override
    public void onViewClicked() {
        view.hideCompanionRewardView();
    }

    private void setRewardAmount(p<RewardDto> rewardDto) {
        // When reward.c() is false the amount shown is 0, i.e. "x0".
        view.setCompanionReward(rewardDto.c() ? rewardDto.b().getAmount() : 0);
    }
}
