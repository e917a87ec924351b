/*
 * Declares the Room database that holds the trackedEvents table, registers MapTypeConverter for
 * its map columns and hands out one shared instance through Companion.getInstance. Room's
 * generated subclass supplies trackedEventDao. With schema version 2 and destructive fallback, an
 * upgrade that has no migration drops and rebuilds the table, so stored events are lost.
 */
package com.drabenex.ads.metrics.infrastructure.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Database(entities = TrackedEventRoom.class, exportSchema = false, version = 2)
@TypeConverters(MapTypeConverter.class)
public abstract class MetricsDatabase extends RoomDatabase {
    /**
     * Written only under the Companion lock; volatile so that the unlocked fast-path read sees a
     * fully built database.
     */
    private static volatile MetricsDatabase instance;
    public static final Companion Companion = new Companion(null);

    public abstract TrackedEventDao trackedEventDao();

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final MetricsDatabase getInstance(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            MetricsDatabase metricsDatabase = MetricsDatabase.instance;
            if (metricsDatabase != null) {
                return metricsDatabase;
            }
            // Second check: two threads that both missed the fast path would otherwise each build
            // a database.
            synchronized (this) {
                if (MetricsDatabase.instance != null) {
                    return MetricsDatabase.instance;
                }
                // The application context is used so the singleton does not hold on to a caller's
                // shorter-lived context.
                RoomDatabase build = Room.databaseBuilder(context.getApplicationContext(), MetricsDatabase.class, "metrics_database").fallbackToDestructiveMigration().build();
                Intrinsics.checkNotNullExpressionValue(build, "Room.databaseBuilder(\n  \u2026                 .build()");
                MetricsDatabase newInstance = (MetricsDatabase) build;
                MetricsDatabase.instance = newInstance;
                return newInstance;
            }
        }
    }
}
