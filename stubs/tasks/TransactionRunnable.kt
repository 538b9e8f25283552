// Stand-in for Room's transaction starter (startTransactionCoroutine's runnable): on the
// transaction executor's thread it runs the block with that thread as the transaction dispatcher
// and resumes the waiting coroutine with the result.
package tasks

import app.support2.DatabaseHolder
import app.support2.TransactionContextElement
import app.support2.TransactionScope
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume

class TransactionRunnable(
    @JvmField val continuation: CancellableContinuation<Any?>,
    @JvmField val database: DatabaseHolder,
    @JvmField val transactionBlock: suspend CoroutineScope.() -> Any?,
    @JvmField val kind: Int,
    @JvmField val flag: Boolean
) : Runnable {
    override fun run() {
        try {
            runBlocking(continuation.context.minusKey(ContinuationInterceptor)) {
                val dispatcher = coroutineContext[ContinuationInterceptor]!!
                val result = withContext(
                    TransactionContextElement(dispatcher) + TransactionScope(database),
                    transactionBlock
                )
                continuation.resume(result)
            }
        } catch (e: Throwable) {
            continuation.cancel(e)
        }
    }
}
