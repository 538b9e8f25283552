package binding

/**
 * The progress dialog's views as DownloadJob names them: the same thing as progress.ProgressHolder.
 */
typealias DownloadBinding = progress.ProgressHolder
