/*
 * Holds coroutine state for RoomTrackedEventRepository.save: it keeps the resumed result, the
 * state label and three values saved across suspension. On resume it calls save again with itself
 * as the continuation, so execution continues from its last suspension point.
 */
package com.drabenex.ads.metrics.infrastructure.room;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.drabenex.ads.metrics.infrastructure.room.RoomTrackedEventRepository", f = "RoomTrackedEventRepository.kt", l = 14, m = "save")
final class SaveTrackedEventContinuation extends ContinuationImpl {
    Object result;
    int label;
    /**
     * Values the save method restores after it resumes.
     */
    Object firstSaved;
    Object secondSaved;
    Object thirdSaved;
    final RoomTrackedEventRepository repository;

    SaveTrackedEventContinuation(RoomTrackedEventRepository roomTrackedEventRepository, Continuation continuation) {
        super(continuation);
        this.repository = roomTrackedEventRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks the call as a resumption of the suspended save
        this.label |= Integer.MIN_VALUE;
        return this.repository.save(null, this);
    }
}
