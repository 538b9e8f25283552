// Stand-in for kotlinx.coroutines.flow.FlowCollector under its obfuscated name: j(value) is
// emit(value). A k9.d_2 is a real FlowCollector, so Flow.collect takes it.
package k9

import kotlinx.coroutines.flow.FlowCollector

interface d_2<T> : FlowCollector<T> {
    suspend fun j(value: T)

    override suspend fun emit(value: T) = j(value)
}
