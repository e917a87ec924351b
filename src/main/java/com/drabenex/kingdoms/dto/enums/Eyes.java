/*
 * Eye styles for a character. Each constant pairs a LocalAnimation with a static image resource
 * id, and getAnimation and getImageResource return that pair as fixed at construction.
 */
package com.drabenex.kingdoms.dto.enums;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.animations.LocalAnimation;

public enum Eyes {
    EYES_1(LocalAnimation.EYES_01, R.drawable.ojos_01_static),
    EYES_2(LocalAnimation.EYES_02, R.drawable.ojos_02_static),
    EYES_3(LocalAnimation.EYES_03, R.drawable.ojos_03_static),
    EYES_4(LocalAnimation.EYES_04, R.drawable.ojos_04_static),
    EYES_5(LocalAnimation.EYES_05, R.drawable.ojos_05_static),
    EYES_6(LocalAnimation.EYES_06, R.drawable.ojos_06_static),
    EYES_7(LocalAnimation.EYES_07, R.drawable.ojos_07_static),
    EYES_8(LocalAnimation.EYES_08, R.drawable.ojos_08_static),
    EYES_9(LocalAnimation.EYES_09, R.drawable.ojos_09_static);

    /**
     * Only the constructor assigns these fields, so each constant always returns the same
     * animation and image.
     */
    private LocalAnimation animation;
    private int resource;

    Eyes(LocalAnimation localAnimation, int resId) {
        this.animation = localAnimation;
        this.resource = resId;
    }

    public int getImageResource() {
        return resource;
    }

    public LocalAnimation getAnimation() {
        return animation;
    }

}
