package com.drabenex.kingdoms.views;

import android.view.View;

import com.drabenex.kingdoms.ui.dashboard.TutorialHelper;

/**
 * A tutorial's text (a string resource) placed next to an anchor view: on the given side, moved
 * by offset pixels away from it (a negative offset moves it back over the anchor), with an
 * optional side margin in dp.
 */
public class TutorialText {

    private final View anchor;
    private final int textResource;
    private final TutorialHelper.AnchorPosition position;
    private final int offset;
    private final int marginDp;

    public TutorialText(View anchor, int textResource, TutorialHelper.AnchorPosition position, int offset) {
        this(anchor, textResource, position, offset, 0);
    }

    public TutorialText(View anchor, int textResource, TutorialHelper.AnchorPosition position, int offset, int marginDp) {
        this.anchor = anchor;
        this.textResource = textResource;
        this.position = position;
        this.offset = offset;
        this.marginDp = marginDp;
    }

    public View getAnchor() {
        return anchor;
    }

    public int getTextResource() {
        return textResource;
    }

    public TutorialHelper.AnchorPosition getPosition() {
        return position;
    }

    public int getOffset() {
        return offset;
    }

    public int getMarginDp() {
        return marginDp;
    }
}
