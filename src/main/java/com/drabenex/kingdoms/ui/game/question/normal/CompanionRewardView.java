/*
 * Shows the companion reward screen as an overlay on an existing ViewGroup. initializeView moves
 * the container's first child into a new full-size FrameLayout wrapper, inflates the reward layout
 * into that wrapper above it and binds the child views that CompanionRewardAnimator animates.
 * closeRewardScreen reverses the wrap, putting the original child back into the container. The
 * setters must run after initializeView because the view fields are null until then.
 */
package com.drabenex.kingdoms.ui.game.question.normal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.enums.ProductType;
import com.drabenex.kingdoms.ui.usercompanions.companions.CompanionSkinDto;
import com.drabenex.kingdoms.utils.BooleanClosure;
import com.drabenex.kingdoms.utils.Preconditions;

import java.util.Locale;

public class CompanionRewardView implements CompanionRewardMVP.View {

    private RewardIconMap rewardIconMap;

    /**
     * Fields are protected so CompanionRewardAnimator in the same package can read them directly.
     */
    protected ViewGroup container;
    /**
     * Null until initializeView; isAttached uses this to tell whether there is anything to unwrap.
     */
    private ViewGroup wrapper;

    protected View rootView;

    protected TextView youWinText;
    protected TextView rewardText;
    protected TextView companionBonusText;
    protected TextView companionBonusAmount;

    protected ImageView companionRewardIcon;
    protected ImageView companionRewardImage;
    protected ImageView companionBonusImage;

    private CompanionRewardMVP.Presenter presenter;

    public CompanionRewardView(final ViewGroup container, RewardIconMap rewardIconMap) {
        Preconditions.checkNotNull(rewardIconMap);
        Preconditions.checkNotNull(container);
        this.container = container;
        this.rewardIconMap = rewardIconMap;
    }

    @Override
    public void animateScreen() {
        new CompanionRewardAnimator(this).invoke();
    }

    @Override
    public void closeRewardScreen() {
        // Before initializeView the wrapper is null, so a close call does nothing.
        if (isAttached()) unwrapContainer();
    }

    @Override
    public void hideCompanionRewardView() {
        // rootView is the wrapper itself (see inflateRewardLayout), so only the reward layout is
        // hidden and the wrapped original content stays visible.
        rootView.findViewById(R.id.reward_root_view).setVisibility(View.GONE);
    }

    @Override
    public void initializeView() {
        wrapper = createWrapper();
        // Wrap before inflating: the original content must be the wrapper's child 0 so the reward
        // layout, added later, draws above it and unwrapContainer finds the content at index 0.
        wrapContainer(wrapper);
        inflateRewardLayout();
        bindViews();
    }

    @Override
    public void setCompanionImage(CompanionSkinDto companionSkinDto) {
        companionRewardImage.setImageResource(companionSkinDto.getPreviewDrawableId());
    }

    @Override
    public void setCompanionReward(int companionReward) {
        // For example, a reward of 5 becomes "x5".
        companionBonusAmount.setText(String.format(Locale.getDefault(), "x%s", companionReward));
    }

    @Override
    public void setCompanionRewardIcon(ProductType productType) {
        BooleanClosure.execute(hasRewardIcon(productType), () -> setRewardIconImage(productType));
    }

    @Override
    public void setPresenter(CompanionRewardMVP.Presenter presenter) {
        this.presenter = presenter;
    }

    private void setRewardIconImage(ProductType productType) {
        companionRewardIcon.setImageResource(rewardIconMap.get(productType));
    }

    private boolean hasRewardIcon(ProductType productType) {
        return rewardIconMap.containsKey(productType);
    }


    // Moves the container's first child into the wrapper so the reward layout can be drawn on top of it
    private void wrapContainer(ViewGroup wrapperParentViewGroup) {
        // Only the first child is moved; with several children the others stay in the container
        // and the wrapper is appended after them.
        View containerFirstChild = container.getChildAt(0);
        container.removeView(containerFirstChild);
        container.addView(wrapperParentViewGroup);
        wrapperParentViewGroup.addView(containerFirstChild);
    }

    private void unwrapContainer() {
        View wrapperTopChild = wrapper.getChildAt(0);
        wrapper.removeView(wrapperTopChild);
        container.removeView(wrapper);
        // addView without an index appends, so the content returns at the end of the container's
        // child list rather than its old slot.
        container.addView(wrapperTopChild);
    }

    @NonNull
    private void inflateRewardLayout() {
        Context context = container.getContext();
        rootView = LayoutInflater.from(context).inflate(R.layout.companion_game_reward, wrapper);
        rootView.setLayoutParams(matchParentLayoutParams());
        // Returning true consumes every touch on the reward layout, so the game content underneath
        // gets none while it is shown.
        rootView.findViewById(R.id.reward_root_view).setOnTouchListener((v, event) -> true);
    }

    private void bindViews() {
        // Lookups search the wrapper, so they only succeed after inflateRewardLayout has added the
        // reward layout to it.
        youWinText = wrapper.findViewById(R.id.you_win_text);
        rewardText = wrapper.findViewById(R.id.reward_text);
        companionBonusText = wrapper.findViewById(R.id.companion_bonus_text);
        companionRewardImage = wrapper.findViewById(R.id.companion_reward_image);
        companionBonusImage = wrapper.findViewById(R.id.companion_bonus_image);
        companionBonusAmount = wrapper.findViewById(R.id.companion_bonus_amount);
        companionRewardIcon = wrapper.findViewById(R.id.companion_reward_icon);
    }

    private boolean isAttached() {
        return container != null && wrapper != null;
    }

    @NonNull
    private FrameLayout.LayoutParams matchParentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @NonNull
    private ViewGroup createWrapper() {
        ViewGroup wrapper = new FrameLayout(container.getContext());
        wrapper.setLayoutParams(matchParentLayoutParams());
        return wrapper;
    }
}
