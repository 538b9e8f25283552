/*
 * Suspend helpers that run download, unzip, stats and channel-writing work, mostly reporting
 * results as events instead of throwing. The file download path goes from downloadToFileTask,
 * which moves onto the IO dispatcher, into downloadManagerTask, which issues a GET and hands the
 * response to the manager to save while progress and failure go to the same producer.
 * downloadAssetTask collects a download flow from the activity's view model and turns an exception
 * into a failure event. unzipTask extracts on the IO dispatcher and posts an event with the
 * outcome. The class holds no fields, so calls share no state beyond the objects passed in.
 */
package app.download

import android.content.Context
import android.util.Log
import stats.StatsEntry
import files.FileOperationsManager
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.WriterScope
import java.io.File
import java.nio.charset.Charset
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import net.brirenex.auto.MainActivity
import net.brirenex.auto.BrireNexApplication
import org.json.JSONObject
import logging.Logger2

class FileTaskCoroutine {
    suspend fun downloadManagerTask(
        manager: DownloadManager,
        directory: File,
        str2: String,
        str3: String,
        writer: ProducerScope<DownloadState>
    ) {
        // str2 is a name resolved inside directory, while str3 is used as the request URL.
        val file = File(directory, str2)
        Logger2.i(
            "[download] Starting download: " + str3 + " -> " + file.getAbsolutePath(),
            "DownloadManager"
        )
        try {
            val builder = HttpRequestBuilder()
            builder.url(str3)
            builder.header("User-Agent", "BrireNex-Android/2.0.22")
            builder.method = HttpMethod.Get
            // The response is only usable inside this block, so saveResponse must read the whole
            // body before it returns.
            HttpStatement(builder, manager.client).execute { response ->
                manager.saveResponse(response, file, writer)
            }
        } catch (e: Exception) {
            // Any exception from building, sending or saving ends up here and is sent as
            // DownloadFailed, with a null message replaced by "Unknown error".
            Log.e("DownloadManager", "[download] Failed: " + e.message, e)
            writer.send(DownloadFailed(e.message ?: "Unknown error", e))
        }
    }

    suspend fun downloadToFileTask(
        writer: ProducerScope<DownloadState>,
        directory: File,
        str2: String,
        str3: String,
        manager: DownloadManager
    ) {
        // The parameters arrive in a different order than downloadManagerTask takes them, so the
        // call reorders them.
        withContext(Dispatchers.IO) {
            downloadManagerTask(manager, directory, str2, str3, writer)
        }
    }

    suspend fun downloadAssetTask(
        activity: MainActivity,
        str: String,
        str2: String,
        str3: String,
        str4: String
    ) {
        try {
            // collect suspends until the flow completes, passing each emitted value to the handler
            // built from the same strings.
            activity.lazyViewModel.value.createDownloadFlow(
                str4,
                activity.getCacheDir(),
                str3
            ).collect(
                DownloadEventHandler(activity, str2, str, str3, str4, 0)
            )
        } catch (e: Exception) {
            Log.e("MainActivity", "[downloadFile] Failed: " + e.message, e)
            // The connection, if any, is destroyed before the failure event, which carries str2 as
            // requestId and str as type.
            activity.connection?.destroy()
            val jSONObject = JSONObject()
            jSONObject.put("requestId", str2)
            jSONObject.put("message", e.message ?: "Unknown error")
            jSONObject.put("type", str)
            activity.postEvent("downloadAssetFileFailed", jSONObject)
        }
    }

    suspend fun statsTask(
        context: Context,
        str: String,
        str2: String,
        str3: String,
        str4: String
    ) {
        // The cast throws if the application context is not the app's own application class.
        val statsRepository = ((context.applicationContext) as BrireNexApplication).container.statsRepository
        // The entry gets 0 as its first value, null as its sixth and the current time.
        statsRepository.update(StatsEntry(0, str, str2, str3, str4, null, Date()))
    }

    // Runs the block against the channel under a child job, then flushes and closes the channel
    @OptIn(InternalCoroutinesApi::class)
    suspend fun channelWriterTask(
        scope: CoroutineScope,
        block: suspend (WriterScope) -> Unit,
        channel: ByteChannel
    ) {
        // Parenting the job to the scope's job means cancelling the scope also cancels nested.
        val nested = Job(scope.coroutineContext.job)
        try {
            block(WriterScope(channel, scope.coroutineContext + nested))
            nested.complete()
            // If the scope was cancelled while the block still returned normally, readers get that
            // cancellation cause rather than a plain end of data.
            if (scope.coroutineContext.job.isCancelled) {
                channel.cancel(scope.coroutineContext.job.getCancellationException())
            }
        } catch (cause: Throwable) {
            // The cause is passed to both the job and the channel but is not rethrown, so the
            // caller returns normally.
            nested.cancel("Exception thrown while writing to channel", cause)
            channel.cancel(cause)
        } finally {
            // Every path waits for the nested job here before flushAndClose() runs, and runCatching keeps a
            // failure from flushAndClose() from hiding the original exception.
            nested.join()
            runCatching { channel.flushAndClose() }
        }
    }

    suspend fun unzipTask(
        file: File,
        str: String,
        manager: FileOperationsManager,
        str2: String,
        str3: String
    ) {
        Logger2.i("Unzip file " + file.getAbsolutePath() + " to " + str, "FileOperationsManager")
        // unzip returns a Boolean, and only that value decides the reported status.
        val unzip: Boolean = withContext(Dispatchers.IO) {
            FileOperationsManager.unzip(file, str)
        }
        Logger2.i("Unzipped file " + file.getAbsolutePath() + " to " + str, "FileOperationsManager")
        // The cast throws unless the manager's activity is a MainActivity.
        val activity = manager.activity as MainActivity
        val str4: String = if (unzip) "success" else "failed"
        val jSONObject = JSONObject(
            mapOf(
                Pair(
                    "directory",
                    str2
                ),
                Pair(
                    "filename",
                    str3
                ),
                Pair(
                    "targetDirectory",
                    str
                ),
                Pair(
                    "status",
                    str4
                )
            )
        )
        // The event is posted on both outcomes, with status "success" or "failed".
        activity.postEvent("unzip", jSONObject)
    }

    suspend fun flowTask(
        channel: ByteWriteChannel,
        converter: w7.h_2,
        serializer: KSerializer<*>?,
        charset: Charset,
        flow: Any?
    ) {
        // flow must be a Flow and serializer non-null, otherwise these casts throw before the
        // call.
        w7.h_2.a(
            converter,
            flow as Flow<*>,
            serializer as KSerializer<Any?>,
            charset,
            channel
        )
    }
}
