// Stand-in for Ktor's KotlinxSerializationJsonExtensions under its obfuscated name: a = its Json
// format (a.b = the serializers module); h_2.a(extension, flow, serializer, charset, channel)
// writes a Flow into channel as a JSON array, element by element, as the real one does.
package w7

import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.writeFully
import java.nio.charset.Charset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectIndexed
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

class h_2(@JvmField val a: JsonFormat) {
    class JsonFormat(@JvmField val json: Json) {
        @JvmField
        val b: SerializersModule = json.serializersModule
    }

    companion object {
        @JvmStatic
        suspend fun a(
            extension: h_2,
            flow: Flow<*>,
            serializer: KSerializer<Any?>,
            charset: Charset,
            channel: ByteWriteChannel
        ) {
            channel.writeFully("[".toByteArray(charset))
            flow.collectIndexed { index, value ->
                if (index > 0) {
                    channel.writeFully(",".toByteArray(charset))
                }
                channel.writeFully(extension.a.json.encodeToString(serializer, value).toByteArray(charset))
                channel.flush()
            }
            channel.writeFully("]".toByteArray(charset))
        }
    }
}
