// Stand-in for the predicate of Ktor's List<ContentConverter>.deserialize (a merged suspend
// lambda; kind 0): stop at the first decoded value, or once the body has been read to its end.
package convert

import io.ktor.utils.io.ByteReadChannel
import kotlin.coroutines.Continuation

class ReadCompletePredicate(
    @JvmField val content: ByteReadChannel,
    @JvmField val completion: Continuation<Any?>?,
    @JvmField val kind: Int
) : suspend (Any?) -> Boolean {
    override suspend fun invoke(value: Any?): Boolean = value != null || content.isClosedForRead
}
