package com.drabenex.ads.core.space.domain;

/** Size of the view an embedded ad is placed in, in dp. */
public enum EmbeddedTargetViewSize {
    MOBILE_LEADERBOARD(320, 50),
    MEDIUM_RECTANGLE(300, 250);

    private final int width;
    private final int height;

    EmbeddedTargetViewSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
