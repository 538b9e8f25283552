package app.download

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/**
 * The onStart action of AppUtils.downloadFile's flow: tells onStart that the download flow has
 * started. A null onStart is skipped.
 */
class OnDownloadStart(
    @JvmField val onStart: ((String) -> Unit)?,
    @JvmField val completion: Continuation<Any?>?
) : suspend (FlowCollector<Nothing>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Nothing>) {
        // Runs once per collection, before the first state. The text is fixed.
        onStart?.invoke("Download started")
    }
}
