/*
 * A ViewFlipper that shows one of five child panels for a companion skin preview, chosen by the
 * index constants, and fills in their texts and click handlers. Its view fields are not assigned
 * here. The subclass CompanionViewFlipper_ looks them up by id after inflation, so the setters
 * must not run before then. Both format strings are read from resources once, when the view is
 * constructed.
 */
package com.drabenex.kingdoms.ui.usercompanions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.drabenex.kingdoms.R;

class CompanionViewFlipper extends ViewFlipper {

    /**
     * These are child positions passed straight to setDisplayedChild, so each one selects the
     * child at that position in the flipper.
     */
    public static final int LOCKED_VIEW_INDEX = 0;
    public static final int SELECT_VIEW_INDEX = 1;
    public static final int PURCHASE_VIEW_INDEX = 2;
    public static final int SELECTED_VIEW_INDEX = 3;
    public static final int GIFT_VIEW_INDEX = 4;

    protected TextView unlockAtText;
    protected TextView giftText;
    protected Button selectSkinButton;
    protected LinearLayout purchaseSkinButton;
    protected TextView purchaseSkinButtonText;

    private String giftBlockText;
    private String blockText;

    public CompanionViewFlipper(Context context) {
        super(context);
        loadStrings();
    }

    public CompanionViewFlipper(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        loadStrings();
    }

    /**
     * Called from both constructors, so the strings are loaded on every creation path.
     */
    private void loadStrings() {
        giftBlockText = getResources().getString(R.string.companions_block_txt_gift);
        blockText = getResources().getString(R.string.companions_block_txt);
    }

    public LinearLayout getPurchaseSkinButton() {
        return purchaseSkinButton;
    }

    public void setGiftRewardText(int gift) {
        // The gift amount fills the format argument. For example, 50 is substituted into
        // companions_block_txt_gift.
        giftText.setText(String.format(giftBlockText, gift));
    }

    public void setListener(View.OnClickListener listener) {
        // Both buttons share one listener, which must tell them apart by the clicked view.
        selectSkinButton.setOnClickListener(listener);
        purchaseSkinButton.setOnClickListener(listener);
    }

    public void setRequiredUserLevelToUnlockText(int companionUnlockLevel) {
        unlockAtText.setText(String.format(blockText, companionUnlockLevel));
    }

    public void setSkinCost(int cost) {
        // The cost is shown as a bare number; 300 becomes "300".
        purchaseSkinButtonText.setText(String.valueOf(cost));
    }

    public void setViewToDisplay(int viewIndex) {
        // For example, PURCHASE_VIEW_INDEX shows child 2.
        this.setDisplayedChild(viewIndex);
    }
}
