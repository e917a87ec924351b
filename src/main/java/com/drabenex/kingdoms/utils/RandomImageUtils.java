package com.drabenex.kingdoms.utils;

import com.drabenex.kingdoms.R;

import java.util.Random;

/**
 * Cover images for games without a channel of their own: a random cover, or for a multichannel
 * game one picked by its id, so the same game always shows the same image.
 */
public final class RandomImageUtils {

    private static final int[] COVERS = {R.drawable.random_cover_1, R.drawable.random_cover_2, R.drawable.random_cover_3};

    private static final int[] MULTICHANNEL_IMAGES = {R.drawable.multichannel_cover_1, R.drawable.multichannel_cover_2, R.drawable.multichannel_cover_3};

    private static final Random RANDOM = new Random();

    private RandomImageUtils() {
    }

    public static int getRandomCover() {
        return COVERS[RANDOM.nextInt(COVERS.length)];
    }

    public static int getRandomMultichannelImage(long id) {
        return MULTICHANNEL_IMAGES[(int) Math.abs(id % MULTICHANNEL_IMAGES.length)];
    }
}
