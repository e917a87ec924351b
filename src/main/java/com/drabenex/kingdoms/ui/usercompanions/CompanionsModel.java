/*
 * Keeps the companions screen's state: the companion list, the companion, background and skin the
 * player has chosen, and the three currently shown in the preview. Chosen values are written
 * through to CompanionsRepository. Coin reads and spending go to GameDataSource. Profile loading,
 * skin purchase and companion selection run as tasks executed with the stored activity.
 * setActivity must come first, since those tasks and all analytics tracking use that activity, and
 * the tracking and purchase methods also need the displayed companion, background and skin already
 * set.
 */
package com.drabenex.kingdoms.ui.usercompanions;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.kingdoms.datasource.GameDataSource;
import com.drabenex.kingdoms.datasource.SocialDatasource;
import com.drabenex.kingdoms.domain.model.CompanionRewardStatus;
import com.drabenex.kingdoms.domain.repositories.CompanionsRepository;
import com.drabenex.kingdoms.dto.CompanionBackgroundDto;
import com.drabenex.kingdoms.dto.CompanionSkinGiftDto;
import com.drabenex.kingdoms.tracking.KingdomsUserInfoKeys;
import com.drabenex.kingdoms.tracking.attribute.BaseAttributes;
import com.drabenex.kingdoms.tracking.attribute.CompanionAttributes;
import com.drabenex.kingdoms.tracking.attribute.CompanionViewBuyAttirbutes;
import com.drabenex.kingdoms.ui.usercompanions.companions.Companion;
import com.drabenex.kingdoms.ui.usercompanions.companions.CompanionSkinDto;
import com.drabenex.useranalytics.UserInfoAnalytics;
import com.drabenex.useranalytics.UserInfoKey;

import java.util.ArrayList;
import java.util.List;

public class CompanionsModel implements CompanionsMVP.Model {

    final SocialDatasource socialDatasource;

    private final GameDataSource gameDataSource;

    private final CompanionsRepository companionsRepository;

    /**
     * Null until setActivity; read by the three tasks and by trackEvent.
     */
    private FragmentActivity activity;
    /**
     * Owned by the model; setCompanions refills this same list, so references from getCompanions
     * stay current.
     */
    private List<Companion> companions = new ArrayList<>();
    /**
     * The chosen values in these three fields are persisted by their setters.
     */
    private Companion currentlySelectedCompanion;
    private CompanionBackgroundDto currentlySelectedBackground;
    private CompanionSkinDto currentlySelectedSkin;
    /**
     * The preview values in these three fields change as the user browses and are kept only in
     * memory.
     */
    private Companion displayedCompanion;
    private CompanionBackgroundDto displayedBackground;
    private CompanionSkinDto displayedSkin;

    public CompanionsModel(SocialDatasource socialDataSource,
                           GameDataSource gameDataSource,
                           CompanionsRepository companionsRepository) {
        this.socialDatasource = socialDataSource;
        this.gameDataSource = gameDataSource;
        this.companionsRepository = companionsRepository;
    }

    @Override
    public int getCoins() {
        return gameDataSource.getCoins();
    }

    @Override
    public List<Companion> getCompanions() {
        return companions;
    }

    @Override
    public void getCurrentUserProfileDto(GetUserProfileCallback callback) {
        // The profile arrives through the callback once the task finishes, not as a return value.
        new ProfileLoadTask(this, callback).execute(activity);
    }

    @Override
    public CompanionBackgroundDto getCurrentlySelectedBackground() {
        return currentlySelectedBackground;
    }

    @Override
    public Companion getCurrentlySelectedCompanion() {
        return currentlySelectedCompanion;
    }

    @Override
    public CompanionSkinDto getCurrentlySelectedSkin() {
        return currentlySelectedSkin;
    }

    @Override
    public CompanionBackgroundDto getDisplayedBackgroundInPreview() {
        return displayedBackground;
    }

    @Override
    public Companion getDisplayedCompanionInPreview() {
        return displayedCompanion;
    }

    @Override
    public CompanionSkinDto getDisplayedSkinInPreview() {
        return displayedSkin;
    }

    @Override
    public void onCompanionPurchased() {
        // Uses the displayed skin's cost. For example, a skin costing 300 passes 300 to
        // spendCoins.
        gameDataSource.spendCoins(getDisplayedSkinInPreview().getCost());
    }

    @Override
    public void purchaseSkin(int displayedCompanionId, int displayedCompanionSkinId, PurchaseSkinCallback model) {
        new PurchaseSkinTask(this, displayedCompanionId, displayedCompanionSkinId, model).execute(activity);
    }

    @Override
    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setCompanionInPreviewAsCurrentlySelected(CompanionSelectCallback callback) {
        // Selects the displayed companion and skin ids, not the currently selected ones, so both
        // displayed values must be set.
        selectCompanion(displayedCompanion.getId(), displayedSkin.getId(), callback, activity);
    }

    @Override
    public void setCompanionRewardStatus(CompanionRewardStatus status) {
        companionsRepository.setCompanionRewardStatus(status);
    }

    @Override
    public void setCompanions(List<Companion> companions) {
        // Clearing and adding keeps the same list instance instead of replacing it.
        this.companions.clear();
        this.companions.addAll(companions);
    }

    @Override
    public void setCurrentlySelectedBackground(CompanionBackgroundDto displayedBackground) {
        this.currentlySelectedBackground = displayedBackground;
        // Persists the choice through the repository as soon as it is set.
        companionsRepository.setMyCompanionBackground(currentlySelectedBackground);
    }

