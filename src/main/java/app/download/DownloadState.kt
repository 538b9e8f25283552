package app.download

import java.io.File

/**
 * What a download flow emits: progress while bytes arrive, then one DownloadCompleted or
 * DownloadFailed.
 */
sealed class DownloadState

/** percent is downloaded * 100 / length, or 0 while the length is unknown. */
data class DownloadProgress(val downloaded: Long, val length: Long) : DownloadState() {
    /**
     * Integer division truncates. For example, 512 of 2048 bytes gives 25, and 2047 of 2048 gives
     * 99.
     */
    val percent: Long
        get() = if (length > 0) downloaded * 100 / length else 0L
}

data class DownloadCompleted(val file: File) : DownloadState()

data class DownloadFailed(val message: String, val exception: Throwable? = null) : DownloadState()
