/*
 * Stores tracked events in a Room database behind TrackedEventRepository, with TrackedEventMapper
 * converting domain events to and from TrackedEventRoom rows. The DAO is built lazily on first
 * use, so constructing the repository does no database work. If save hits an
 * SQLiteConstraintException, it wraps the error in a DuplicateEventException and sends it to the
 * crash logger instead of throwing.
 */
package com.drabenex.ads.metrics.infrastructure.room

import android.content.Context
import android.database.sqlite.SQLiteConstraintException
import com.drabenex.ads.metrics.domain.CrashLogger
import com.drabenex.ads.metrics.domain.DuplicateEventException
import com.drabenex.ads.metrics.domain.TrackedEvent
import com.drabenex.ads.metrics.domain.TrackedEventRepository

@Suppress("unused")
class RoomTrackedEventRepository(applicationContext: Context, private val crashLogger: CrashLogger) :
    TrackedEventRepository {

    /**
     * Kotlin's lazy uses synchronized initialization by default, so concurrent first calls share a
     * single DAO.
     */
    private val daoLazy = lazy { TrackedEventDaoProvider(applicationContext).invoke() }
    private fun getDao() = daoLazy.value
    private val mapper = TrackedEventMapper()

    override suspend fun delete(name: String, limit: Int) = getDao().delete(limit)

    override suspend fun query(name: String, limit: Int): List<TrackedEvent> {
        return getDao().query(limit).map {
            mapper.getTrackedEventFrom(it)
        }
    }

    override suspend fun save(event: TrackedEvent) {
        val trackedEventRoom = mapper.getTrackedEventRoomFrom(event)

        try {
            getDao().save(trackedEventRoom)
        } catch (ex: SQLiteConstraintException) {
            crashLogger.logError(DuplicateEventException("Duplicate event: $event", ex))
        }
    }

    override suspend fun delete(events: List<TrackedEvent>) = getDao().delete(events.map { it.id })
}
