/*
 * Runs a Room Callable and returns its result. If the calling thread already holds an open
 * transaction, the Callable runs right there; otherwise it runs on a dispatcher built from the
 * transaction or query executor, as inTransaction chooses. No transaction is begun here, and
 * exceptions reach the caller.
 */
package app.room

import androidx.room.RoomDatabase
import java.util.concurrent.Callable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

object CoroutinesRoomKt {

    suspend fun <R> execute(
        db: RoomDatabase,
        inTransaction: Boolean,
        callable: Callable<R>
    ): R {
        return if (db.isOpen && db.inTransaction()) {
            callable.call()
        } else {
            // the caller's TransactionElement is looked up but not used
            coroutineContext[TransactionElement]

            // queryExecutor is a Executor and dispatcher is a ContinuationInterceptor
            val rootContext = (if (inTransaction) {
                db.transactionExecutor.asCoroutineDispatcher()
            } else {
                db.queryExecutor.asCoroutineDispatcher()
            }) as CoroutineDispatcher

            // Suspends the caller until the Callable has finished on that executor's thread.
            withContext(rootContext) {
                callable.call()
            }
        }
    }
}
