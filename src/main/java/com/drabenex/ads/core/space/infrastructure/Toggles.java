/*
 * Holds process-wide switches that the ad space factories invoke to decide whether to build
 * lifecycle-aware spaces; both start as functions returning false. Each switch is stored as a
 * function rather than a boolean, so its answer is computed each time a factory asks.
 */
package com.drabenex.ads.core.space.infrastructure;

import kotlin.jvm.functions.Function0;

public final class Toggles {

    public static final Toggles INSTANCE = new Toggles();

    /**
     * These are static fields, so a setter call changes the behaviour of every factory that reads
     * them.
     */
    private static Function0<Boolean> fullscreenLifecycleAwareSpaceEnabled = FullscreenLifecycleDefaultToggle.INSTANCE;
    private static Function0<Boolean> embeddedLifecycleAwareSpaceEnabled = EmbeddedLifecycleDefaultToggle.INSTANCE;

    private Toggles() {
    }

    public final Function0<Boolean> isEmbeddedLifecycleAwareSpaceEnabled() {
        return embeddedLifecycleAwareSpaceEnabled;
    }

    public final Function0<Boolean> isFullscreenLifecycleAwareSpaceEnabled() {
        return fullscreenLifecycleAwareSpaceEnabled;
    }

    public final void setEmbeddedLifecycleAwareSpaceEnabled(final Function0<Boolean> value) {
        embeddedLifecycleAwareSpaceEnabled = value;
    }

    public final void setFullscreenLifecycleAwareSpaceEnabled(final Function0<Boolean> value) {
        fullscreenLifecycleAwareSpaceEnabled = value;
    }

    /**
     * Sets the same field as setEmbeddedLifecycleAwareSpaceEnabled.
     */
    public final void setIsEmbeddedLifecycleAwareSpaceEnabled(final Function0<Boolean> value) {
        embeddedLifecycleAwareSpaceEnabled = value;
    }

    /**
     * Sets the same field as setFullscreenLifecycleAwareSpaceEnabled.
     */
    public final void setIsFullscreenLifecycleAwareSpaceEnabled(final Function0<Boolean> value) {
        fullscreenLifecycleAwareSpaceEnabled = value;
    }
}
