// Stub: the flow kotlinx.coroutines' Iterable.asFlow() makes, under the name the app uses: emits
// the items in order. kind is R8's merged-class number and is only kept.
package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow

class IterableFlow(
    @JvmField val kind: Int,
    @JvmField val items: Iterable<*>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        items.asFlow().collect(collector)
    }
}
