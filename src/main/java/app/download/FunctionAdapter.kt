package app.download

import kotlinx.coroutines.channels.SendChannel

/**
 * Progress callback of DownloadManager.downloadFile (kind 0): sends DownloadProgress(bytes, total)
 * into the download flow's channel.
 */
class FunctionAdapter(private val kind: Int, private val target: Any?) : (Long, Long) -> Unit {
    override fun invoke(bytesRead: Long, totalBytes: Long) {
        @Suppress("UNCHECKED_CAST")
        (target as SendChannel<DownloadState>).trySend(DownloadProgress(bytesRead, totalBytes))
    }
}
