/*
 * Dialog that shows a gifted companion skin, with a title taken from the skin's name resource and
 * a body built from its experience reward. The fragment hands its skin and callback to a module,
 * which builds the presenter. The presenter then fills the view through setPopupTitleResourceId
 * and setExperienceReward. When the action button is pressed, it reports the skin to the callback
 * and dismisses the dialog.
 */
package com.drabenex.kingdoms.ui.usercompanions.popups.skingift;

import android.widget.TextView;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.ui.dialog.DialogFragmentUtils;
import com.drabenex.kingdoms.ui.usercompanions.companions.CompanionSkinDto;
import com.drabenex.tools.widget.dialog.BaseDialogFragment;

public class CompanionSkinGiftPopupFragment extends BaseDialogFragment implements CompanionSkinGiftPopupMVP.View {

    protected CompanionSkinDto skinDto;

    protected TextView titleText;
    protected TextView rewardText;

    protected CompanionSkinGiftPopupMVP.SkinGiftPopupCallback callback;
    protected CompanionSkinGiftPopupMVP.Module module;
    protected CompanionSkinGiftPopupMVP.Presenter presenter;

    public static CompanionSkinGiftPopupFragment newInstance(CompanionSkinDto skinDto) {
        return CompanionSkinGiftPopupFragment_.builder()
                .skinDto(skinDto)
                .build();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Copies skinDto and callback into the module before the presenter is built, because the model
     * created there captures both values at construction.
     */
    protected void initPresenter() {
        module.setSkinDto(skinDto);
        module.setCallback(callback);
        presenter = module.providePresenter(this);
    }

    protected void notifyViewCreated() {
        presenter.onViewCreated();
    }

    @Override
    public void onResume() {
        super.onResume();
        DialogFragmentUtils.adjustSizeToWindow(this);
    }

    protected void onActionPressed() {
        presenter.onActionButtonPressed();
    }

    /**
     * This only reaches the presenter if it is called before initPresenter runs, because the
     * module reads the field a single time, when the presenter is built.
     */
    public void setCallback(CompanionSkinGiftPopupMVP.SkinGiftPopupCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setExperienceReward(int rewardAmount) {
        // No Locale is passed, so the number is formatted with String.format's default format
        // locale.
        rewardText.setText(String.format(getResources().getString(R.string.companions_desb_popup_gift), rewardAmount));
    }

    @Override
    public void setPopupTitleResourceId(int titleResourceId) {
        titleText.setText(titleResourceId);
    }
}
