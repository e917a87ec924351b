/*
 * Moves data from the model to the view. When the view is created, it sets the title from the
 * skin's name resource and shows the experience reward. When the action button is pressed, it
 * passes the skin to the callback and then dismisses.
 */
package com.drabenex.kingdoms.ui.usercompanions.popups.skingift;

public class CompanionSkinGiftPopupPresenter implements CompanionSkinGiftPopupMVP.Presenter {

    private final CompanionSkinGiftPopupMVP.View view;
    private final CompanionSkinGiftPopupMVP.Model model;

    public CompanionSkinGiftPopupPresenter(CompanionSkinGiftPopupMVP.View view,
            CompanionSkinGiftPopupMVP.Model model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void onActionButtonPressed() {
        model.getCallback().onSkinGiftPopupClosed(model.getSkinDto());
        view.dismiss();
    }

    @Override
    public void onViewCreated() {
        view.setPopupTitleResourceId(model.getSkinDto().getNameResourceId());
        view.setExperienceReward(model.getSkinDto().getExperienceReward());
    }
}
