/*
 * Gates MoPub work on SDK initialization. ifInitialized runs a block at once when the SDK is
 * ready; otherwise it queues the block and starts initialization, and SdkInitCallback runs the
 * queue when initialization finishes.
 */
package com.drabenex.ads.mopub;

import android.content.Context;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;

import kotlin.collections.CollectionsKt;
import kotlin.Unit;

import java.util.List;

public final class MopubInitializer {

    public static final MopubInitializer INSTANCE = new MopubInitializer();

    // Blocks run once the SDK has finished initializing
    static List<? extends kotlin.jvm.functions.Function0<Unit>> waitingForInitialization = CollectionsKt.emptyList();

    private final void initSdk(Context context, String adUnit) {
        MoPub.initializeSdk(context, (new SdkConfiguration.Builder(adUnit)).build(), SdkInitCallback.INSTANCE);
    }

    public static final void ifInitialized(Context context, String adUnit, kotlin.jvm.functions.Function0<Unit> block) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(adUnit, "adUnit");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(block, "block");
        if (MoPub.isSdkInitialized()) {
            block.invoke();
        } else {
            // The list is replaced by a copy with the block appended, not changed in place; every
            // call made before the SDK is ready also calls initSdk again, with that call's ad unit
            // id.
            waitingForInitialization = CollectionsKt.plus((java.util.Collection) waitingForInitialization, block);
            INSTANCE.initSdk(context, adUnit);
        }

    }

    private MopubInitializer() {
    }
}
