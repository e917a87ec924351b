package com.drabenex.kingdoms.ui.usercompanions;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.drabenex.kingdoms.domain.model.CompanionRewardStatus;
import com.drabenex.kingdoms.dto.CompanionBackgroundDto;
import com.drabenex.kingdoms.dto.CompanionDto;
import com.drabenex.kingdoms.dto.ProfileDto;
import com.drabenex.kingdoms.dto.UserProgressDto;
import com.drabenex.kingdoms.ui.usercompanions.companions.Companion;
import com.drabenex.kingdoms.ui.usercompanions.companions.CompanionSkinDto;
import com.drabenex.kingdoms.ui.usercompanions.popups.purchaseskin.CompanionPurchaseSkinPopupMVP;
import com.drabenex.kingdoms.ui.usercompanions.popups.skingift.CompanionSkinGiftPopupMVP;
import com.drabenex.kingdoms.views.horizontalpickerwidget.HorizontalPickerWidget;

import java.util.List;

/**
 * Contract for the companions screen: the model keeps selection and preview state, the presenter
 * handles view events, and the widget is placed in a host activity.
 */
public interface CompanionsMVP {

    Widget getWidget(FragmentActivity activity);

    /**
     * One presenter receives clicks, radio-group changes, pager events and the picker widget's
     * search events.
     */
    interface Presenter extends View.OnClickListener, RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener,
            HorizontalPickerWidget.SearchWidgetListener<Companion> {

        Widget getWidget();

        void setActivity(FragmentActivity activity);

        void setCompanionInPreview(Companion companion);

        @Override
        void onCheckedChanged(RadioGroup group, int checkedId);

        @Override
        void onClick(View v);

        @Override
        void onPageScrollStateChanged(int state);

        @Override
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        @Override
        void onPageSelected(int position);

        /**
         * The picker's selection of a companion.
         */
        @Override
        void onItemSelected(Companion companion);

        @Override
        void onQueryChanged(String query);

        @Override
        void onSearchPressed();
    }

    interface Module {
        Model provideModel();

        Presenter providePresenter(CompanionView view);

    }

    /**
     * Tracks two states side by side: what the player has selected and what is shown in the
     * preview. They can differ until the preview is committed as the selection.
     */
    interface Model {

        int getCoins();

        List<Companion> getCompanions();

        /**
         * The profile arrives through the callback rather than as a return value.
         */
        void getCurrentUserProfileDto(GetUserProfileCallback callback);

        CompanionBackgroundDto getCurrentlySelectedBackground();

        Companion getCurrentlySelectedCompanion();

        /**
         * The skin currently worn by the player
         */
        CompanionSkinDto getCurrentlySelectedSkin();

        /**
         * Getter for the background that is being displayed at this moment
         * in the companions view
         */
        CompanionBackgroundDto getDisplayedBackgroundInPreview();

        /**
         * The companion being displayed at this moment
         * in the companions view
         */
        Companion getDisplayedCompanionInPreview();

        /**
         * The skin being displayed at this moment
         * in the companions view
         */
        CompanionSkinDto getDisplayedSkinInPreview();

        void onCompanionPurchased();

        /**
         * The purchase result, a CompanionSkinGiftDto, arrives through the callback.
         */
        void purchaseSkin(int displayedCompanionId, int displayedCompanionSkinId, CompanionsModel.PurchaseSkinCallback model);

        /**
         * Must be called before any method that runs a task or sends tracking events, since those
         * use the stored activity.
         */
        void setActivity(FragmentActivity activity);

        /**
         * Selects the companion and skin being displayed in the preview
         */
        void setCompanionInPreviewAsCurrentlySelected(CompanionsModel.CompanionSelectCallback callback);

        void setCompanionRewardStatus(CompanionRewardStatus status);

        void setCompanions(List<Companion> companions);

        void setCurrentlySelectedBackground(CompanionBackgroundDto displayedBackground);

        void setCurrentlySelectedCompanion(Companion displayedCompanion);

