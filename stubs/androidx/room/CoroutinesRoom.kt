/*
 * Stand-in for room-ktx's CoroutinesRoom (androidx.room:room-ktx; the registry serves room-common
 * and room-runtime but not room-ktx). Runs a generated DAO's callable on the database's query
 * executor, or on its transaction executor for writes, and resumes the caller with the result.
 * Members written from the callers in the project (the generated *_Impl DAOs).
 */
package androidx.room

import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.concurrent.Callable

class CoroutinesRoom private constructor() {
    companion object {
        @JvmStatic
        suspend fun <R> execute(db: RoomDatabase, inTransaction: Boolean, callable: Callable<R>): R {
            val executor = if (inTransaction) db.transactionExecutor else db.queryExecutor
            return withContext(executor.asCoroutineDispatcher()) { callable.call() }
        }
    }
}
