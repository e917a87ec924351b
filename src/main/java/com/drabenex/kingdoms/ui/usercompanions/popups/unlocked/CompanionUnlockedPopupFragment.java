/*
 * Dialog announcing an unlocked companion, with a preview image, an unlocked message, coin, life
 * and crystal rewards, and a question-count message. The fragment passes its companion and
 * callback to a module that builds the presenter. When the view is ready, the presenter picks a
 * skin and pushes its values through the setters here. The action button only dismisses the
 * dialog; the close callback is reported through the presenter from onDestroy.
 */
package com.drabenex.kingdoms.ui.usercompanions.popups.unlocked;

import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.ui.dialog.DialogFragmentUtils;
import com.drabenex.kingdoms.ui.usercompanions.companions.Companion;
import com.drabenex.kingdoms.utils.Preconditions;
import com.drabenex.tools.widget.dialog.BaseDialogFragment;

import java.util.Locale;

public class CompanionUnlockedPopupFragment extends BaseDialogFragment implements CompanionUnlockedPopupMVP.View {

    protected Companion companion;
    
    protected CompanionUnlockedPopupMVP.CompanionUnlockedCallback callback;

    protected ImageView companionImage;
    protected TextView unlockedText;

    protected TextView coinsText;
    protected TextView livesText;
    protected TextView crystalsText;
    protected TextView rewardText;

    protected CompanionUnlockedPopupMVP.Module module;
    protected CompanionUnlockedPopupMVP.Presenter presenter;

    /**
     * Only the companion is checked here. The callback goes into the arguments as a Serializable,
     * and the model later passes it to Preconditions.checkNotNull.
     */
    public static CompanionUnlockedPopupFragment newInstance(Companion companion,
                                                             CompanionUnlockedPopupMVP.CompanionUnlockedCallback companionUnlockedCallback) {
        Preconditions.checkNotNull(companion);
        return CompanionUnlockedPopupFragment_.builder()
                .companion(companion)
                .callback(companionUnlockedCallback)
                .build();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    protected void initPresenter() {
        module.setCompanion(companion);
        module.setCallback(callback);
        presenter = module.providePresenter(this);
    }

    protected void notifyViewCreated() {
        presenter.onViewCreated();
    }

    @Override
    public void onDestroy() {
        // The presenter is told before super.onDestroy, so the close callback runs on every
        // destroy, not only on one that follows the action button.
        presenter.onDestroy();
        super.onDestroy();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        DialogFragmentUtils.adjustSizeToWindow(this);
    }

    protected void onActionPressed() {
        presenter.onActionButtonPressed();
    }
    
    @Override
    public void setCoinsReward(int coins) {
        // Counts are shown as plain integers, with no grouping separators.
        coinsText.setText(String.valueOf(coins));
    }

    @Override
    public void setCompanionImage(int drawableResId) {
        companionImage.setImageResource(drawableResId);
    }

    @Override
    public void setCompanionUnlockedText(int nameResourceId) {
        unlockedText.setText(formatUnlockedText(nameResourceId));
    }

    @Override
    public void setCrystalsReward(int crystals) {
        crystalsText.setText(String.valueOf(crystals));
    }

    @Override
    public void setLivesReward(int lives) {
        livesText.setText(String.valueOf(lives));
    }

    @Override
    public void setRewardText(int questionAmount) {
        // The question count is formatted with the default locale and inserted into the reward
        // string.
        String rewardMessage = String.format(Locale.getDefault(), getResources().getString(R.string.reward_companions_txt), questionAmount);
        rewardText.setText(rewardMessage);
    }

    /**
     * Resolves the name resource to text first, then inserts that text into the unlocked message
     * template.
     */
    private String formatUnlockedText(int nameResourceId) {
        Resources resources = getResources();
        return String.format(resources.getString(R.string.companions_desb_popup), resources.getString(nameResourceId));
    }

}
