// Stand-in for the completion handler of androidx.concurrent's Deferred.asListenableFuture (a
// merged lambda; kind 0): hands the Deferred's outcome to the completer.
package bridge

import adapter.FutureCompleter
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import java.util.concurrent.CancellationException

class DeferredCompletion(
    @JvmField val completer: FutureCompleter,
    @JvmField val kind: Int,
    @JvmField val deferred: Deferred<*>
) : (Throwable?) -> Unit {
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(cause: Throwable?) {
        if (cause != null) {
            if (cause is CancellationException) {
                completer.setCancelled()
            } else {
                completer.setException(cause)
            }
        } else {
            completer.set(deferred.getCompleted())
        }
    }
}
