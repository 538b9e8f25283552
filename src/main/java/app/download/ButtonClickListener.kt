package app.download

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import progress.ProgressHolder
import kotlin.jvm.internal.Ref

/**
 * The OK button of AppUtils.showProgressDialog: downloads url to cacheDir/apkName through
 * DownloadJob, showing progress in holder. The button stays disabled until DownloadJob re-enables
 * it. Once the file is there and the dialog was not canceled, onOk gets apkName and the file's
 * path; the dialog stays open to show what onOk reports, and Cancel closes it.
 */
class ButtonClickListener(
    @JvmField val holder: ProgressHolder,
    @JvmField val canceled: Ref.BooleanRef,
    @JvmField val activity: h.g_2,
    @JvmField val manager: DownloadManager,
    @JvmField val url: String,
    @JvmField val apkName: String,
    @JvmField val onOk: ((String, String) -> Unit)?
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Disabled before launching, so a second tap cannot start a second download of the same
        // file.
        view.isEnabled = false
        // lifecycleScope cancels the download when the activity is destroyed.
        activity.lifecycleScope.launch {
            DownloadJob().download(holder, activity, manager, url, apkName, { _, file ->
                if (file != null && !canceled.element) {
                    onOk?.invoke(apkName, file.absolutePath)
                }
            }, view)
        }
    }
}
