/*
 * A single FlowCollector that plays one of three roles, chosen by typ_new, and stores
 * role-specific values in five untyped slots. Role 0 turns DownloadState values into JSON events
 * on MainActivity. Role 1 reports an APK download through optional callbacks and a shared
 * BooleanRef. Any other value wraps each incoming item in a ChannelWriterContent, or uses null,
 * and emits that downstream. The first constructor fills the slots in parameter order. The second
 * fixes role 1 and maps its arguments into the slots that branch reads.
 */
package app.download

import io.ktor.http.ContentType
import io.ktor.http.content.ChannelWriterContent
import io.ktor.http.withCharsetIfNeeded
import io.ktor.serialization.kotlinx.serializerForTypeInfo
import io.ktor.util.reflect.TypeInfo
import java.nio.charset.Charset
import kotlinx.serialization.InternalSerializationApi
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.brirenex.auto.MainActivity
import org.json.JSONObject

class DownloadEventHandler : FlowCollector<Any?> {

    /**
     * Only 0 and 1 are matched explicitly, and every other value takes the streaming branch.
     */
    @JvmField val typ_new: Int
    /**
     * Each emit branch casts these slots, so pairing the wrong arguments with typ_new fails with
     * ClassCastException at emit time rather than at construction.
     */
    @JvmField val target: Any?
    @JvmField val callback: Any?
    @JvmField val additionalData: Any?
    @JvmField val nullableValue: Any?
    @JvmField val extraValue: Any?

    constructor(
        target: Any?,
        callback: Any?,
        additionalData: Comparable<*>?,
        nullableValue: Any?,
        extraValue: Any?,
        typ_new: Int
    ) {
        this.typ_new = typ_new
        this.target = target
        this.callback = callback
        this.additionalData = additionalData
        this.nullableValue = nullableValue
        this.extraValue = extraValue
    }

    constructor(
        onProgress: ((Long) -> Unit)?,
        onLog: ((String) -> Unit)?,
        apkName: String,
        activity: h.g_2,
        downloaded: Ref.BooleanRef
    ) {
        // The slot mapping differs from the parameter order: apkName goes into callback and onLog
        // into additionalData, which matches the casts in branch 1.
        this.typ_new = 1
        this.target = onProgress
        this.additionalData = onLog
        this.callback = apkName
        this.nullableValue = activity
        this.extraValue = downloaded
    }

    override suspend fun emit(value: Any?) {
        when (typ_new) {
            0 -> {
                // Forwards asset download events to the activity
                val state = value as DownloadState
                // In role 0, additionalData holds the type and callback holds the requestId, and
                // both are echoed in every event. nullableValue holds the file name and extraValue
                // the URL, and those two are read only on completion.
                val type = additionalData as String
                val requestId = callback as String
                val activity = target as MainActivity
                if (state is DownloadProgress) {
                    val json = JSONObject()
                    json.put("requestId", requestId)
                    json.put("downloaded", state.downloaded)
                    json.put("length", state.length)
                    json.put("type", type)
                    activity.sendEvent("downloadAssetFileProgress", json)
                } else if (state is DownloadCompleted) {
                    val file = state.file
                    logging.Logger2.Z("[downloadFile] Downloaded " + file.absolutePath, "MainActivity")
                    val json = JSONObject()
                    val fileName = nullableValue as String
                    val url = extraValue as String
                    json.put("requestId", requestId)
                    json.put("path", file.absolutePath)
                    // The directory is always the activity's cache directory, whatever the actual
                    // location of the downloaded file.
                    json.put("directory", activity.cacheDir.absolutePath)
                    json.put("fileName", fileName)
                    json.put("url", url)
                    json.put("type", type)
                    activity.sendEvent("downloadAssetFileCompleted", json)
                } else {
                    // A DownloadState that is not progress, completed or failed ends with
                    // NoWhenBranchMatchedException.
                    if (state !is DownloadFailed) {
                        throw NoWhenBranchMatchedException()
                    }
                    // Only the failure path hides the loading overlay; progress and completion
                    // leave it unchanged.
                    activity.loadingOverlay?.hide()
                    val json = JSONObject()
                    json.put("requestId", requestId)
                    json.put("message", state.message)
                    json.put("type", type)
                    activity.sendEvent("downloadAssetFileFailed", json)
                }
            }
            1 -> {
                // Reports APK download events through the optional callbacks
                val state = value as DownloadState
                // The ref belongs to whoever built this handler. It becomes true on completion and
                // false on failure, and progress leaves it untouched.
                val downloaded = extraValue as Ref.BooleanRef
                val apkName = callback as String
                val onLog = additionalData as ((String) -> Unit)?
                if (state is DownloadProgress) {
                    val onProgress = target as ((Long) -> Unit)?
                    if (onProgress != null) {
                        // The callback receives state.percent, not the downloaded byte count.
                        onProgress(state.percent)
                    }
                } else if (state is DownloadCompleted) {
                    if (onLog != null) {
                        onLog("APK " + apkName + " downloaded successfully!")
                    }
                    if (onLog != null) {
                        // For example, a cache directory of /data/cache and apkName app.apk yields
                        // "/data/cache/app.apk".
                        onLog(
                            "Downloaded APK located at " + (nullableValue as h.g_2).cacheDir.absolutePath
                                    + "/" + apkName
                        )
                    }
                    downloaded.element = true
                } else {
                    if (state !is DownloadFailed) {
                        throw NoWhenBranchMatchedException()
                    }
                    if (onLog != null) {
                        onLog("\u274c Error downloading APK: " + state.message)
                    }
                    downloaded.element = false
                }
            }
            else -> {
                // Deserializes UTF-8 content as a stream when a flow is requested, else passes null on
                val downstream = target as FlowCollector<Any?>
                val extension = value as w7.h_2
                val content = callback as ContentType
                val charset = additionalData as Charset
                val typeInfo = nullableValue as TypeInfo
                // Both conditions must hold: the charset is UTF-8 and the requested type is
                // exactly Flow. A List type or an ISO-8859-1 charset therefore yields null.
                val result: Any? = if (charset == Charsets.UTF_8 && typeInfo.type == Flow::class) {
                    // The serializer is looked up for the TypeInfo that r3.f_2.G returns.
                    val elementType = r3.f_2.G(typeInfo)
                    @OptIn(InternalSerializationApi::class) val serializer = extension.a.b.serializerForTypeInfo(elementType)
                    // The written content is produced by a FlowDeserializeBlock that holds the
                    // item, extraValue, the serializer and the charset, and its content type gains
                    // the charset where needed.
                    ChannelWriterContent(
                        FlowDeserializeBlock(extension, extraValue, serializer, charset, null),
                        content.withCharsetIfNeeded(charset)
                    )
                } else {
                    null
                }
                // The result is emitted even when it is null, so downstream receives exactly one
                // value per incoming item.
                downstream.emit(result)
            }
        }
    }
}
