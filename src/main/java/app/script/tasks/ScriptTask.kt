/*
 * Runs one of five unrelated jobs chosen by kind, casting the three untyped constructor arguments
 * to the types that job expects, so a caller must pair each kind with matching arguments or the
 * cast throws ClassCastException. Kind 0 starts an asynchronous font load on a given executor,
 * kinds 1 and 2 push JSON events into the web page, and kind 3 shows a styled toast. Any other
 * kind runs an optional callback and calls restartPoGo when AutoService is among the running
 * services.
 */
package app.script.tasks

import android.app.ActivityManager
import android.text.Html
import android.widget.Toast
import app.automation.PushActionHandler
import app.automation.ScriptManager
import app.download.Translation
import app.download.WebBridge
import app.files.FileUtils
import logging.Logger2
import app.support.AppUtils
import app.util.CodecUtil
import java.util.concurrent.ThreadPoolExecutor
import net.brirenex.auto.AutoService
import net.brirenex.auto.MainActivity
import org.json.JSONObject

/**
 * Only first is nullable, because the default branch accepts a null callback there.
 */
class ScriptTask(
    private val first: Any?,
    private val second: Any,
    private val third: Any,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val request = first as FontRequest
                val appUtils = second as AppUtils
                val executor = third as ThreadPoolExecutor
                try {
                    val provider = FileUtils.createEmojiConfig(request.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    // The same object behind provider.b is used both as the shared LoaderState and
                    // as the Loader that does the work.
                    val state = provider.b as LoaderState
                    // The executor is stored under the state's lock before load is called, so it
                    // is already in place when loading starts.
                    synchronized(state.lock) {
                        state.executor = executor
                    }
                    (provider.b as Loader).load(LoadCallback(appUtils, executor))
                } catch (throwable: Throwable) {
                    // Any failure, including the missing-provider exception above, is reported to
                    // appUtils and the executor is shut down.
                    appUtils.onError(throwable)
                    executor.shutdown()
                }
            }
            1 -> {
                val bridge = first as WebBridge
                val key = second as String
                val status = third as String
                val data = JSONObject(
                    mapOf(
                        Pair("key", key),
                        Pair("status", status)
                    )
                )
                // For key "a" and status "done", the page receives the event downloadStatuses with
                // {"key":"a","status":"done"}.
                bridge.activity.sendEventToWebView("downloadStatuses", data)
            }
            2 -> {
                val activity = first as MainActivity
                val data = second as JSONObject?
                val eventName = third as String
                // Skip the call when the activity is finishing or destroyed.
                if (activity.isFinishing || activity.isDestroyed) return
                // Null data becomes an empty object, so the script still has a valid detail value.
                val json = data?.toString() ?: "{}"
                val script =
                    "(function(){window.dispatchEvent(new CustomEvent('$eventName', {detail: $json}))})()"
                // For eventName "x" and null data, this runs (function(){window.dispatchEvent(new
                // CustomEvent('x', {detail: {}}))})(); nothing runs when agentWeb or its entry
                // point is null.
                activity.agentWeb?.jsAccessEntrace?.callJs(script)
            }
            3 -> {
                val type = first as String
                val context = (second as PushActionHandler).service
                val message = third as String
                // The letter picks the toast style, and a letter outside these five shows nothing.
                when (type) {
                    "e" -> CodecUtil.showErrorToast(1, context, message)
                    "s" -> CodecUtil.showSuccessToast(0, context, message)
                    "i" -> CodecUtil.showInfoToast(0, context, message)
                    "n" -> {
                        // Only the plain "n" toast checks Logger2.muted.
                        if (!Logger2.muted) {
                            // If translation throws, the English label "Normal" is used instead.
                            val label = try {
                                Translation.translate("normal")
                            } catch (e: Exception) {
                                "Normal"
                            }
                            val html = Html.fromHtml(
                                "<font color='#303030'><b>" + "\u261e " + label + ": </b></font><font color='white'>$message</font> ",
                                0
                            )
                            Toast.makeText(context, html, Toast.LENGTH_SHORT).show()
                        }
                    }
                    "w" -> CodecUtil.showWarningToast(0, context, message)
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val factory = first as (() -> Unit)?
                val action = second as String
                val scriptManager = third as ScriptManager
                // The callback runs before the log line and the service check.
                factory?.invoke()
                Logger2.log("[scheduleRestartService] $action", "ScriptManager")
                @Suppress("DEPRECATION")
                val runningServices = (
                        scriptManager.service
                            .getSystemService ("activity") as ActivityManager
                        )
                    .getRunningServices(Int.MAX_VALUE)
                // restartPoGo is called at most once, because the loop stops at the first
                // AutoService match.
                for (info in runningServices) {
                    if (AutoService::class.qualifiedName == info.service.className) {
                        scriptManager.restartPoGo("checkScriptScheduledFuture $action")
                        break
                    }
                }
            }
        }
    }
}
