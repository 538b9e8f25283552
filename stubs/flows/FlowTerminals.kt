// Stub: kotlinx.coroutines' Flow terminal operators under the name the app uses.
package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull as kotlinxFirstOrNull

object FlowTerminals {
    /** The first value the predicate accepts, or null when the flow ends without one. */
    @JvmStatic
    suspend fun <T> firstOrNull(flow: Flow<T>, predicate: suspend (T) -> Boolean): T? =
        flow.kotlinxFirstOrNull(predicate)
}
