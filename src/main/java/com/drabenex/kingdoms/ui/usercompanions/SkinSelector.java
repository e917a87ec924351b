/*
 * Shows one radio button per companion skin and tags each button with its skin DTO, so later
 * lookups by skin can find the button. setSkins resolves every skin's icon drawable id and
 * rebuilds the buttons. setSelectedSkin checks a button without reporting it to the user's
 * listener, and animateSkinButton makes one button bounce in a loop. The single bounce animator is
 * shared state: it is cancelled on detach, started again on reattach, and dropped whenever the
 * buttons are rebuilt.
 */
package com.drabenex.kingdoms.ui.usercompanions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.ui.usercompanions.companions.CompanionSkinDto;

import com.annimon.stream.Stream;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.List;

class SkinSelector extends RadioGroup {

    /**
     * Holds the first listener ever passed to setOnCheckedChangeListener, so that setSelectedSkin
     * can put it back after clearing it.
     */
    private RadioGroup.OnCheckedChangeListener checkedChangeListener;
    private int itemMargin;
    private int buttonSize;
    private List<CompanionSkinDto> skins;
    private ObjectAnimator bounceAnimator;

    public SkinSelector(Context context) {
        super(context);
        loadDimensions();
    }

    public SkinSelector(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        loadDimensions();
    }

    private void loadDimensions() {
        itemMargin = getResources().getDimensionPixelSize(R.dimen.distance_4dp);
        buttonSize = getResources().getDimensionPixelSize(R.dimen.size_55dp);
    }

    private void cancelBounce() {
        if (bounceAnimator != null) {
            bounceAnimator.cancel();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (bounceAnimator != null) {
            bounceAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelBounce();
        super.onDetachedFromWindow();
    }

    private void rebuildButtons() {
        // Nulling the animator before the views are removed keeps onAttachedToWindow from
        // restarting an animation whose target button has left the group.
        cancelBounce();
        bounceAnimator = null;
        removeAllViews();

        Stream.of(skins).forEach(this::addSkinButton);
    }

    private RadioButton findButtonFor(CompanionSkinDto companionSkinDto) {
        RadioButton result = null;
        // Matches using the tag's equals against the skin. Every child is assumed to be a tagged
        // RadioButton, and null is returned when no button matches.
        for(int i = 0; i < getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) getChildAt(i);
            if(radioButton.getTag().equals(companionSkinDto)){
                result = radioButton;
                break;
            }
        }
        return result;
    }

    private void addSkinButton(CompanionSkinDto companionSkinDto) {
        RadioButton skinButtonView =
                (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.radio_button_companion_skin, null, false);
        LayoutParams layoutParams = new LayoutParams(buttonSize, buttonSize);

        skinButtonView.setCompoundDrawablesWithIntrinsicBounds(companionSkinDto.getIconDrawableId(), 0, 0, 0);
        layoutParams.setMargins(itemMargin, 0, itemMargin, 0);

        skinButtonView.setLayoutParams(layoutParams);

        addView(skinButtonView);
        skinButtonView.setTag(companionSkinDto);
    }

    public void animateSkinButton(CompanionSkinDto purchasedSkin) {
        RadioButton button = findButtonFor(purchasedSkin);

        if (null != button) {
            cancelBounce();
            // Seven keyframes over 300 ms give six 50 ms steps of translationY in pixels: rest,
            // rest, up 30, down, up 15, down, rest.
            bounceAnimator = ObjectAnimator.ofFloat(button, "translationY", 0, 0, -30, 0, -15, 0, 0);
            bounceAnimator.setDuration(300);
            // The one-second start delay is applied again on each restart from the listener, so
            // the button bounces about every 1.3 seconds.
            bounceAnimator.setStartDelay(1000);
            bounceAnimator.addListener(new RestartAnimationListener(bounceAnimator));
            bounceAnimator.start();
        }
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        super.setOnCheckedChangeListener(onCheckedChangeListener);
        // Only the first call sets the stored listener. Later calls, including the null ones from
        // setSelectedSkin, change the group's active listener but not the stored one.
        if(checkedChangeListener == null)
            checkedChangeListener = onCheckedChangeListener;
    }

    public void setSelectedSkin(CompanionSkinDto skin) {
        // Clearing the listener first keeps a programmatic check from being reported as a choice
        // the user made.
        setOnCheckedChangeListener(null);
        RadioButton selectedButton = findButtonFor(skin);
        if(null != selectedButton) {
            selectedButton.setChecked(true);
        }
        setOnCheckedChangeListener(checkedChangeListener);
    }

    public void setSkins(List<CompanionSkinDto> newSkins){
        skins = newSkins;
        // Each skin DTO gets its icon drawable id in place before the rebuild, because
        // addSkinButton reads that id.
        CompanionSkinDrawableFactory drawableFactory = new CompanionSkinDrawableFactory(new CompanionSkinIdToDrawableIdMapping());

        Stream.of(newSkins).forEach(skin ->
                skin.setIconDrawableId(drawableFactory.getCompanionSkinDrawableIdById(skin.getId())));

        rebuildButtons();
    }

    // Restarts the animation each time it ends, unless it was cancelled.
    private class RestartAnimationListener implements Animator.AnimatorListener {
        private final ObjectAnimator animator;
        /**
         * Set by onAnimationCancel, which the animator calls before onAnimationEnd on a cancel.
         * onAnimationEnd resets it, so a later start can loop again.
         */
        private boolean cancelled;

        public RestartAnimationListener(ObjectAnimator animator) {
            this.animator = animator;
        }

        @Override
        public void onAnimationStart(Animator animation) {}

        @Override
        public void onAnimationCancel(Animator animation) {
            cancelled = true;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {}

        @Override
        public void onAnimationEnd(Animator animation) {
            if (cancelled) {
                cancelled = false;
                return;
            }
            animator.start();
        }
    }
}
