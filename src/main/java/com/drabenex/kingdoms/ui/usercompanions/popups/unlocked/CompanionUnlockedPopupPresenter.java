package com.drabenex.kingdoms.ui.usercompanions.popups.unlocked;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.drabenex.kingdoms.dto.CompanionBackgroundDto;
import com.drabenex.kingdoms.dto.CompanionSkinRewardsDto;
import com.drabenex.kingdoms.ui.usercompanions.companions.CompanionSkinDto;
import com.drabenex.kingdoms.utils.Preconditions;

public class CompanionUnlockedPopupPresenter implements CompanionUnlockedPopupMVP.Presenter {

    private final CompanionUnlockedPopupMVP.View view;
    private final CompanionUnlockedPopupMVP.Model model;

    public CompanionUnlockedPopupPresenter(CompanionUnlockedPopupMVP.View view,
                                           CompanionUnlockedPopupMVP.Model model) {
        Preconditions.checkNotNull(view);
        Preconditions.checkNotNull(model);

        this.view = view;
        this.model = model;
    }

    @Override
    public void onActionButtonPressed() {
        // This only dismisses. The closed callback fires later, from onDestroy.
        view.dismiss();
    }

    @Override
    public void onDestroy() {
        // Reports the skin chosen in onViewCreated, or null if none was chosen.
        model.getCallback().onCompanionUnlockedPopupClosed(model.getCompanion(), model.getCompanionSkinDto());
    }

    /**
     * The skin chosen here drives the image, the unlocked text and the rewards; with no skin none
     * is set. The text uses the skin's name resource, not the companion's.
     */
    @Override
    public void onViewCreated() {
        Optional<CompanionSkinDto> firstSkin = findFirstSkin();
        if (firstSkin.isPresent()) {
            model.setCompanionSkin(firstSkin.get());
            view.setCompanionImage(model.getCompanionSkinDto().getPreviewDrawableId());
            view.setCompanionUnlockedText(firstSkin.get().getNameResourceId());
            bindRewards();
        }
    }

    // First skin of the companion's first background, if there is one.
    private Optional<CompanionSkinDto> findFirstSkin() {
        // Backgrounds and skins are taken in list order, and an empty list yields an empty
        // Optional.
        Optional<CompanionBackgroundDto> firstBackground = Stream.of(model.getCompanion().getBackgrounds()).findFirst();

        return firstBackground.isPresent() ? Stream.of(firstBackground.get().getSkins()).findFirst() : Optional.empty();
    }

    /**
     * Rewards come from the chosen skin, so they match the first skin of the first background.
     */
    private void bindRewards() {
        CompanionSkinRewardsDto companionSkinRewardsDto = model.getCompanionSkinDto().getGameRewardDto();
        view.setCoinsReward(companionSkinRewardsDto.getCoins());
        view.setLivesReward(companionSkinRewardsDto.getLives());
        view.setCrystalsReward(companionSkinRewardsDto.getCrystals());
        view.setRewardText(companionSkinRewardsDto.getAmountOfQuestionsToWinReward());
    }
}
