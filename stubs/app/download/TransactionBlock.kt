// Stand-in for Room's withTransaction block (a merged suspend lambda): runs block between
// beginTransaction and endTransaction of the database named by the TransactionScope in the context.
package app.download

import app.support2.TransactionScope
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.coroutineContext

class TransactionBlock(
    @JvmField val block: suspend () -> Any?,
    @JvmField val completion: Continuation<Any?>?,
    @JvmField val kind: Int
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val database = coroutineContext[TransactionScope.Key]!!.database
        database.beginTransaction()
        try {
            val result = block()
            database.setTransactionSuccessful()
            return result
        } finally {
            database.endTransaction()
        }
    }
}
