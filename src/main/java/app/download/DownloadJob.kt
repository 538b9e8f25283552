/*
 * Runs two suspend tasks for the app's screens. download fetches a file through DownloadManager
 * into the activity's cache directory, reports the outcome through callBack, then destroys the
 * manager and re-enables the view. exportLog zips the given files into a cache file on the IO
 * dispatcher and copies it out through the exporter. It then sends a zipStatus event to the page,
 * deletes the passed files and restarts log capture.
 */
package app.download

import android.view.View
import app.AppContext
import binding.DownloadBinding
import export.LogExporter
import app.http.plugins.CallbackDispatcher
import app.http.plugins.PluginConfigurer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.brirenex.auto.MainActivity
import net.brirenex.auto.BrireNexApplication
import net.brirenex.auto.v2.R
import org.json.JSONObject
import app.support.AppUtils
import java.io.File
import kotlin.jvm.internal.Ref

class DownloadJob {
    suspend fun download(
        binding: DownloadBinding,
        activity: AppContext,
        manager: DownloadManager,
        downloadUrl: String,
        destFileName: String,
        callBack: (binding: DownloadBinding, File?) -> Unit,
        view: View
    ) {
        AppUtils.updateProgress(binding, 0)

        val plugins = PluginConfigurer(10)
        val callbackDispatcher = CallbackDispatcher(2,binding)
        val downloaded = AppUtils.downloadFile(activity, manager, downloadUrl, destFileName,
            { plugins.invoke(it) }, callbackDispatcher
        )

        if(  downloaded ) {
            // The File handed over is built from cacheDir and destFileName, and its existence is
            // not checked here.
            callBack(binding,  File(activity.cacheDir, destFileName) )
        }else{
            binding.statusText.text = activity.getString(R.string.error_downloading_apk)
            callBack(binding, null )
        }

        // Cleanup runs after callBack on both outcomes, so callBack cannot keep using manager
        // afterwards; destroy cancels its scope and closes its HTTP client.
        manager.destroy()
        view.isEnabled = true

    }

    // 把文件打包到临时文件并导出, 通知页面导出结果后删除临时文件
    suspend fun exportLog(
        exporter: LogExporter,
        filename: String,
        zipFile: File,
        logFile: File,
        qRun: Ref.ObjectRef<File?>,
        files: ArrayList<File>
    ) {
        val mainActivity = exporter.activity as MainActivity
        val tmpFile = File( mainActivity.cacheDir, "tmp-log-$filename")
        // withContext suspends until zipping finishes, so the copy below always sees the complete
        // tmpFile.
        withContext(Dispatchers.IO, ZipFilesBlock(files, tmpFile, null, 2))

        val destinationPath = exporter.copyToDownloads(tmpFile, filename)
        // status is "failed" exactly when copyToDownloads returns null.
        val status = mapOf(
            "filename" to filename,
            "destinationPath" to destinationPath,
            "status" to if (destinationPath != null) "success" else "failed"
        )
        mainActivity.sendEvent("zipStatus", JSONObject(status))

        // The three passed-in files are removed, but tmpFile is not deleted here.
        zipFile.delete()
        logFile.delete()
        qRun.element?.delete()
        (mainActivity.application as BrireNexApplication).initLogCat()
    }

}
