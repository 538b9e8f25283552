// Stand-in for Ktor's ChannelWriterContent under its obfuscated name: content is the real
// outgoing content, written by body.
package t7

import io.ktor.http.content.ChannelWriterContent
import io.ktor.utils.io.ByteWriteChannel

class a_2(body: suspend (ByteWriteChannel) -> Unit, contentType: q7.f_2?) {
    @JvmField
    val content = ChannelWriterContent(body, contentType?.type)
}
