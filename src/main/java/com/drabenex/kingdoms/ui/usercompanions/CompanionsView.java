/*
 * Android layout for the companion shop. It hands view events to its presenter and renders
 * whatever preview the presenter sends. updatePreview redraws the image, gray tint, name, button
 * flipper, skin list and reward counts from one companion, background and skin. The widget fields
 * and module are filled in by CompanionsView_, and initPresenter must run before setupListeners so
 * the listeners receive a presenter.
 */
package com.drabenex.kingdoms.ui.usercompanions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.drabenex.kingdoms.dto.CompanionBackgroundDto;
import com.drabenex.kingdoms.dto.ProfileDto;
import com.drabenex.kingdoms.glide.GlideApp;
import com.drabenex.kingdoms.ui.usercompanions.companions.Companion;
import com.drabenex.kingdoms.ui.usercompanions.companions.CompanionSkinDto;
import com.drabenex.kingdoms.utils.KingdomsUtils;
import com.drabenex.kingdoms.views.CompanionAvatarView;
import com.drabenex.kingdoms.views.horizontalpickerwidget.companion.HorizontalPickerWidgetViewCompanion;

import java.util.List;

public class CompanionsView extends RelativeLayout implements CompanionsMVP, CompanionsMVP.CompanionView {

    private CompanionsMVP.Presenter presenter;
    /**
     * Bound from the inflated layout in CompanionsView_.onViewChanged; null until then.
     */
    protected HorizontalPickerWidgetViewCompanion companionPicker;
    protected ImageView preview;
    protected TextView previewName;
    protected CompanionViewFlipper viewFlipper;
    protected SkinSelector skinSelector;
    protected ViewPager backgroundSelector;
    protected CompanionAvatarView userAvatar;
    protected TextView rewardCoins;
    protected TextView rewardLives;
    protected TextView rewardCrystals;

    /**
     * Backs the background pager. Pager positions map to backgrounds through
     * getBackgroundByAdapterPosition.
     */
    private CompanionBackgroundAdapter backgroundAdapter = new CompanionBackgroundAdapter();

    protected CompanionsModule module;

    public CompanionsView(Context context) {
        super(context);
    }

    public CompanionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompanionsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void updatePreview(Companion companion, CompanionBackgroundDto background,
            CompanionSkinDto skin, int viewToDisplay) {

        // The preview image is loaded from the skin's drawable id through Glide.
        GlideApp.with(getContext())
                .load(skin.getPreviewDrawableId())
                .into(preview);
        updatePreviewTint(companion, skin);
        previewName.setText(getResources().getString(skin.getNameResourceId()));
        setupFlipper(companion, skin, viewToDisplay);
        skinSelector.setSkins(background.getSkins());
        skinSelector.setSelectedSkin(skin);
        setRewardTexts(skin);
    }

    @Override
    public void setGiftRewardText(int experienceRequired) {
        viewFlipper.setGiftRewardText(experienceRequired);
    }

    @Override
    public void setBackgrounds(List<CompanionBackgroundDto> backgrounds) {
        backgroundAdapter.setBackgrounds(backgrounds);
    }

    @Override
    public void setCompanionsInAdapter(List<Companion> companions) {
        // The picker is cleared first so repeated calls start from an empty list, and the
        // presenter subscribes only after the elements are in.
        companionPicker.clear();
        companionPicker.addElements(companions);
        companionPicker.subscribe(presenter);
    }

    @Override
    public void setCurrentlySelectedCompanionInAdapter(Companion companion) {
        companionPicker.setSelectedElement(companion);
    }

    @Override
    public void setCurrentlySelectedSkin(CompanionSkinDto companionSkin) {
        skinSelector.setSelectedSkin(companionSkin);
    }

    @Override
    public void setCurrentlySelectedBackground(CompanionBackgroundDto companionBackground) {
    }

    @Override
    public void changeAvatarCompanion(CompanionSkinDto currentlySelectedSkin) {
        userAvatar.setCompanionSkin(currentlySelectedSkin);
    }

    @Override
    public void setSkins(List<CompanionSkinDto> skinsForCurrentBackground) {
        skinSelector.setSkins(skinsForCurrentBackground);
    }

    @Override
    public void setUserInAvatar(ProfileDto profileDto) {
        userAvatar.setCompanionsEnabled(true);
        userAvatar.setUserDto(profileDto);
    }

    @Override
    public CompanionBackgroundDto getBackgroundByAdapterPosition(int position) {
        return backgroundAdapter.getBackgroundByPosition(position);
    }

    @Override
    public View getCompanionAvatarView() {
        return userAvatar;
    }

    @Override
    public ImageView getView() {
        return preview;
    }

    @Override
    public Widget getWidget(FragmentActivity activity) {
        // The activity is handed to the presenter before the widget is returned, so widget calls
        // that reach the model find it set.
        presenter.setActivity(activity);
        return presenter.getWidget();
    }

    @Override
    public void animateSkinButton(CompanionSkinDto skin) {
        skinSelector.animateSkinButton(skin);
    }

    protected void setupListeners() {
        // The presenter receives skin checks, flipper clicks and pager changes. The adapter is set
        // on the pager before the page listener is added.
        skinSelector.setOnCheckedChangeListener(presenter);
        viewFlipper.setListener(presenter);
        backgroundSelector.setAdapter(backgroundAdapter);
        backgroundSelector.addOnPageChangeListener(presenter);
    }

    protected void initPresenter() {
        presenter = module.providePresenter(this);
    }

    @Override
    public View getPurchaseSkinButton() {
        return viewFlipper.getPurchaseSkinButton();
    }

    @Override
    public View getFirstSkinButtonView() {
        // Returns the skin selector's child at index 1, or null when it has fewer than two
        // children.
        return skinSelector.getChildAt(1);
    }

    private void setRewardTexts(CompanionSkinDto skin) {
        // Reward counts come from the skin's game reward and are shown as plain numbers.
        rewardCoins.setText(String.valueOf(skin.getGameRewardDto().getCoins()));
        rewardLives.setText(String.valueOf(skin.getGameRewardDto().getLives()));
        rewardCrystals.setText(String.valueOf(skin.getGameRewardDto().getCrystals()));
    }

    private void updatePreviewTint(Companion companion, CompanionSkinDto skin) {
        if (isPreviewLocked(companion, skin)) {
            KingdomsUtils.tintImageViewGray(preview);
        } else {
            KingdomsUtils.clearImageViewTint(preview);
        }
    }

    private boolean isPreviewLocked(Companion companion, CompanionSkinDto skin) {
        // True in exactly the cases where the presenter computes state 0 or 4: the companion is
        // locked, or the skin is a gift that is not yet available.
        return !companion.isUnlocked() || (skin.isGift() && !skin.isAvailable());
    }

    private void setupFlipper(Companion companion, CompanionSkinDto skin, int viewToDisplay) {
        // viewToDisplay is the index from the presenter's getPreviewButtonState. The level and
        // cost texts are set whatever the index.
        viewFlipper.setViewToDisplay(viewToDisplay);
        viewFlipper.setRequiredUserLevelToUnlockText(companion.getRequiredUserLevelToUnlock());
        viewFlipper.setSkinCost(skin.getCost());
    }

}
