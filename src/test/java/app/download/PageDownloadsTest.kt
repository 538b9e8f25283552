package app.download

import android.app.Dialog
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageInstaller
import android.os.Looper
import android.webkit.ValueCallback
import com.just.agentweb.AgentWeb
import com.just.agentweb.JsAccessEntrace
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FilterOutputStream
import java.io.OutputStream
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import net.brirenex.auto.MainActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowPackageInstaller
import org.robolectric.util.ReflectionHelpers

/**
 * The page's download jobs, started through the WebBridge the page reaches as window.Android, against
 * a local HTTP server; page events are what MainActivity hands to the page's JS entry.
 */
@RunWith(RobolectricTestRunner::class)
class PageDownloadsTest {
    /**
     * The asset is 200,000 bytes of (i * 31) mod 251, so neighbouring bytes differ and a lost,
     * repeated or shifted chunk fails the byte comparison; byte 10, for example, is 310 mod 251 =
     * 59.
     */
    private val asset = ByteArray(200_000) { (it * 31 % 251).toByte() }
    /**
     * Port 0 lets the OS pick a free port, which is read back into base; each test instance gets
     * its own server, stopped in stopServer.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/asset.bin") { ex ->
            ex.sendResponseHeaders(200, asset.size.toLong())
            ex.responseBody.use { it.write(asset) }
        }
        createContext("/game.apkm") { ex ->
            val body = apkm()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        // A 404 with a body, for the failure path.
        createContext("/missing.bin") { ex ->
            val body = "not here".toByteArray()
            ex.sendResponseHeaders(404, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        start()
    }
    private val base = "http://127.0.0.1:${server.address.port}"

    private val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val webView = activity.agentWeb!!.webView

    /** Every script MainActivity sends to the page, in order. */
    private val scripts = ArrayList<String>()

    init {
        // Records each script before delegating, so the page still receives it and scripts keeps
        // the order in which scripts were sent.
        val recorder = object : JsAccessEntrace(webView) {
            override fun callJs(js: String, callback: ValueCallback<*>?) {
                scripts.add(js)
                super.callJs(js, callback)
            }
        }
        // Runs after activity and webView are set and before bridge, so every later script sent
        // through activity.agentWeb goes via recorder.
        activity.agentWeb = object : AgentWeb(webView) {
            override fun getJsAccessEntrace() = recorder
        }
    }

    /**
     * Taken from the interfaces registered on the WebView rather than built anew, so the bridge
     * acts on this activity.
     */
    private val bridge = shadowOf(webView).getJavascriptInterface("Android") as WebBridge

    @After
    fun stopServer() = server.stop(0)

