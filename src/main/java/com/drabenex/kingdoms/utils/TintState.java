package com.drabenex.kingdoms.utils;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/**
 * The background tint a view keeps for itself where the platform does not tint backgrounds.
 */
public class TintState {

    public ColorStateList tintList;
    public boolean hasTintList;
    public PorterDuff.Mode tintMode;
    public boolean hasTintMode;
}
