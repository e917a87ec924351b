package com.drabenex.kingdoms;

/**
 * The app's own view styles, read with obtainStyledAttributes.
 */
public class KingdomsResources {

    public static class ViewStyles {
        /**
         * 0: outline width (dimension), 1: level colour.
         */
        public static final int[] LevelAvatarView = R.styleable.LevelAvatarView;
    }
}
