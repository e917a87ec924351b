/*
 * Drives the companion shop screen. It turns companion data and saved user progress into Companion
 * objects and keeps two selections in the model: the companion, background and skin being
 * previewed, and the ones currently chosen. Every change reaches the view through updatePreview.
 * View events arrive as pager, radio-group, click and picker callbacks. Purchases and selections
 * go to the model with callbacks that commit state and refresh the view. setCallbacks and
 * setCompanionsInformation must run before the click and preview handlers, because those read the
 * callbacks and the model's selections directly.
 */
package com.drabenex.kingdoms.ui.usercompanions;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.domain.model.CompanionRewardStatus;
import com.drabenex.kingdoms.dto.CompanionBackgroundDto;
import com.drabenex.kingdoms.dto.CompanionDto;
import com.drabenex.kingdoms.dto.CompanionRewardStatusDto;
import com.drabenex.kingdoms.dto.CompanionSkinGiftDto;
import com.drabenex.kingdoms.dto.UserCompanionSelectionsDto;
import com.drabenex.kingdoms.dto.UserCompanionsDto;
import com.drabenex.kingdoms.dto.UserProgressDto;
import com.drabenex.kingdoms.ui.usercompanions.companions.Companion;
import com.drabenex.kingdoms.ui.usercompanions.companions.CompanionFactory;
import com.drabenex.kingdoms.ui.usercompanions.companions.CompanionIdToCompanionMapping;
import com.drabenex.kingdoms.ui.usercompanions.companions.CompanionSkinDto;
import com.drabenex.kingdoms.ui.usercompanions.popups.purchaseskin.CompanionPurchaseSkinPopupMVP;
import com.drabenex.kingdoms.ui.usercompanions.popups.skingift.CompanionSkinGiftPopupMVP;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;
import com.annimon.stream.function.Predicate;

import java.util.List;

/**
 * T is the concrete view. The same object serves as presenter, widget and callback for the
 * purchase and gift popups, which is why it passes itself as the popup callback.
 */
