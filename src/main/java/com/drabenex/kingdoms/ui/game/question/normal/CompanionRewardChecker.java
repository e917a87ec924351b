/*
 * Decides after a game whether the companion reward screen should appear and, if so, records an
 * analytics event and builds the reward view and presenter. execute checks the game data, campaign
 * membership and the won flag. showReward then makes sure a companion interactor exists, tracks
 * the reward only when companion, background and skin are all present, and hands everything to
 * CompanionRewardPresenter. The two interactors are built from the injected factories when first
 * needed and kept in fields.
 */
package com.drabenex.kingdoms.ui.game.question.normal;

import android.view.ViewGroup;

import com.drabenex.kingdoms.domain.dependencyinjection.CompanionsInteractorFactory;
import com.drabenex.kingdoms.domain.dependencyinjection.GetCampaignInteractorFactory;
import com.drabenex.kingdoms.domain.interactors.GetCampaignInteractor;
import com.drabenex.kingdoms.domain.interactors.GetMyCompanionInteractor;
import com.drabenex.kingdoms.dto.CompanionBackgroundDto;
import com.drabenex.kingdoms.dto.GameDto;
import com.drabenex.kingdoms.tracking.KingdomsUserInfoKeys;
import com.drabenex.kingdoms.tracking.attribute.CompanionRewardAttributes;
import com.drabenex.kingdoms.ui.usercompanions.companions.Companion;
import com.drabenex.kingdoms.ui.usercompanions.companions.CompanionSkinDto;
import com.drabenex.kingdoms.utils.BooleanClosure;
import com.drabenex.kingdoms.utils.Preconditions;
import com.drabenex.useranalytics.UserInfoAnalytics;
import com.drabenex.useranalytics.UserInfoAttributes;

import com.annimon.stream.Optional;

public class CompanionRewardChecker {

    private final ViewGroup container;
    private final GameDto game;
    private final CompanionsInteractorFactory companionsInteractorFactory;
    private final GetCampaignInteractorFactory campaignInteractorFactory;

    /**
     * Null until initCompanionInteractor assigns it; showReward asks for that while this is still
     * null.
     */
    private GetMyCompanionInteractor companionInteractor;
    private GetCampaignInteractor campaignInteractor;

    public CompanionRewardChecker(ViewGroup container, GameDto game, CompanionsInteractorFactory companionsInteractorFactory, GetCampaignInteractorFactory campaignInteractorFactory) {
        Preconditions.checkNotNull(container);
        Preconditions.checkNotNull(companionsInteractorFactory);
        Preconditions.checkNotNull(campaignInteractorFactory);

        this.container = container;
        // game is not checked here; a null game makes hasUserCompanionReward return false.
        this.game = game;
        this.companionsInteractorFactory = companionsInteractorFactory;
        this.campaignInteractorFactory = campaignInteractorFactory;
    }

    public void execute() {
        if (shouldShowReward()) {
            showReward();
        }
    }

    private boolean shouldShowReward() {
        // Order matters: the null checks run first, so the last clause can call
        // getCompanionRewardDto().hasWonReward() without a null dereference, and the campaign
        // interactor is built only when the game has reward data.
        return hasUserCompanionReward()
                && isInCompanionCampaign()
                && game.getUser().getCompanionRewardDto().hasWonReward();
    }

    private void showReward() {
        // The interactor must exist before the three lookups below; the tracking call and
        // createView both use it.
        BooleanClosure.execute(!hasCompanionInteractor(), this::initCompanionInteractor);
        trackRewardIfReady(companionInteractor.getCompanion(), companionInteractor.getBackground(),
                companionInteractor.getSkin());
        createView();
    }

    private void createView() {
        CompanionRewardView rewardView = new CompanionRewardView(container, new RewardIconMap());
        // The presenter is not kept: its constructor registers itself with the view and starts the
        // screen, and the reward DTO may be null, which the presenter wraps in an Optional.
        new CompanionRewardPresenter(rewardView, game.getUser().getCompanionRewardDto().getRewardDto(), companionInteractor);
    }

    private boolean isInCompanionCampaign() {
        BooleanClosure.execute(!hasCampaignInteractor(), this::initCampaignInteractor);
        // Membership is decided by the campaign interactor for the fixed tag string passed here.
        return campaignInteractor.isTaggedInCampaign("AB014-COMPANION");
    }

    private Boolean hasCampaignInteractor() {
        return campaignInteractor != null;
    }

    private boolean hasCompanionInteractor() {
        return companionInteractor != null;
    }

    private void initCampaignInteractor() {
        campaignInteractor = campaignInteractorFactory.createGetCampaignInteractor();
    }

    private void initCompanionInteractor() {
        companionInteractor = companionsInteractorFactory.createGetMyCompanionSkinInteractor();
    }

    private boolean hasUserCompanionReward() {
        return game != null
                && game.getUser() != null
                && game.getUser().getCompanionRewardDto() != null;
    }

    private void trackRewardIfReady(Optional<Companion> companion, Optional<CompanionBackgroundDto> background, Optional<CompanionSkinDto>
            skin) {
        BooleanClosure.execute(hasAllData(companion, background, skin), () -> trackGiveReward(companion, background, skin));
    }

    private boolean hasAllData(Optional<Companion> companion, Optional<CompanionBackgroundDto> background, Optional<CompanionSkinDto> skin) {
        // Tracking needs all three ids, so a missing companion, background or skin skips the event
        // but not the reward view.
        return companion.isPresent() && background.isPresent() && skin.isPresent();
    }

    private void trackGiveReward(Optional<Companion> companion, Optional<CompanionBackgroundDto> background, Optional<CompanionSkinDto> skin) {
        UserInfoAnalytics.trackCustomEvent(container.getContext(), KingdomsUserInfoKeys.COMPANION_GIVE_REWARD,
                buildRewardAttributes(companion, background, skin));
    }

    /**
     * Called only after hasAllData succeeded, so all three get() calls follow that check.
     */
    private UserInfoAttributes buildRewardAttributes(Optional<Companion> companion, Optional<CompanionBackgroundDto> background, Optional<CompanionSkinDto> skin) {
        return new CompanionRewardAttributes
                (companion.get().getId(), background.get().getId(), skin.get().getId(), skin.get().getGameRewardDto()).getAttributes();
    }
}
