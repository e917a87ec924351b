/*
 * Kinds of finished match, each with an id, a label, an image and a color resource. fromId maps a
 * stored id back to its constant.
 */
package com.drabenex.kingdoms.dto.enums;

import com.drabenex.kingdoms.R;

public enum Match {

    WON(0, R.string.player_won_games, R.drawable.won_1_img, R.color.blue),
    LOST(1, R.string.player_lost_games, R.drawable.lost_1_img, R.color.red),
    RESIGNED(2, R.string.player_resigned_games, R.drawable.rejected_1_img, R.color.orange);

    /**
     * These fields are package-private, so code in the same package can read them directly as well
     * as through the getters.
     */
    int mId;
    int mTextResourceId;
    int mImageResourceId;
    int mColorResourceId;

    Match(int id, int textResourceId, int imageResourceId, int colorResourceId) {
        mId = id;
        mTextResourceId = textResourceId;
        mImageResourceId = imageResourceId;
        mColorResourceId = colorResourceId;
    }

    public int getTextResourceId() {
        return mTextResourceId;
    }

    public int getImageResourceId() {
        return mImageResourceId;
    }

    public int getColorResourceId() {
        return mColorResourceId;
    }

    /**
     * Scans all three constants: 0 gives WON and 2 gives RESIGNED. Any other id throws
     * IllegalArgumentException.
     */
    public static Match fromId(int id) {
        for (Match match : values()) {
            if (match.mId == id) {
                return match;
            }
        }
        throw new IllegalArgumentException();
    }
}
