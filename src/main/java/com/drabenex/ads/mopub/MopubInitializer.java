package com.drabenex.ads.mopub;

import android.content.Context;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;

import j.a.l_2;
import j.t;

import java.util.List;

/**
 * Runs blocks immediately once the MoPub SDK is initialized, and queues them until then.
 */
public final class MopubInitializer {

    public static final MopubInitializer INSTANCE = new MopubInitializer();

    // Blocks run once the SDK has finished initializing
    static List<? extends j.f.a.a_2<t>> waitingForInitialization = l_2.a();

    private final void initSdk(Context context, String adUnit) {
        MoPub.initializeSdk(context, (new SdkConfiguration.Builder(adUnit)).build(), SdkInitCallback.INSTANCE);
    }

    /**
     * Every call made before initialization finishes queues its block and starts initialization
     * again with its own adUnit.
     */
    public static final void ifInitialized(Context context, String adUnit, j.f.a.a_2<t> block) {
        j.f.b.l_2.b(context, "context");
        j.f.b.l_2.b(adUnit, "adUnit");
        j.f.b.l_2.b(block, "block");
        if (MoPub.isSdkInitialized()) {
            block.invoke();
        } else {
            waitingForInitialization = l_2.a(waitingForInitialization, block);
            INSTANCE.initSdk(context, adUnit);
        }

    }

    private MopubInitializer() {
    }
}
