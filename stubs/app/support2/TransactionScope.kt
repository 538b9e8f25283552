// Stand-in for Room's transaction coroutine-context element: marks a coroutine that runs inside a
// transaction of the given database.
package app.support2

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class TransactionScope(@JvmField val database: DatabaseHolder) : AbstractCoroutineContextElement(Key) {
    companion object Key : CoroutineContext.Key<TransactionScope>
}
