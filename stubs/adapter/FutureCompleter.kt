// Stand-in for androidx.concurrent's CallbackToFutureAdapter.Completer: sets the result of the
// future it was created for.
package adapter

class FutureCompleter {
    @JvmField var tag: Any? = null
    @JvmField var future: CompleterFuture? = null
    @JvmField var cancellationFuture: SettableResult<Void?>? = SettableResult()

    /**
     * Unlike androidx, success leaves future and tag set.
     */
    fun set(value: Any?): Boolean = future?.delegate?.set(value) ?: false

    fun setException(throwable: Throwable): Boolean = future?.delegate?.setException(throwable) ?: false

    fun setCancelled(): Boolean = future?.delegate?.cancel(true) ?: false

    fun fireCancellationListeners() {
        tag = null
        future = null
        cancellationFuture?.set(null)
    }
}
