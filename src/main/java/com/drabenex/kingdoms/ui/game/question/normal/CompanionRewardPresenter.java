/*
 * Feeds the companion reward screen: it registers with the view, then builds, fills and animates
 * the view only if the interactor supplies a skin. A missing reward falls back to an amount of 0
 * and the UNDEFINED product type.
 */
package com.drabenex.kingdoms.ui.game.question.normal;

import com.drabenex.kingdoms.domain.interactors.GetMyCompanionInteractor;
import com.drabenex.kingdoms.dto.RewardDto;
import com.drabenex.kingdoms.dto.enums.ProductType;
import com.drabenex.kingdoms.ui.usercompanions.companions.CompanionSkinDto;
import com.drabenex.kingdoms.utils.Preconditions;

import com.annimon.stream.Optional;

public class CompanionRewardPresenter implements CompanionRewardMVP.Presenter {

    private final CompanionRewardMVP.View view;
    /**
     * Wraps a possibly null RewardDto so both setters can test isPresent instead of null.
     */
    private final Optional<RewardDto> reward;

    public CompanionRewardPresenter(CompanionRewardMVP.View view, RewardDto rewardDto, GetMyCompanionInteractor companionInteractor) {
        Preconditions.checkNotNull(view);
        Preconditions.checkNotNull(companionInteractor);

        this.reward = Optional.ofNullable(rewardDto);
        this.view = view;
        view.setPresenter(this);

        // The screen is built only inside this callback; nothing is shown until getSkin().ifPresent
        // invokes it.
        companionInteractor.getSkin().ifPresent(companionSkinDto -> showRewardScreen(companionSkinDto));
    }

    private void showRewardScreen(final CompanionSkinDto companionSkinDto) {
        // initializeView must come first: it binds the view fields that the setters below write
        // to.
        view.initializeView();
        view.setCompanionImage(companionSkinDto);
        setRewardAmount(reward);
        setRewardIcon(reward);
        view.animateScreen();
    }

    private void setRewardIcon(Optional<RewardDto> reward) {
        // UNDEFINED is passed when no reward exists; the view then sets an image only if its icon
        // map has that key.
        view.setCompanionRewardIcon(reward.isPresent() ? reward.get().getProductType() : ProductType.UNDEFINED);
    }

    @Override
    public void onViewClicked() {
        view.hideCompanionRewardView();
    }

    private void setRewardAmount(Optional<RewardDto> rewardDto) {
        // When reward.isPresent() is false the amount shown is 0, i.e. "x0".
        view.setCompanionReward(rewardDto.isPresent() ? rewardDto.get().getAmount() : 0);
    }
}