    @Override
    public void setCurrentlySelectedCompanion(Companion displayedCompanion) {
        // Unflags the old companion only when its id differs. With current id 2 and new id 5,
        // companion 2 is unflagged. With id 2 again, that step is skipped and the new object is
        // flagged.
        if (hasOtherSelectedCompanion(displayedCompanion)) {
            currentlySelectedCompanion.setIsCurrentlySelected(false);
        }
        this.currentlySelectedCompanion = displayedCompanion;
        this.currentlySelectedCompanion.setIsCurrentlySelected(true);
        companionsRepository.setMyCompanion(displayedCompanion);
    }

    @Override
    public void setCurrentlySelectedSkin(CompanionSkinDto displayedSkin) {
        this.currentlySelectedSkin = displayedSkin;
        companionsRepository.setMyCompanionSkin(this.currentlySelectedSkin);
    }

    @Override
    public void setDisplayedBackgroundInPreview(CompanionBackgroundDto displayedBackground) {
        this.displayedBackground = displayedBackground;
    }

    @Override
    public void setDisplayedCompanionInPreview(Companion displayedCompanion) {
        this.displayedCompanion = displayedCompanion;
    }

    @Override
    public void setDisplayedSkinInPreview(CompanionSkinDto displayedSkin) {
        this.displayedSkin = displayedSkin;
    }

    @Override
    public void setSkinForDisplayedCompanionAsAvailable(CompanionSkinDto dto) {
        // Walks from the displayed companion to its displayed background by id, then to the skin
        // with the dto's id, and marks that skin available in memory only. Nothing is sent to the
        // repository.
        getDisplayedCompanionInPreview().getBackgroundById(getDisplayedBackgroundInPreview().getId())
                .getSkinById(dto.getId())
                .setAsAvailable();
    }

    @Override
    public void trackDisplaySkinPreview() {

        // Attributes are built in the order skin, companion, background.
        CompanionAttributes attrs = new CompanionAttributes(getDisplayedSkinInPreview().getId(),
                getDisplayedCompanionInPreview().getId(),
                getDisplayedBackgroundInPreview().getId());

        trackEvent(KingdomsUserInfoKeys.COMPANION_VIEW_SKIN, attrs);
    }

    @Override
    public void trackGiftWon(int skinId) {
        // Uses the passed skinId instead of the displayed skin's id.
        CompanionAttributes attrs = new CompanionAttributes(skinId,
                getDisplayedCompanionInPreview().getId(),
                getDisplayedBackgroundInPreview().getId());

        trackEvent(KingdomsUserInfoKeys.COMPANION_GET_GIFT, attrs);
    }

    @Override
    public void trackPurchaseButtonPressed(boolean canUnlockSkin) {
        // Same ids as the other events, plus the canUnlockSkin flag.
        CompanionViewBuyAttirbutes attrs = new CompanionViewBuyAttirbutes(getDisplayedSkinInPreview().getId(),
                getDisplayedCompanionInPreview().getId(),
                getDisplayedBackgroundInPreview().getId(),
                canUnlockSkin);

        trackEvent(KingdomsUserInfoKeys.COMPANION_VIEW_BUY_SKIN, attrs);
    }

    @Override
    public void trackPurchasedSkin() {
        CompanionAttributes attrs = new CompanionAttributes(getDisplayedSkinInPreview().getId(),
                getDisplayedCompanionInPreview().getId(),
                getDisplayedBackgroundInPreview().getId());

        trackEvent(KingdomsUserInfoKeys.COMPANION_BUY_SKIN, attrs);
    }

    @Override
    public void trackSkinSelected() {
        CompanionAttributes attrs = new CompanionAttributes(getDisplayedSkinInPreview().getId(),
                getDisplayedCompanionInPreview().getId(),
                getDisplayedBackgroundInPreview().getId());

        trackEvent(KingdomsUserInfoKeys.COMPANION_SELECT_SKIN, attrs);
    }

    private void trackEvent(UserInfoKey event, BaseAttributes attrs) {
        // Uses the activity's application context, so setActivity must have run.
        UserInfoAnalytics.trackCustomEvent(activity.getApplicationContext(), event, attrs.getAttributes());
    }

    /**
     * Returns the displayed companion; the argument does not affect the result.
     */
    public Companion getDisplayedCompanionInPreview(Companion companion) {
        return displayedCompanion;
    }

    private boolean hasOtherSelectedCompanion(Companion selectedCompanion) {
        // False when nothing is selected yet or when the ids match.
        return currentlySelectedCompanion != null && currentlySelectedCompanion.getId() != selectedCompanion.getId();
    }

    private void selectCompanion(int selectedCompanionId, int selectedSkinId, CompanionSelectCallback callback, FragmentActivity activity) {
        // Executes with the activity passed in; setCompanionInPreviewAsCurrentlySelected supplies
        // the stored one.
        new SelectCompanionTask(this, selectedCompanionId, selectedSkinId, callback).execute(activity);
    }

    /**
     * Receives the purchase task's result.
     */
    interface PurchaseSkinCallback {

        void onSkinPurchased(CompanionSkinGiftDto result);
    }

    /**
     * Notified when the selection task finishes.
     */
    interface CompanionSelectCallback {
        void onCompanionSelected();
    }
}