public class CompanionsPresenter<T extends CompanionsMVP.CompanionView> implements CompanionsMVP.Presenter, CompanionsMVP.Widget,
        CompanionPurchaseSkinPopupMVP.SkinPurchaseCallback, CompanionSkinGiftPopupMVP.SkinGiftPopupCallback {

    private final T view;
    private final CompanionsMVP.Model model;
    /**
     * Set through setCallbacks. onItemSelected, the purchase flow and the purchase button all call
     * it without checking it first.
     */
    private CompanionsMVP.CompanionWidgetCallback callbacks;

    protected CompanionsPresenter(T view, CompanionsMVP.Model model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void onPageSelected(int position) {
        //Do nothing
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Runs on every scroll step, so the displayed background follows the pager page. Only the
        // model changes here; the preview is redrawn by a later updatePreview.
        model.setDisplayedBackgroundInPreview(view.getBackgroundByAdapterPosition(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        //Do nothing
    }

    @Override
    public void onQueryChanged(String query) {
        //Do nothing
    }

    @Override
    public void onClick(View view) {
        // Only the select and purchase buttons are handled; any other id is ignored.
        switch (view.getId()) {
        case R.id.select_skin_button:
            onSelectSkinClicked();
            break;
        case R.id.purchase_skin_button:
            onPurchaseButtonClicked();
            break;
        }
    }

    @Override
    public void onItemSelected(Companion companion) {
        // callbacks must already be set, or this call fails before the preview changes.
        callbacks.onScrollToBottom();
        setCompanionInPreview(companion);
    }

    @Override
    public void onSearchPressed() {
        //Do nothing
    }

    @Override
    public void onPurchaseConfirmed() {
        // The companion and skin are held in locals, so the purchase callback works on these
        // objects rather than re-reading the model when it runs.
        final Companion companionForTracking = model.getDisplayedCompanionInPreview();
        final CompanionSkinDto displayedSkinDto = model.getDisplayedSkinInPreview();
        model.purchaseSkin(model.getDisplayedCompanionInPreview().getId(),
                displayedSkinDto.getId(),
                giftSkinDto -> {
                    // The skin is marked available first so that onSelectSkinClicked can commit it
                    // as the current choice, and getPreviewButtonState then treats it as
                    // available.
                    displayedSkinDto.setAsAvailable();
                    onSelectSkinClicked();
                    if (giftSkinDto.shouldUnlockGiftSkin()) {
                        // Only the companion's first background is searched. The result is null
                        // when there is no background or no skin with the gift's id.
                        CompanionSkinDto giftSkin = unlockGiftSkin(companionForTracking, giftSkinDto);
                        callbacks.onShowGiftPopup(giftSkin, this);
                        callbacks.updateExperienceAndLevelIfNeeded(giftSkinDto.getExperienceReward());
                    }
                    model.trackPurchasedSkin();
                    model.onCompanionPurchased();
                    callbacks.onCompanionPurchased();
                });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each radio button carries its CompanionSkinDto as its view tag, and the checked one
        // becomes the displayed skin.
        CompanionSkinDto tag = (CompanionSkinDto) group.findViewById(checkedId).getTag();
        model.setDisplayedSkinInPreview(tag);
        updatePreview();
        // Runs after updatePreview has switched the flipper, and only for a gift skin that is not
        // yet available.
        if (isDisplayedSkinGiftLocked()) {
            view.setGiftRewardText(tag.getExperienceReward());
        }
        model.trackDisplaySkinPreview();
    }

    @Override
    public CompanionsMVP.Widget getWidget() {
        return this;
    }

    @Override
    public void setCompanionsInformation(List<CompanionDto> companionsDto, UserProgressDto userProgressDto) {
        // A new Companion list is built on each call. applySavedSelections must run before
        // showCurrentSelection, which reads the current companion, background and skin that it
        // stores.
        List<Companion> loadedCompanions = createCompanions(companionsDto, userProgressDto);
        model.setCompanions(loadedCompanions);
        view.setCompanionsInAdapter(loadedCompanions);
        applySavedSelections(userProgressDto, loadedCompanions);
        showCurrentSelection();
    }

    @Override
    public void setActivity(FragmentActivity activity) {
        model.setActivity(activity);
    }

    @Override
    public void setCompanionInPreview(Companion companion) {
        model.setDisplayedCompanionInPreview(companion);
        // The background on the new companion is found by the id of the background already on
        // display, so switching companion keeps the same background slot.
        model.setDisplayedBackgroundInPreview(companion.getBackgroundById(
                model.getDisplayedBackgroundInPreview().getId()));
        // The chosen companion shows its chosen skin again; any other companion shows the
        // displayed background's default skin.
        CompanionSkinDto skinToShow = isSelectedCompanion(companion)
                ? model.getCurrentlySelectedSkin()
                : model.getDisplayedBackgroundInPreview().getDefaultSkin();
        model.setDisplayedSkinInPreview(skinToShow);
        updatePreview();
        view.setSkins(model.getDisplayedBackgroundInPreview().getSkins());
        view.setCurrentlySelectedSkin(skinToShow);
    }

    @Override
    public void setCallbacks(CompanionsMVP.CompanionWidgetCallback callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public View getPurchaseSkinButton() {
        return view.getPurchaseSkinButton();
    }

    @Override
    public View getFirstSkinButtonView() {
        return view.getFirstSkinButtonView();
    }

    @Override
    public View getCompanionAvatarView() {
        return view.getCompanionAvatarView();
    }

    @Override
    public void changePreview(final int companionId, final int backgroundId, final int skinId) {
        try {
            // Every lookup step is optional. An unknown companion, background or skin id, or a
            // null companion list, leaves the preview untouched.
            Stream.ofNullable(model.getCompanions())
                    .filter((Predicate<Companion>) candidate -> candidate.getId() == companionId)
                    .findFirst()
                    .ifPresent(companion -> Optional
                            .ofNullable(companion.getBackgroundById(backgroundId))
                            .ifPresent(backgroundDto -> Optional
                                    .ofNullable(backgroundDto)
                                    .ifPresent(dto -> Optional
                                            .ofNullable(dto.getSkinById(skinId))
                                            .ifPresent(skinDto -> applyPreview(companion, backgroundDto, skinDto)))
                            ));
        } catch (Exception e) {
            //Nothing to do
        }
    }

    @Override
    public CompanionSkinDto getDisplayedSkin() {
        return model.getDisplayedSkinInPreview();
    }

    @Override
    public void changePreview(Companion companion, CompanionSkinDto skin) {
        // The model's own Companion instance, matched by equals, is used for the preview rather
        // than the argument.
        Stream.of(model.getCompanions())
                .filter((Predicate<Companion>) candidate -> candidate.equals(companion))
                .findFirst()
                .ifPresent(matchedCompanion -> showPreviewOf(skin, matchedCompanion));
    }

    @Override
    public ImageView getCompanionView() {
        return view.getView();
    }

    /**
     * All three displayed values and the picker selection are set before updatePreview, which
     * reads them back from the model.
     */
    private void applyPreview(Companion companion, CompanionBackgroundDto backgroundDto, CompanionSkinDto skinDto) {
        model.setDisplayedBackgroundInPreview(backgroundDto);
        model.setDisplayedCompanionInPreview(companion);
        model.setDisplayedSkinInPreview(skinDto);
        view.setCurrentlySelectedCompanionInAdapter(companion);
        updatePreview();
    }

    @Override
    public void onSkinGiftPopupClosed(CompanionSkinDto skinDto) {
        // The gift skin is tracked by id, its button animated, and only then is it marked
        // available in the model.
        model.trackGiftWon(skinDto.getId());
        view.animateSkinButton(skinDto);
        model.setSkinForDisplayedCompanionAsAvailable(skinDto);

    }

    private void showPreviewOf(CompanionSkinDto skin, Companion matchedCompanion) {
        model.setDisplayedCompanionInPreview(matchedCompanion);
        // Unlike setCompanionInPreview, this looks the background up by the id of the currently
        // selected background, not the displayed one.
        model.setDisplayedBackgroundInPreview(
                matchedCompanion.getBackgroundById(model.getCurrentlySelectedBackground().getId()));
        model.setDisplayedSkinInPreview(skin);
        view.setCurrentlySelectedCompanionInAdapter(model.getDisplayedCompanionInPreview());
        updatePreview();
    }

    // Index of the flipper view to display for the current preview
    private Integer getPreviewButtonState() {
        // Returns 0 for a locked companion. For an available skin it returns 3 when it is the
        // current selection and 1 otherwise. For an unavailable skin it returns 4 when it is a
        // locked gift and 2 otherwise. Example: an unlocked companion showing a gift skin not yet
        // available gives 4.
        if (model.getDisplayedCompanionInPreview().isUnlocked()) {
            if (model.getDisplayedSkinInPreview().isAvailable()) {
                return isDisplayedSelectionCurrent() ? 3 : 1;
            } else {
                return isDisplayedSkinGiftLocked() ? 4 : 2;
            }
        } else {
            return 0;
        }
    }

    private boolean isDisplayedSelectionCurrent() {
        // Skins are compared with equals but companions by id, so different Companion objects with
        // the same id still count as the current selection.
        return model.getDisplayedSkinInPreview().equals(model.getCurrentlySelectedSkin()) &&
                model.getDisplayedCompanionInPreview().getId() == model.getCurrentlySelectedCompanion().getId();
    }

    private boolean isDisplayedSkinGiftLocked() {
        CompanionSkinDto displayedSkinInPreview = model.getDisplayedSkinInPreview();
        return displayedSkinInPreview.isGift()
                && !displayedSkinInPreview.isAvailable();
    }

    private void onSelectSkinClicked() {
        // The displayed companion, background and skin are read before the model call, and the
        // runnable commits exactly these three.
        Companion companionDisplayed = model.getDisplayedCompanionInPreview();
        CompanionBackgroundDto backgroundDisplayed = model.getDisplayedBackgroundInPreview();
        CompanionSkinDto skinDisplayed = model.getDisplayedSkinInPreview();
        model.setCompanionInPreviewAsCurrentlySelected(() -> {
            model.setCurrentlySelectedCompanion(companionDisplayed);
            model.setCurrentlySelectedBackground(backgroundDisplayed);
            model.setCurrentlySelectedSkin(skinDisplayed);
            // After the commit the displayed and current values match, so an unlocked companion
            // with an available skin gets state 3.
            updatePreview();
            view.changeAvatarCompanion(model.getCurrentlySelectedSkin());
            model.trackSkinSelected();
        });
    }

    private void updatePreview() {
        view.updatePreview(model.getDisplayedCompanionInPreview(),
                model.getDisplayedBackgroundInPreview(),
                model.getDisplayedSkinInPreview(),
                getPreviewButtonState());
    }

    private boolean isOutOfCoins() {
        // Example: 50 coins against a cost of 120 shows the out-of-coins popup, while 200 coins
        // opens the purchase popup with this presenter as its callback.
        return model.getCoins() <= model.getDisplayedSkinInPreview().getCost();
    }

    private void onPurchaseButtonClicked() {
        boolean isOutOfCoins = isOutOfCoins();
        if (isOutOfCoins) {
            callbacks.onShowOutOfCoinsPopup();
        } else {
            callbacks.onShowPurchaseSkinPopup(model.getDisplayedSkinInPreview(), this);
        }
        // Tracking runs for both outcomes and records which popup was shown.
        model.trackPurchaseButtonPressed(isOutOfCoins);
    }

    private CompanionSkinDto unlockGiftSkin(Companion companion, CompanionSkinGiftDto giftSkinDto) {
        // The raw Optional types are why the casts below are needed.
        Optional background = Stream.of(companion.getBackgrounds()).findFirst();
        CompanionSkinDto companionSkinDto = null;
        if (background.isPresent()) {
            Optional possibleSkin = Stream.of(((CompanionBackgroundDto) background.get()).getSkins())
                    .filter((Predicate<CompanionSkinDto>) candidate -> candidate.getId() == giftSkinDto.getId())
                    .findFirst();
            possibleSkin.ifPresent((Consumer<CompanionSkinDto>) CompanionSkinDto::setAsAvailable);
            companionSkinDto = (CompanionSkinDto) possibleSkin.orElse(null);
        }
        return companionSkinDto;
    }

    private void applySavedSelections(UserProgressDto userProgressDto, List<Companion> loadedCompanions) {
        updateCompanionReward(userProgressDto);
        // The first companion flagged as currently selected is taken. If none is flagged, get()
        // throws NoSuchElementException and nothing below runs.
        Companion currentCompanian = Stream.of(loadedCompanions)
                .filter((Predicate<Companion>) Companion::isCurrentlySelected)
                .findFirst()
                .get();

        model.setCurrentlySelectedCompanion(currentCompanian);
        UserCompanionSelectionsDto userCompanionSelectionsDto = userProgressDto.getUserCompanions().getUserCompanionSelectionsDto();
        // The saved background id is resolved on the selected companion, then the saved skin id on
        // that background. The displayed values copy the current ones so that the first preview
        // shows the saved choice.
        model.setCurrentlySelectedBackground(
                model.getCurrentlySelectedCompanion()
                        .getBackgroundById(userCompanionSelectionsDto.getSelectedBackgroundId()));
        model.setCurrentlySelectedSkin(
                model.getCurrentlySelectedBackground()
                        .getSkinById(userCompanionSelectionsDto.getSelectedSkinId()));
        model.setDisplayedCompanionInPreview(model.getCurrentlySelectedCompanion());
        model.setDisplayedBackgroundInPreview(model.getCurrentlySelectedBackground());
        model.setDisplayedSkinInPreview(model.getCurrentlySelectedSkin());
    }

    private void updateCompanionReward(UserProgressDto userProgressDto) {
        CompanionRewardStatusDto statusDto = userProgressDto.getUserCompanions().getCompanionReward();
        // When the progress data has no reward status, the model's reward status is left as it
        // was.
        if (statusDto != null) {
            model.setCompanionRewardStatus(new CompanionRewardStatus(statusDto.getCurrentCorrectAnswers(),
                    statusDto.getCorrectAnswersNeeded()));
        }
    }

    private void showCurrentSelection() {
        view.setCurrentlySelectedBackground(model.getCurrentlySelectedBackground());
        view.setBackgrounds(model.getCurrentlySelectedCompanion().getBackgrounds());
        view.setSkins(model.getCurrentlySelectedBackground().getSkins());
        // The profile arrives through a callback and is placed in the avatar by setUserInAvatar.
        model.getCurrentUserProfileDto(view::setUserInAvatar);
        view.changeAvatarCompanion(model.getCurrentlySelectedSkin());
        view.setCurrentlySelectedCompanionInAdapter(model.getCurrentlySelectedCompanion());
        updatePreview();
    }

    private List<Companion> createCompanions(List<CompanionDto> companionsDto, UserProgressDto userProgressDto) {
        UserCompanionsDto userCompaniosDto = userProgressDto.getUserCompanions();
        return new CompanionFactory(new CompanionIdToCompanionMapping()).getFromDtoList(companionsDto, userCompaniosDto);
    }

    private boolean isSelectedCompanion(Companion companion) {
        // Compares by id, like isDisplayedSelectionCurrent.
        return model.getCurrentlySelectedCompanion().getId() == companion.getId();
    }
}
