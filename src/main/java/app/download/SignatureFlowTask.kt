package app.download

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import net.brirenex.auto.WebViewSignatureActivity

/**
 * The start button's job on WebViewSignatureActivity (kind 0): runs updateWebView (downloads,
 * root installs, signature check), logs the outcome, then hides the progress panel and enables
 * the button again.
 */
class SignatureFlowTask(
    private val activity: WebViewSignatureActivity,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // updateWebView may give null or false; only an explicit true counts as a verified
            // signature.
            val updated = WebViewSignatureActivity.updateWebView(activity)
            activity.appendLog(if (updated == true) "Done." else "Finished without a verified signature.")
        } catch (e: Exception) {
            activity.appendLog("Failed: " + e.message)
        }
        // Reached after success and after any Exception, so the panel is hidden and the button
        // re-enabled either way.
        activity.runOnUiThread(SignatureBindingTask(activity, 1))
        activity.runOnUiThread(SignatureBindingTask(activity, 2))
    }
}
