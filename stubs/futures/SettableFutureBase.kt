// Stand-in for Guava's AbstractFuture (set / setException from the producer side), built on
// java.util.concurrent.CompletableFuture.
package futures

import java.util.concurrent.CompletableFuture

open class SettableFutureBase<V> : CompletableFuture<V>() {
    open fun set(value: V): Boolean = complete(value)

    open fun setException(throwable: Throwable): Boolean = completeExceptionally(throwable)
}
