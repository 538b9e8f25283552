package app.download

import java.io.File
import kotlinx.coroutines.channels.ProducerScope

/**
 * The block of DownloadManager.createDownloadFlow: downloads url into directory/fileName,
 * sending progress and the result into the flow (FileTaskCoroutine's download task).
 */
class FileTaskFlow(
    private val directory: File,
    private val fileName: String,
    private val url: String,
    private val manager: DownloadManager
) : suspend (ProducerScope<DownloadState>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<DownloadState>) {
        // downloadToFileTask switches to Dispatchers.IO, so the dispatcher the producer runs on
        // does not matter.
        FileTaskCoroutine().downloadToFileTask(scope, directory, fileName, url, manager)
    }
}
