/*
 * Consumes an HTTP response by reading its body as a ByteReadChannel and handing it to
 * DownloadManager.downloadFile with the target file, the declared length and a FunctionAdapter
 * over the same producer. The DownloadState that downloadFile returns is then sent into the
 * producer's channel.
 */
package app.download

import io.ktor.client.statement.HttpResponse
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import kotlinx.coroutines.channels.ProducerScope
import java.io.File
import kotlin.reflect.typeOf

class ContentDownloadCoroutine(
    @JvmField val downloader: DownloadManager,
    @JvmField val targetFile: File,
    @JvmField val outputSink: ProducerScope<DownloadState>
) : suspend (HttpResponse) -> Unit {

    override suspend fun invoke(response: HttpResponse) {
        val contentLength = response.headers.get("Content-Length")
        // A missing or non-numeric header becomes -1, so "2048" gives 2048 and "abc" gives -1.
        val length = contentLength?.toLongOrNull() ?: -1L

        val typeInfo = TypeInfo(
            ByteReadChannel::class,
            try {
                typeOf<ByteReadChannel>()
            } catch (e: Throwable) {
                null
            }
        )
        val body = response.call.bodyNullable(typeInfo)
        // A null body aborts here, so downloadFile is never called and nothing is sent.
        if (body == null) {
            throw NullPointerException("null cannot be cast to non-null type io.ktor.utils.io.ByteReadChannel")
        }
        val result = downloader.downloadFile(
            body as ByteReadChannel,
            targetFile,
            length,
            FunctionAdapter(0, outputSink)
        )
        // This send suspends while the channel buffer is full.
        outputSink.channel.send(result)
    }
}
