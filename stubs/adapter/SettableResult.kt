// Stand-in for androidx.concurrent's ResolvableFuture: a future completed from outside.
package adapter

import futures.SettableFutureBase

class SettableResult<V> : SettableFutureBase<V>()
