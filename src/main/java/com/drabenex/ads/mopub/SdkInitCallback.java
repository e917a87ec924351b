/*
 * The single listener passed to MoPub.initializeSdk; when initialization finishes, it runs each
 * queued block in the order the blocks were added and then empties the queue.
 */
package com.drabenex.ads.mopub;

import com.mopub.common.SdkInitializationListener;

import kotlin.collections.CollectionsKt;

import java.util.Iterator;

final class SdkInitCallback implements SdkInitializationListener {

    public static final SdkInitCallback INSTANCE = new SdkInitCallback();

    @Override
    public final void onInitializationFinished() {
        Iterator iterator = MopubInitializer.waitingForInitialization.iterator();

        while(iterator.hasNext()) {
            kotlin.jvm.functions.Function0 block = (kotlin.jvm.functions.Function0)iterator.next();
            block.invoke();
        }

        // The queue is reset only after every block in it has run.
        MopubInitializer.waitingForInitialization = CollectionsKt.emptyList();
    }

    SdkInitCallback() {
    }
}
