package com.drabenex.ads.core.space.infrastructure;

import j.f.a.a_2;
import j.f.b.m_2;

final class FullscreenLifecycleDefaultToggle extends m_2 implements a_2 {

    public static final FullscreenLifecycleDefaultToggle INSTANCE = new FullscreenLifecycleDefaultToggle();

    @Override
    public Object invoke() {
        return isEnabled();
    }

    /**
     * Always false, so fullscreen spaces are not lifecycle-aware unless Toggles is given another
     * supplier.
     */
    public final boolean isEnabled() {
        return false;
    }

    FullscreenLifecycleDefaultToggle() {
        super(0);
    }
}
