package script.chain

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * Stub: Ktor's PipelineContext under the name the app uses: a context object, the subject being
 * processed (arg), and the suspending steps execute / proceed / resume (= proceedWith). Its
 * coroutine context is the one getContinuation() gives.
 */
abstract class Chain(val context: Any) : CoroutineScope {

    abstract fun getContinuation(): CoroutineContext

    abstract suspend fun execute(args: Any): Any

    abstract fun arg(): Any

    abstract suspend fun proceed(): Any

    abstract suspend fun resume(args: Any): Any

    override val coroutineContext: CoroutineContext
        get() = getContinuation()
}
