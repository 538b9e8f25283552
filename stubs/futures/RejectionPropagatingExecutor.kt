// Stand-in for Guava's MoreExecutors.rejectionPropagatingExecutor: an executor whose rejected
// tasks fail the given future instead of throwing to the caller.
package futures

import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException

class RejectionPropagatingExecutor(
    @JvmField val delegate: Executor,
    @JvmField val future: SettableFutureBase<*>
) : Executor {
    override fun execute(command: Runnable) {
        try {
            delegate.execute(command)
        } catch (e: RejectedExecutionException) {
            future.setException(e)
        }
    }
}
