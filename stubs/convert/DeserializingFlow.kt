// Stand-in for the map step of Ktor's List<ContentConverter>.deserialize: for each converter that
// upstream emits, emits what it decodes from content (null when it cannot). kind 0 takes
// decoder.BodyDecoder converters, kind 1 http.HttpRequest ones (DownloadInstallContinuation).
package convert

import app.update.download.DownloadInstallContinuation
import io.ktor.utils.io.ByteReadChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import typeinfo.TypeInfo
import java.nio.charset.Charset

class DeserializingFlow(
    @JvmField val upstream: Flow<*>,
    @JvmField val charset: Charset,
    @JvmField val typeInfo: TypeInfo,
    @JvmField val content: ByteReadChannel,
    @JvmField val kind: Int
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(DownloadInstallContinuation(collector, charset, typeInfo, content, kind))
    }
}
