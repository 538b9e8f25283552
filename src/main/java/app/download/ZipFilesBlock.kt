/*
 * Writes a zip archive at target holding each listed file that exists, in list order, each stored
 * as one entry named by its bare file name; the scope argument is not read.
 */
package app.download

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A suspend block. Kind 2: zips files (each under its own name) into target, for
 * DownloadJob.exportLog.
 */
class ZipFilesBlock(
    private val files: List<File>,
    private val target: File,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Opening the stream creates or truncates target, and use closes the archive, writing its
        // directory, even when a copy throws.
        ZipOutputStream(FileOutputStream(target)).use { zip ->
            for (file in files) {
                if (!file.exists()) continue
                // Same-named files from different folders make putNextEntry throw.
                zip.putNextEntry(ZipEntry(file.name))
                FileInputStream(file).use { it.copyTo(zip) }
                zip.closeEntry()
            }
        }
    }
}
