// Stub: the flow kotlinx.coroutines' Flow.onStart(action) makes, under the name the app uses: the
// action runs on the collector before the upstream flow is collected.
package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onStart

class StartingFlow<T>(
    @JvmField val upstream: Flow<T>,
    @JvmField val action: suspend FlowCollector<T>.() -> Unit
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.onStart(action).collect(collector)
    }
}
