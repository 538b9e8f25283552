// Stand-in for Room's TransactionElement: carries the dispatcher (the thread) that a database
// transaction runs on, so nested transaction blocks reuse it.
package app.support2

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

class TransactionContextElement(
    @JvmField val transactionDispatcher: ContinuationInterceptor
) : AbstractCoroutineContextElement(Key) {
    companion object Key : CoroutineContext.Key<TransactionContextElement>
}
