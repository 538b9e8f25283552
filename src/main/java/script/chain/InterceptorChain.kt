/*
 * Runs a list of suspend interceptors in order over one subject, and each interceptor can replace
 * that subject through resume. index points at the next interceptor, and -1 marks the chain as
 * finished, after which proceed just returns the current subject. execute resets both index and
 * subject to start a fresh pass.
 */
package script.chain

import kotlin.coroutines.CoroutineContext as h_2

class InterceptorChain(
    context: Any,
    private val interceptors: List<suspend Chain.(Any) -> Unit>,
    subject: Any,
    private val continuation: h_2
) : Chain(context) {
private var invoke: Any = subject
    private var index: Int = 0

    override fun getContinuation(): h_2 {
        return this.continuation
    }

    override suspend fun execute(args: Any): Any {
        this.index = 0
        this.invoke = args
        return proceed()
    }

    override fun arg(): Any {
        return this.invoke
    }

    override suspend fun proceed(): Any {
        val i = this.index
        return when {
            i < 0 -> invoke
            i >= this.interceptors.size -> {
                this.index = -1 // -1 marks the chain as finished
                invoke
            }
            else -> invokeNext()
        }
    }

    override suspend fun resume(args: Any): Any {
        this.invoke = args
        return proceed()
    }

    /**
     * If an interceptor calls proceed or resume itself, that nested call runs the remaining
     * interceptors and sets index to -1, so this loop exits instead of running them again.
     */
    suspend fun invokeNext(): Any {
        while (true) {
            val i = index
            if (i == -1) break
            if (i < interceptors.size) {
                val interceptor = interceptors[i]
                index++
                interceptor.invoke(this, this.invoke)
            } else {
                this.index = -1 // -1 marks the chain as finished
                break
            }
        }
        return invoke
    }
}
