package app.download

import android.content.DialogInterface
import android.view.View
import progress.ProgressHolder
import kotlin.jvm.internal.Ref

/**
 * The Cancel button of AppUtils.showProgressDialog: marks the dialog canceled, stops the download
 * (manager.destroy()), tells onCancel, and closes the dialog.
 */
class StateClickListener(
    @JvmField val canceled: Ref.BooleanRef,
    @JvmField val manager: DownloadManager,
    @JvmField val onCancel: ((String) -> Unit)?,
    @JvmField val holder: ProgressHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Set first, so the flag is already true while destroy() and onCancel run.
        canceled.element = true
        manager.destroy()
        // onCancel is optional; null skips the callback.
        onCancel?.invoke("Download canceled")
        (holder.root.tag as? DialogInterface)?.dismiss()
    }
}
