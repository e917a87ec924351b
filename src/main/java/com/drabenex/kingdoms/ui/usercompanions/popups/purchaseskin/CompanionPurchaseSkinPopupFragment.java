/*
 * Dialog fragment that shows a companion skin offer: its title, preview image, cost and the coins,
 * lives and crystals rewards. It owns the skin DTO, the purchase callback and the views, and it
 * builds its presenter through the module in initPresenter. The presenter fills the views through
 * the setters here. The action button goes through the presenter to the overridden dismiss, which
 * confirms the purchase before closing, while the close button calls the base dismiss directly and
 * skips that confirmation.
 */
package com.drabenex.kingdoms.ui.usercompanions.popups.purchaseskin;

import android.widget.ImageView;
import android.widget.TextView;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.ui.dialog.DialogFragmentUtils;
import com.drabenex.kingdoms.ui.usercompanions.companions.CompanionSkinDto;
import com.drabenex.tools.widget.dialog.BaseDialogFragment;

import java.util.Locale;

public class CompanionPurchaseSkinPopupFragment extends BaseDialogFragment implements CompanionPurchaseSkinPopupMVP.View {

    protected CompanionSkinDto skinDto;

    protected TextView titleText;
    protected TextView purchaseButtonText;
    protected ImageView skinImageView;
    protected TextView coinsRewardText;
    protected TextView livesRewardText;
    protected TextView crystalsRewardText;
    protected TextView rewardText;

    protected CompanionPurchaseSkinPopupMVP.Module module;
    protected CompanionPurchaseSkinPopupMVP.Presenter presenter;
    protected CompanionPurchaseSkinPopupMVP.SkinPurchaseCallback callback;

    /**
     * The skin travels as a fragment argument, so the subclass reads it back in onCreate rather
     * than taking it through a constructor.
     */
    public static CompanionPurchaseSkinPopupFragment newInstance(CompanionSkinDto skinDto) {
        return CompanionPurchaseSkinPopupFragment_.builder()
                .skinDto(skinDto)
                .build();
    }

    /**
     * Runs during onCreate, so setCallback must be called before then; the model captures skinDto
     * and callback at this point, and a later setCallback changes only the field used by dismiss.
     */
    protected void initPresenter() {
        module.setSkinDto(skinDto);
        module.setCallback(callback);
        presenter = module.providePresenter(this);
    }

    protected void notifyViewCreated() {
        presenter.onViewCreated();
    }

    protected void forwardActionButtonPressed() {
        presenter.onActionButtonPressed();
    }

    /**
     * Every dismissal through the presenter passes here, so the callback hears of the purchase
     * before the dialog closes.
     */
    @Override
    public void dismiss() {
        callback.onPurchaseConfirmed();
        super.dismiss();
    }

    // Closes the popup without confirming the purchase
    protected void onCloseButtonPressed() {
        super.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        DialogFragmentUtils.adjustSizeToWindow(this);
    }

    /**
     * Call before the fragment is created; both initPresenter and dismiss read this field.
     */
    public void setCallback(CompanionPurchaseSkinPopupMVP.SkinPurchaseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setCoinsReward(int coinsReward) {
        coinsRewardText.setText(String.valueOf(coinsReward));
    }

    @Override
    public void setCrystalsReward(int crystalsReward) {
        crystalsRewardText.setText(String.valueOf(crystalsReward));
    }

    @Override
    public void setLivesReward(int liveReward) {
        livesRewardText.setText(String.valueOf(liveReward));
    }

    @Override
    public void setPopupTitleResourceId(int titleResourceId) {
        titleText.setText(titleResourceId);
    }

    @Override
    public void setRewardText(int questionsToWinReward) {
        // The reward string resource is a format pattern that receives the question count, e.g. 5
        // fills its placeholder with 5, using the device locale for the digits.
        String textString = String.format(Locale.getDefault(),
                getResources().getString(R.string.reward_companions_txt), questionsToWinReward);
        rewardText.setText(textString);
    }

    @Override
    public void setSkinCost(int cost) {
        // A cost of 0 shows the localized "free" string; any other value, e.g. 150, is shown as
        // the plain number "150".
        purchaseButtonText.setText(isFree(cost) ? getResources().getString(R.string.free) : String.valueOf(cost));
    }

    @Override
    public void setSkinPreview(int previewDrawableId) {
        skinImageView.setImageResource(previewDrawableId);
    }

    private boolean isFree(int cost) {
        return cost == 0;
    }

}
