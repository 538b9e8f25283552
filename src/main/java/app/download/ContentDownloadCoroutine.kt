package app.download

import kotlinx.coroutines.channels.ProducerScope
import java.io.File
import kotlin.reflect.typeOf

class ContentDownloadCoroutine(
    @JvmField val downloader: DownloadManager,
    @JvmField val targetFile: File,
    @JvmField val outputSink: ProducerScope<DownloadState>
) : suspend (d7.g_2) -> Unit {

    override suspend fun invoke(response: d7.g_2) {
        val contentLength = response.b().e("Content-Length")
        // A missing or non-numeric Content-Length becomes -1, which is passed on as the length.
        val length = contentLength?.toLongOrNull() ?: -1L

        val typeInfo = c8.a_2(
            io.ktor.utils.io.t_2::class,
            try {
                typeOf<io.ktor.utils.io.t_2>()
            } catch (e: Throwable) {
                null
            }
        )
        val body = response.v().b(typeInfo)
        // A null body throws the same message a failed cast would.
        if (body == null) {
            throw NullPointerException("null cannot be cast to non-null type io.ktor.utils.io.ByteReadChannel")
        }
        val result = downloader.downloadFile(
            body as io.ktor.utils.io.t_2,
            targetFile,
            length,
            FunctionAdapter(0, outputSink)
        )
        outputSink.channel.send(result)
    }
}
