/*
 * Base activity that gates play on available lives and runs the out-of-lives dialog and
 * rewarded-video flow. livesCheckOut either allows play or shows the dialog with this activity as
 * its callbacks. The video request then loads an ad and asks the give-life interactor for a token.
 * On success it shows the ad, granting a life on completion or dismissing the dialog on cancel.
 */
package com.drabenex.kingdoms.ui.dialog;

import com.drabenex.kingdoms.ads.infrastructure.RewardedAdSpace;
import com.drabenex.kingdoms.ads.providers.RewardedVideoProvider;
import com.drabenex.kingdoms.datasource.GameDataSource;
import com.drabenex.kingdoms.domain.dependencyinjection.GiveLivesRemoteInteractorFactory_;
import com.drabenex.kingdoms.domain.interactors.GiveLifeOnEmptyInteractor;
import com.drabenex.kingdoms.dto.LivesDTO;
import com.drabenex.kingdoms.ui.KingdomsBaseActivity;

import com.annimon.stream.Optional;

import kotlin.Unit;

public abstract class LivesChecker extends KingdomsBaseActivity implements GetMoreLivesDialog.Callbacks {

    protected String dialogTag = "";
    protected LivesDialog livesDialog;
    protected GiveLifeOnEmptyInteractor giveLifeInteractor;
    /**
     * Passed back into loadVideo on each request and replaced by its result; showRewardedAd needs
     * it set.
     */
    private RewardedAdSpace rewardedAdSpace;

    protected void giveLife() {
        giveLifeInteractor.giveLife(new GiveLifeListener(this));
    }
    private void dismissLivesDialog() {
        Optional.ofNullable(livesDialog)
                .executeIfPresent(LivesDialog::dismissDialog);
    }

    // Creates the interactor only when none is set yet
    private void createLivesInteractor() {
        Optional.ofNullable(giveLifeInteractor)
                .executeIfAbsent(() -> giveLifeInteractor = GiveLivesRemoteInteractorFactory_.getInstance_(this).createGiveLifeOnEmptyInteractor());
    }
    public boolean livesCheckOut(GameDataSource gameDataSource) {
        LivesDTO livesDTO = gameDataSource.getLivesWithUpdatedRemaining();
        // A null DTO counts as out of lives. For example, quantity 0 and not unlimited shows the
        // dialog and returns false.
        if (livesDTO != null && (livesDTO.getQuantity() > 0 || livesDTO.isUnlimited())) {
            return true;
        } else {
            // Prefers a dialog already registered under the tag, then the one held in livesDialog,
            // and only then asks ShopDialogFactory for a new one.
            if (getSupportFragmentManager().findFragmentByTag("fragment_out_of_lives") instanceof GetMoreLivesDialog) {
                livesDialog = (GetMoreLivesDialog) getSupportFragmentManager().findFragmentByTag("fragment_out_of_lives");
            }
            if (livesDialog == null) {
                livesDialog = ShopDialogFactory.getLivesDialog(this, gameDataSource);
            }
            livesDialog.setCallbacks(this);
            livesDialog.showDialog(getSupportFragmentManager(), "fragment_out_of_lives");
            // onWatchNoLifeVideo and giveLife depend on the interactor created here.
            createLivesInteractor();
            return false;
        }
    }

    @Override
    public void onPurchaseMade() {
        // Ignore
    }

    @Override
    public void onWatchNoLifeVideo() {
        rewardedAdSpace = RewardedVideoProvider.loadVideo(this, rewardedAdSpace, "out-of-lives-dialog");
        giveLifeInteractor.getToken(new LifeTokenListener(this));
    }

    @Override
    public void onWithoutCoinsBuyNow() {
        // Ignore
    }

    final void showRewardedAd() {
        // The callbacks are Kotlin functions returning Unit, hence the Unit.INSTANCE returns.
        rewardedAdSpace.setCompleted(() -> {
            giveLife();
            return Unit.INSTANCE;
        });
        rewardedAdSpace.setCanceled(() -> {
            dismissLivesDialog();
            return Unit.INSTANCE;
        });
        RewardedVideoProvider.showVideo(rewardedAdSpace);
    }


}
