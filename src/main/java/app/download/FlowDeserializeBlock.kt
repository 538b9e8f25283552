package app.download

import io.ktor.utils.io.ByteWriteChannel
import java.nio.charset.Charset
import kotlin.coroutines.Continuation
import kotlinx.serialization.KSerializer

/**
 * The body of the streamed JSON content DownloadEventHandler (typ_new 2) builds for a Flow value:
 * writes the flow into the channel (FileTaskCoroutine's flow task).
 */
class FlowDeserializeBlock(
    private val extension: w7.h_2,
    private val flow: Any?,
    private val serializer: KSerializer<*>?,
    private val charset: Charset,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (ByteWriteChannel) -> Unit {
    override suspend fun invoke(channel: ByteWriteChannel) {
        // Each invocation writes the flow into the given channel. A cold flow is collected again
        // from its start.
        FileTaskCoroutine().flowTask(channel, extension, serializer, charset, flow)
    }
}
