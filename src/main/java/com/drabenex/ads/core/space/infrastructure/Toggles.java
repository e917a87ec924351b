package com.drabenex.ads.core.space.infrastructure;

import j.f.a.a_2;

public final class Toggles {

    public static final Toggles INSTANCE = new Toggles();

    /**
     * Both start as toggles that return false, so lifecycle-aware spaces stay off until a setter
     * replaces them.
     */
    private static a_2<Boolean> fullscreenLifecycleAwareSpaceEnabled = FullscreenLifecycleDefaultToggle.INSTANCE;
    private static a_2<Boolean> embeddedLifecycleAwareSpaceEnabled = EmbeddedLifecycleDefaultToggle.INSTANCE;

    private Toggles() {
    }

    public final a_2<Boolean> isEmbeddedLifecycleAwareSpaceEnabled() {
        return embeddedLifecycleAwareSpaceEnabled;
    }

    public final a_2<Boolean> isFullscreenLifecycleAwareSpaceEnabled() {
        return fullscreenLifecycleAwareSpaceEnabled;
    }

    /**
     * The set and setIs variants write the same field; whichever call runs last wins.
     */
    public final void setEmbeddedLifecycleAwareSpaceEnabled(final a_2<Boolean> value) {
        embeddedLifecycleAwareSpaceEnabled = value;
    }

    public final void setFullscreenLifecycleAwareSpaceEnabled(final a_2<Boolean> value) {
        fullscreenLifecycleAwareSpaceEnabled = value;
    }

    public final void setIsEmbeddedLifecycleAwareSpaceEnabled(final a_2<Boolean> value) {
        embeddedLifecycleAwareSpaceEnabled = value;
    }

    public final void setIsFullscreenLifecycleAwareSpaceEnabled(final a_2<Boolean> value) {
        fullscreenLifecycleAwareSpaceEnabled = value;
    }
}
