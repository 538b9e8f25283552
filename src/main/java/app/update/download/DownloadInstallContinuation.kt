/*
 * Routes each emitted value through one of three bodies chosen by kind, reading its four
 * constructor slots differently in each. Kinds 0 and 1 apply a BodyDecoder or HttpRequest to the
 * charset, type info and channel in second, third and fourth, then pass the result to the
 * collector held in first. Any other kind reads the value as a download state. Completion logs,
 * signals true, posts a status task and installs the file. Failure posts a status task, logs,
 * destroys the connection and signals false.
 */
package app.update.download

import android.util.Log
import decoder.BodyDecoder
import app.download.DownloadState
import app.download.DownloadFailed
import app.download.PrepareStatusTask
import app.download.DownloadCompleted
import http.HttpRequest
import io.ktor.utils.io.ByteReadChannel
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2
import net.brirenex.auto.MainActivity
import app.http.plugins.ConfigurableLambda
import typeinfo.TypeInfo
import java.nio.charset.Charset

class DownloadInstallContinuation(
    val first: Any?,
    val second: Comparable<*>?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int
) : FlowCollector<Any?> {

    // kind selects which of the collector bodies sharing this class runs
    override suspend fun emit(value: Any?) {
        when (this.kind) {
            0 -> {
                // The slots are cast on every emit, so arguments that do not fit the kind throw
                // ClassCastException here rather than at construction.
                val collector = this.first as FlowCollector<Any?>
                val decoder = value as BodyDecoder
                val charset = this.second as Charset
                val type = this.third as TypeInfo
                val channel = this.fourth as ByteReadChannel
                val result = decoder.decode(charset, type, channel)
                collector.emit(result)
            }
            // Same slot layout as kind 0, but the emitted value is a request and its send result
            // is forwarded.
            1 -> {
                val collector = this.first as FlowCollector<Any?>
                val request = value as HttpRequest
                val charset = this.second as Charset
                val type = this.third as TypeInfo
                val channel = this.fourth as ByteReadChannel
                val result = request.send(charset, type, channel)
                collector.emit(result)
            }
            else -> {
                val downloadResult = value as DownloadState
                val plugin = this.third as ConfigurableLambda
                val appName = this.first as String
                val activity = this.fourth as MainActivity
                // A state that is neither completed nor failed passes both checks and is ignored.
                if (downloadResult is DownloadCompleted) {
                    Logger2.log("[downloadAndInstallApp] Downloaded " + appName + " " + (this.second as String), "MainActivity")
                    val file = downloadResult.file
                    plugin.invoke(true)
                    // Status tasks run through the activity's main handler, built with 0 here and
                    // 1 on failure.
                    activity.getMainHandler().post(PrepareStatusTask(activity, appName, 0))
                    val installer = activity.connection
                    // With no connection the file stays downloaded but nothing installs it.
                    if (installer != null) {
                        installer.installApkm(file)
                    }
                } else if (downloadResult is DownloadFailed) {
                    activity.getMainHandler().post(PrepareStatusTask(activity, appName, 1))
                    Log.e("MainActivity", "[downloadAndInstallApp] failed: " + downloadResult.message, downloadResult.exception)
                    val installer = activity.connection
                    if (installer != null) {
                        installer.destroy()
                    }
                    // On failure the lambda is called last, after the connection is destroyed,
                    // whereas on success it is called before install starts.
                    plugin.invoke(false)
                }
                return
            }
        }
    }
}
