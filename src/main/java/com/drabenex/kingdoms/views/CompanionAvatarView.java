/*
 * Stacks a user avatar and a companion image inside a FrameLayout, and shows the companion image
 * only while companions are enabled. Both child views are bound by CompanionAvatarView_ after
 * inflation, which then calls afterViews to apply the stored flag. Color filters are set on and
 * cleared from both images together.
 */
package com.drabenex.kingdoms.views;

import android.content.Context;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.drabenex.gamescommon.view.AvatarView;
import com.drabenex.kingdoms.dto.KingdomsUserDto;
import com.drabenex.kingdoms.ui.usercompanions.companions.CompanionSkinDto;

public class CompanionAvatarView extends FrameLayout{

    protected AvatarView avatarView;
    protected ImageView companionImage;

    /**
     * Defaults to true. It can be changed before the views exist and is then applied when
     * afterViews runs.
     */
    private boolean companionsEnabled = true;

    public CompanionAvatarView(Context context) {
        super(context);
    }

    public CompanionAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompanionAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void afterViews() {
        companionImage.setVisibility(getCompanionVisibility());
    }

    /**
     * Overridable hook for the companion image's visibility. This class returns VISIBLE while
     * companions are enabled and GONE otherwise.
     */
    protected int getCompanionVisibility() {
        return companionsEnabled ? VISIBLE : GONE;
    }

    public void clearColorFilter(){
        avatarView.clearColorFilter();
        companionImage.clearColorFilter();
    }

    /**
     * Sets the same filter object on both images; clearColorFilter removes it from both again.
     */
    public void setColorFilter(ColorMatrixColorFilter filter){
        avatarView.setColorFilter(filter);
        companionImage.setColorFilter(filter);
    }

    public void setCompanionSkin(@NonNull CompanionSkinDto companionSkinDto) {
    }

    public void setCompanionsEnabled(boolean companionsEnabled) {
        this.companionsEnabled = companionsEnabled;
        // companionImage is null until binding, so an early call only stores the flag for
        // afterViews.
        if(companionImage != null) {
            companionImage.setVisibility(getCompanionVisibility());
        }
    }

    public void setUserDto(KingdomsUserDto kingdomsUserDto) {
        avatarView.displayIconImage(kingdomsUserDto);
        // Asks this container to redraw after the avatar image has been updated.
        invalidate();
    }
}
