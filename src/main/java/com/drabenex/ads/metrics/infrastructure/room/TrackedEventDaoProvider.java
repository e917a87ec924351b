/*
 * Acts as a no-argument function that fetches the shared MetricsDatabase for the stored context on
 * each call and returns its DAO, so the database is built on first invocation.
 */
package com.drabenex.ads.metrics.infrastructure.room;

import android.content.Context;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class TrackedEventDaoProvider extends Lambda<TrackedEventDao> implements Function0<TrackedEventDao> {
    final Context context;

    TrackedEventDaoProvider(Context context) {
        super(0);
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final TrackedEventDao invoke() {
        return MetricsDatabase.Companion.getInstance(this.context).trackedEventDao();
    }
}