        void setCurrentlySelectedSkin(CompanionSkinDto displayedSkin);

        /**
         * Sets the background that will be displayed in the companions view
         */
        void setDisplayedBackgroundInPreview(CompanionBackgroundDto displayedBackground);

        /**
         * Sets the companion that will be displayed in the companions view
         */
        void setDisplayedCompanionInPreview(Companion displayedCompanion);

        /**
         * Sets the skin that will be displayed in the companions view
         */
        void setDisplayedSkinInPreview(CompanionSkinDto displayedSkin);

        /**
         * Marks the given skin of the displayed companion and background
         * as available.
         */
        void setSkinForDisplayedCompanionAsAvailable(CompanionSkinDto dto);

        /**
         * The tracking methods report the skin, companion and background currently displayed in
         * the preview.
         */
        void trackDisplaySkinPreview();

        void trackGiftWon(int skinId);

        void trackPurchaseButtonPressed(boolean canUnlockSkin);

        void trackPurchasedSkin();

        void trackSkinSelected();

        /**
         * Receives the loaded profile of the current user.
         */
        interface GetUserProfileCallback {
            void onUserProfileRetrieved(ProfileDto profileDto);
        }
    }

    /**
     * View of the companion preview
     */
    interface CompanionView {

        void animateSkinButton(CompanionSkinDto selectedSkin);

        void changeAvatarCompanion(CompanionSkinDto draggedSkin);

        /**
         * Maps a background pager position to its background.
         */
        CompanionBackgroundDto getBackgroundByAdapterPosition(int currentItem);

        View getCompanionAvatarView();

        View getFirstSkinButtonView();

        /**
         * Purchase skin button of the skin displayed in the preview
         */
        View getPurchaseSkinButton();

        ImageView getView();

        void setBackgrounds(List<CompanionBackgroundDto> backgrounds);

        void setCompanionsInAdapter(List<Companion> companions);

        void setCurrentlySelectedBackground(CompanionBackgroundDto selectedBackground);

        void setCurrentlySelectedCompanionInAdapter(Companion selectedCompanion);

        void setCurrentlySelectedSkin(CompanionSkinDto selectedSkin);

        void setGiftRewardText(int gift);

        void setSkins(List<CompanionSkinDto> availableSkins);

        void setUserInAvatar(ProfileDto userProfile);

        /**
         * Shows the given companion, background and skin together in the preview.
         */
        void updatePreview(Companion companion, CompanionBackgroundDto background, CompanionSkinDto skin, int itemIndex);
    }

    /**
     * Interface defined for communication between Widget and Companions View
     */
    interface CompanionWidgetCallback {
        void onCompanionPurchased();

        void onScrollToBottom();

        void onShowGiftPopup(CompanionSkinDto skin, CompanionSkinGiftPopupMVP.SkinGiftPopupCallback companionSkinGiftPopupCallback);

        void onShowOutOfCoinsPopup();

        void onShowPurchaseSkinPopup(CompanionSkinDto skin, CompanionPurchaseSkinPopupMVP.SkinPurchaseCallback skinPurchaseCallback);

        void updateExperienceAndLevelIfNeeded(int grantExp);
    }

    /**
     * The widget that handles the companions
     */
    interface Widget {

        /**
         * Looks the preview up by ids; the overload below takes the objects directly.
         */
        void changePreview(int companionId, int backgroundId, int skinId);

        void changePreview(Companion companion, CompanionSkinDto skin);

        View getCompanionAvatarView();

        ImageView getCompanionView();

        CompanionSkinDto getDisplayedSkin();

        View getFirstSkinButtonView();

        View getPurchaseSkinButton();

        void onPurchaseConfirmed();

        /**
         * The callback used for the communication between this widget
         * and its host
         */
        void setCallbacks(CompanionWidgetCallback callbacks);

        /**
         * Entry point that feeds the widget the companion data and the user's progress.
         */
        void setCompanionsInformation(List<CompanionDto> companionDtos, UserProgressDto userProgress);
    }
}