    /** An APKM: a zip with the split APKs and the bundle's info file. */
    private fun apkm(): ByteArray {
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            for ((name, text) in listOf("base.apk" to "base", "split_config.arm64_v8a.apk" to "abi", "info.json" to "{}")) {
                zip.putNextEntry(ZipEntry(name))
                zip.write(text.toByteArray())
                zip.closeEntry()
            }
        }
        return out.toByteArray()
    }

    /** The page events so far, as (name, detail). */
    private fun events(): List<Pair<String, JSONObject>> = scripts.map { script ->
        val name = script.substringAfter("new CustomEvent('").substringBefore("'")
        val detail = script.substringAfter("{detail: ").substringBeforeLast("}))})()")
        name to JSONObject(detail)
    }

    private fun event(name: String, vararg pairs: Pair<String, String>): JSONObject? =
        events().lastOrNull { (n, d) -> n == name && pairs.all { (k, v) -> d.optString(k) == v } }?.second

    /** Runs the main looper until cond holds (downloads run on IO threads and post back). */
    private fun waitFor(what: String, cond: () -> Boolean) {
        // On timeout, the failure message lists every page event seen, which shows how far the job
        // got.
        val end = System.currentTimeMillis() + 20000
        while (!cond()) {
            shadowOf(Looper.getMainLooper()).idle()
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what; page events: ${events()}")
            Thread.sleep(20)
        }
    }

    @Test
    fun assetDownloadLandsInCacheAndReportsProgressThenCompletion() {
        bridge.downloadAssetFile("font", "req-1", "asset.bin", "$base/asset.bin")

        waitFor("downloadAssetFileCompleted") { event("downloadAssetFileCompleted") != null }
        val done = event("downloadAssetFileCompleted")!!
        val file = File(activity.cacheDir, "asset.bin")
        assertEquals("req-1", done.getString("requestId"))
        assertEquals(file.absolutePath, done.getString("path"))
        assertEquals(activity.cacheDir.absolutePath, done.getString("directory"))
        assertEquals("asset.bin", done.getString("fileName"))
        assertEquals("$base/asset.bin", done.getString("url"))
        assertEquals("font", done.getString("type"))
        assertArrayEquals(asset, file.readBytes())
        val progress = events().filter { it.first == "downloadAssetFileProgress" }.map { it.second }
        assertTrue(progress.isNotEmpty())
        // Progress is offered to the flow without waiting, so a slow page may miss some steps.
        assertTrue(progress.all {
            it.getString("requestId") == "req-1" && it.getString("type") == "font" &&
                it.getLong("length") == asset.size.toLong() && it.getLong("downloaded") in 1..asset.size.toLong()
        })
        // Completion must be the very last script, after all the progress events.
        assertEquals("downloadAssetFileCompleted", events().last().first)
    }

    @Test
    fun assetWithErrorStatusFailsAndHidesTheOverlay() {
        val overlay = Dialog(activity).apply { show() }
        // The overlay is shown before the download so the test can see the failure path hide it.
        activity.loadingOverlay = overlay

        bridge.downloadAssetFile("font", "req-2", "missing.bin", "$base/missing.bin")

        waitFor("downloadAssetFileFailed") { event("downloadAssetFileFailed") != null }
        val failed = event("downloadAssetFileFailed")!!
        assertEquals("req-2", failed.getString("requestId"))
        assertEquals("font", failed.getString("type"))
        assertTrue(failed.getString("message").contains("404"))
        assertFalse(overlay.isShowing)
        assertTrue(events().none { it.first == "downloadAssetFileCompleted" })
    }

    @Test
    @Config(shadows = [SystemSession::class])
    fun appDownloadIsInstalledThroughOnePackageInstallerSession() {
        val installer = activity.packageManager.packageInstaller

        bridge.downloadAndInstallApp("$base/game.apkm", "game.apkm", "Game", "1.2.3")

        // The install job has ended once a session exists and the installer's scope has no job left.
        waitFor("the install job") {
            // The children of the scope's Job are its running coroutines; when none are left, the
            // download-and-install coroutine has returned.
            installer.allSessions.isNotEmpty() && activity.connection!!.scope.coroutineContext[Job]!!.children.none()
        }
        assertEquals("success", event("downloadStatuses", "key" to "Game")!!.getString("status"))
        // Exactly one session: all split APKs are written into the same one.
        assertEquals(1, installer.allSessions.size)
        val session = Shadow.extract<SystemSession>(installer.openSession(installer.allSessions[0].sessionId))
        // info.json is absent from the written map, so only the .apk entries are streamed into the
        // session.
        assertEquals(mapOf("base.apk" to "base", "split_config.arm64_v8a.apk" to "abi"), session.written.mapValues { it.value.toString() })

        // The system's part: the session's final status, broadcast to the receiver the commit named.
        assertTrue(session.statusReceiver != null)
        // Plays the system's broadcast of the final status; the null finish callback and handler
        // mean nothing is notified when it is delivered.
        session.statusReceiver!!.sendIntent(
            activity, 0, Intent().putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS), null, null
        )

        waitFor("installStatus success") { event("installStatus", "status" to "success") != null }
        // installing is sent before the commit's outcome is known, and success only after the
        // status broadcast.
        assertEquals(
            listOf("installing", "success"),
            events().filter { it.first == "installStatus" && it.second.getString("app") == "Game" }.map { it.second.getString("status") }
        )
        waitFor("the cleanup") { !File(activity.cacheDir, "extracted_apk").exists() }
        assertFalse(File(activity.cacheDir, "game.apkm").exists())
        // The receiver is unregistered once the final status has arrived.
        assertFalse(activity.connection!!.receiverRegistered)
    }

    @Test
    fun appDownloadThatCannotConnectReportsFailed() {
        // Binds a free port and closes it at once, so nothing listens there and the connection
        // fails.
        val closedPort = ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1")).use { it.localPort }

        bridge.downloadAndInstallApp("http://127.0.0.1:$closedPort/game.apkm", "game.apkm", "Game", "1.2.3")

        waitFor("downloadStatuses failed") { event("downloadStatuses", "key" to "Game") != null }
        assertEquals("failed", event("downloadStatuses", "key" to "Game")!!.getString("status"))
        waitFor("installStatus failed") { event("installStatus", "app" to "Game", "status" to "failed") != null }
        // A failed download never reaches the installing stage.
        assertTrue(events().none { it.first == "installStatus" && it.second.optString("status") == "installing" })
    }

    @Test
    fun engineStreamsProgressThenTheFileAndFailsOnceDestroyed() = runBlocking {
        val manager = DownloadManager()
        val dir = File(activity.cacheDir, "engine")

        val states = manager.createDownloadFlow("$base/asset.bin", dir, "a.bin").toList()

        val progress = states.dropLast(1)
        assertTrue(progress.isNotEmpty() && progress.all { it is DownloadProgress && it.length == asset.size.toLong() })
        val downloaded = progress.map { (it as DownloadProgress).downloaded }
        // The list equals its sorted, de-duplicated copy only when the downloaded counts rise
        // strictly with each report.
        assertEquals(downloaded.sorted().distinct(), downloaded)
        assertEquals(DownloadCompleted(File(dir, "a.bin")), states.last())
        assertArrayEquals(asset, File(dir, "a.bin").readBytes())

        // After destroy, a new flow emits only a DownloadFailed and writes no file.
        manager.destroy()
        val after = manager.createDownloadFlow("$base/asset.bin", dir, "b.bin").toList()
        assertEquals(1, after.size)
        assertTrue(after[0] is DownloadFailed)
        assertFalse(File(dir, "b.bin").exists())
    }
}

