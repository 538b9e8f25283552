/*
 * Wraps a Ktor HttpClient and a cancellable IO scope used to save files to disk. downloadFile
 * copies a byte channel into a file in 8 KB chunks, reports throttled progress, and returns
 * DownloadCompleted or DownloadFailed. saveResponse hands this manager to
 * ContentDownloadCoroutine, and createDownloadFlow hands it to FileTaskFlow, which carry downloads
 * into channel-based flows. destroy cancels the scope and closes the client, so the client cannot
 * serve new requests after it.
 */
package app.download

import android.util.Log
import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android
import io.ktor.client.statement.HttpResponse
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.readAvailable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.channelFlow
import logging.Logger2
import java.io.File
import java.io.FileOutputStream

class DownloadManager {
    // An error status fails the download instead of saving the error page as the file.
    val client = HttpClient(Android) { expectSuccess = true }
    /**
     * Built with its own Job, so cancelling it in destroy affects this scope alone.
     */
    private val scope = CoroutineScope(Dispatchers.IO + Job())

    /**
     * 下载文件（流式传输，避免 OOM）
     * @param source 源数据通道
     * @param file 目标文件
     * @param totalLength 总文件大小（-1 表示未知）
     * @param onProgress 进度回调 (下载字节数, 总字节数)
     * @return 下载结果
     */
    suspend fun downloadFile(
        source: ByteReadChannel,
        file: File,
        totalLength: Long,
        onProgress: ((bytesRead: Long, totalBytes: Long) -> Unit)? = null
    ): DownloadState {
        // Any exception, including a coroutine cancellation or a write failure, lands in the catch
        // below, which deletes the partial file and returns DownloadFailed instead of rethrowing.
        try {
            // 确保父目录存在
            file.parentFile?.mkdirs()

            // use closes the stream before the completion log, and also when the loop throws.
            FileOutputStream(file).use { output ->
                val buffer = ByteArray(8192) // 8KB 缓冲区
                var bytesRead: Int
                var totalBytesRead = 0L
                var lastProgress = 0L

                    while (!source.isClosedForRead) {
                        // 直接调用 readAvailable，如果当前没有数据，它会挂起协程直到数据到达
                        bytesRead = source.readAvailable(buffer, 0, buffer.size)
                        // A non-positive count ends the loop; readAvailable returns -1 once the
                        // channel is closed and drained.
                        if (bytesRead <= 0) break
                        output.write(buffer, 0, bytesRead)
                        totalBytesRead += bytesRead
                        if(totalLength>0){
                            // Fires only when the whole percent changes, e.g. with totalLength
                            // 1,000,000, 8192 bytes gives 0 and nothing fires, while 16,384 bytes
                            // gives 1 and the callback runs.
                            val progress = (totalBytesRead * 100) / totalLength
                            if (progress != lastProgress) {
                                lastProgress = progress
                                onProgress?.invoke(totalBytesRead, totalLength)
                            }
                        }else{
                            // With an unknown length, lastProgress holds bytes, not a percent. The
                            // callback runs while the total is under 8 KB, then each time at least
                            // 64 KB more has arrived since the last report.
                            if (totalBytesRead - lastProgress >= 64*1024 ||
                                totalBytesRead  <  8*1024 ) {
                                lastProgress = totalBytesRead
                                onProgress?.invoke(totalBytesRead, -1L)
                            }
                        }
                    }
            }

            Logger2.log("[download] Completed: ${file.absolutePath}", "DownloadManager")
            // Also reached when the channel closes before totalLength bytes arrive, since the byte
            // count is never compared with it.
            return DownloadCompleted(file)

        } catch (e: Exception) {
            // 清理失败的文件
            if (file.exists()) {
                file.delete()
            }
            Log.e("DownloadManager", "[download] Failed: ${e.message}", e)
            // e.message can be null, hence the fallback text.
            return DownloadFailed(e.message ?: "Download failed", e)
        }
    }

    // Streams the response body into file, sending progress and the result into writer
    suspend fun saveResponse(response: HttpResponse, file: File, writer: ProducerScope<DownloadState>) =
        ContentDownloadCoroutine(this, file, writer).invoke(response)

    fun destroy() {
        Logger2.log("[destroy] Cleaning up DownloadManager", "DownloadManager")
        // The scope is cancelled before the client is closed.
        scope.cancel()
        client.close()
    }

    // 创建下载任务的 Flow
    internal fun createDownloadFlow(
        url: String,
        file: File,
        fileName: String
    ) = channelFlow(FileTaskFlow(file, fileName, url, this))
}
