// Stand-in for androidx.concurrent's CallbackToFutureAdapter.SafeFuture: the future handed to the
// caller; its result comes from delegate, and cancelling it tells the completer.
package adapter

import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

class CompleterFuture(completer: FutureCompleter) : Future<Any?> {
    /**
     * androidx holds this completer weakly; here the reference is strong.
     */
    @JvmField val completer: FutureCompleter? = completer
    @JvmField val delegate: SettableResult<Any?> = SettableResult()

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        val cancelled = delegate.cancel(mayInterruptIfRunning)
        if (cancelled) {
            completer?.fireCancellationListeners()
        }
        return cancelled
    }

    override fun isCancelled(): Boolean = delegate.isCancelled

    override fun isDone(): Boolean = delegate.isDone

    override fun get(): Any? = delegate.get()

    override fun get(timeout: Long, unit: TimeUnit): Any? = delegate.get(timeout, unit)

    override fun toString(): String = delegate.toString()
}
