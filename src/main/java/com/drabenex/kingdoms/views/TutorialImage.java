package com.drabenex.kingdoms.views;

import android.view.View;

import com.drabenex.kingdoms.ui.dashboard.TutorialHelper;

/**
 * A tutorial's picture (a drawable resource) placed next to an anchor view on the given side,
 * shifted by offsetX and offsetY dp; it can be drawn mirrored.
 */
public class TutorialImage {

    private final View anchor;
    private final int drawableResource;
    private final TutorialHelper.AnchorPosition position;
    private final int offsetXDp;
    private final int offsetYDp;
    private boolean mirrorHorizontally;

    public TutorialImage(View anchor, int drawableResource, TutorialHelper.AnchorPosition position, int offsetXDp, int offsetYDp) {
        this.anchor = anchor;
        this.drawableResource = drawableResource;
        this.position = position;
        this.offsetXDp = offsetXDp;
        this.offsetYDp = offsetYDp;
    }

    public void setAsShouldMirrorHorizontally() {
        mirrorHorizontally = true;
    }

    public boolean shouldMirrorHorizontally() {
        return mirrorHorizontally;
    }

    public View getAnchor() {
        return anchor;
    }

    public int getDrawableResource() {
        return drawableResource;
    }

    public TutorialHelper.AnchorPosition getPosition() {
        return position;
    }

    public int getOffsetXDp() {
        return offsetXDp;
    }

    public int getOffsetYDp() {
        return offsetYDp;
    }
}
