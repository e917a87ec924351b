/*
 * Holds coroutine state for RoomTrackedEventRepository.query: it keeps the resumed result, the
 * state label and values saved across suspension. On resume it calls that query method again with
 * itself as the continuation.
 */
package com.drabenex.ads.metrics.infrastructure.room;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.drabenex.ads.metrics.infrastructure.room.RoomTrackedEventRepository", f = "RoomTrackedEventRepository.kt", l = 21, m = "query")
final class QueryTrackedEventsContinuation extends ContinuationImpl {
    Object result;
    int label;
    /**
     * firstSaved, secondSaved and savedAmount carry values the repository method needs after it
     * resumes.
     */
    Object firstSaved;
    Object secondSaved;
    int savedAmount;
    final RoomTrackedEventRepository repository;

    QueryTrackedEventsContinuation(RoomTrackedEventRepository roomTrackedEventRepository, Continuation continuation) {
        super(continuation);
        this.repository = roomTrackedEventRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks the call as a resumption of the suspended query
        this.label |= Integer.MIN_VALUE;
        return this.repository.query(null, 0, this);
    }
}