/**
 * PackageInstaller.Session as the system runs it: commit only takes the status receiver (Robolectric's
 * own commit reports at once, without EXTRA_STATUS); the written APKs are kept by name.
 */
@Implements(PackageInstaller.Session::class)
class SystemSession : ShadowPackageInstaller.ShadowSession() {
    /**
     * Set by commit; null until commit is called.
     */
    var statusReceiver: IntentSender? = null
    /**
     * Bytes per file name, in the order openWrite was called.
     */
    val written = LinkedHashMap<String, ByteArrayOutputStream>()

    @Implementation
    override fun openWrite(name: String, offsetBytes: Long, lengthBytes: Long): OutputStream {
        val out = super.openWrite(name, offsetBytes, lengthBytes)
        val copy = ByteArrayOutputStream().also { written[name] = it }
        // FilterOutputStream's array writes fall through to write(Int), so overriding it copies
        // every byte, whether written singly or in blocks.
        return object : FilterOutputStream(out) {
            override fun write(b: Int) {
                copy.write(b)
                out.write(b)
            }
        }
    }

    @Implementation
    override fun commit(statusReceiver: IntentSender) {
        // Reads the shadow's private outputStreamOpen flag, so committing while a write stream is
        // still open fails with SecurityException.
        if (ReflectionHelpers.getField<Boolean>(this, "outputStreamOpen")) throw SecurityException("OutputStream still open")
        this.statusReceiver = statusReceiver
    }
}
