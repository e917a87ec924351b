/*
 * Default value of the fullscreen lifecycle-aware toggle in Toggles: a shared, argument-free
 * function that returns false, boxed to Boolean by invoke.
 */
package com.drabenex.ads.core.space.infrastructure;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FullscreenLifecycleDefaultToggle extends Lambda implements Function0 {

    public static final FullscreenLifecycleDefaultToggle INSTANCE = new FullscreenLifecycleDefaultToggle();

    @Override
    public Object invoke() {
        return isEnabled();
    }

    public final boolean isEnabled() {
        return false;
    }

    FullscreenLifecycleDefaultToggle() {
        super(0);
    }
}
