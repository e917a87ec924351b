/*
 * Circular user avatar with an outlined level number drawn over it. The two-argument constructor
 * reads the outline width and level color from styled attributes, and initViews applies the width
 * once the children exist. setUserDto shows the avatar and level. applyColors and setColorFilter
 * switch between the normal look and a filtered look with gray text.
 */
package com.drabenex.kingdoms.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.drabenex.gamescommon.view.AvatarView;
import com.drabenex.kingdoms.KingdomsResources;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.KingdomsUserDto;
import com.drabenex.tools.widget.OutlineTextView;

public class LevelAvatarView extends FrameLayout {
    protected OutlineTextView levelText;
    protected AvatarView avatar;
    private int outlineWidth;
    private int levelColor;

    public LevelAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray attributes = context.obtainStyledAttributes(attrs, KingdomsResources.ViewStyles.LevelAvatarView);

        // Defaults apply when the attribute is absent: 10 pixels of outline and the yellow color
        // resource.
        outlineWidth = attributes.getDimensionPixelSize(R.styleable.LevelAvatarView_outlineWidth, 10);
        levelColor = attributes.getColor(R.styleable.LevelAvatarView_levelColor, context.getResources().getColor(R.color.yellow));

        setClipChildren(false);

        attributes.recycle();
    }

    /**
     * Reads no attributes, so outlineWidth and levelColor stay 0.
     */
    public LevelAvatarView(Context context) {
        super(context);
    }

    protected void initViews() {
        avatar = (AvatarView) findViewById(R.id.avatar);
        levelText = (OutlineTextView) findViewById(R.id.level);
        levelText.setTextSize(outlineWidth);
        // Integer halving: a width of 10 gives an outline of 5, and 7 gives 3.
        levelText.setOutline(outlineWidth / 2, getResources().getColor(R.color.white));
    }

    public void setUserDto(KingdomsUserDto dto) {
        avatar.displayIconImage(dto);

        if(dto.getUserLevel().getLevel() != 0){
            levelText.setVisibility(VISIBLE);
            levelText.setText(String.valueOf(dto.getUserLevel().getLevel()));
        } else {
            // INVISIBLE rather than GONE keeps the label's space for level 0.
            levelText.setVisibility(INVISIBLE);
        }

        invalidate();
    }

    public void applyColors() {
        avatar.clearColorFilter();
        levelText.setTextColor(levelColor);
    }

    public void setColorFilter(ColorMatrixColorFilter colorFilter) {
        avatar.setColorFilter(colorFilter);
        levelText.setTextColor(getResources().getColor(R.color.gray_light));
    }
}
