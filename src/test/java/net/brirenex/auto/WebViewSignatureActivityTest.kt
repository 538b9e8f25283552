/*
 * Runs the WebView signature screen end to end against a local HTTP server that serves two
 * generated byte patterns, one under the GPS_JOYSTICK_APK name and one under the test's file name.
 * runFlow points the app's apkBaseUrl at that server, registers a package whose signer is the
 * given certificate, opens the screen through the page bridge in MainActivity, presses Start and
 * pumps the main looper until the button is enabled again. The tests then read the on-screen log
 * line by line and the downloaded files in the cache directory to check downloads, the install
 * attempt and the signature verdict.
 */
package net.brirenex.auto

import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.view.View
import android.webkit.WebView
import app.download.AppHelper
import app.download.WebBridge
import net.brirenex.auto.v2.R
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.net.InetSocketAddress
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
class WebViewSignatureActivityTest {
    private val packageName = "com.android.webview"
    private val fileName = "webview-test.apk"
    /**
     * Deterministic patterns of different sizes, so a mixed-up or truncated download fails the
     * byte comparison.
     */
    private val gpsBody = ByteArray(200_000) { (it % 241).toByte() }
    private val webviewBody = ByteArray(150_000) { (it % 199).toByte() }
    private lateinit var server: HttpServer

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Each body is served under /apks/ plus its file name, matching the apkBaseUrl set in
        // runFlow.
        for ((name, body) in listOf(WebViewSignatureActivity.GPS_JOYSTICK_APK to gpsBody, fileName to webviewBody)) {
            server.createContext("/apks/$name") { exchange ->
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
        }
        server.start()
    }

    @After
    fun stopServer() {
        server.stop(0)
    }

    /**
     * Lowercase hex, two digits per byte; the first test passes it uppercased, and the signature
     * still matches.
     */
    private fun sha1Hex(bytes: ByteArray): String =
        MessageDigest.getInstance("SHA-1").digest(bytes).joinToString("") { "%02x".format(it) }

    /** Registers the package signed with cert, opens the screen, presses Start and waits. */
    private fun runFlow(cert: ByteArray, expectedSha1: String): WebViewSignatureActivity {
        val app = RuntimeEnvironment.getApplication()
        AppHelper.getAppPreferences(app).edit()
            .putString("apkBaseUrl", "http://127.0.0.1:${server.address.port}/apks/").commit()
        // SigningInfo has no public constructor, so a shadow instance is created and given the
        // single signature.
        val signingInfo = Shadow.newInstanceOf(SigningInfo::class.java)
        shadowOf(signingInfo).setSignatures(arrayOf(Signature(cert)))
        val info = PackageInfo()
        info.packageName = packageName
        info.signingInfo = signingInfo
        // Registers the package with Robolectric's package manager so the screen can look up its
        // signer.
        shadowOf(app.packageManager).installPackage(info)

        // The page opens the screen through MainActivity.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Gets the object the WebView exposes to page script under the name Android and calls it
        // as the page would.
        val bridge = shadowOf(main.findViewById<WebView>(R.id.webView)).getJavascriptInterface("Android") as WebBridge
        bridge.openWebViewSignature(packageName, fileName, expectedSha1)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(WebViewSignatureActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(WebViewSignatureActivity::class.java, intent).setup().get()
        val button = activity.binding.btnStart
        button.performClick()
        // Start disables the button for the run; it is enabled again when the work ends, which the
        // loop waits for.
        assertFalse(button.isEnabled)
        val deadline = System.currentTimeMillis() + 60_000
        // Log lines arrive through the main looper while the work runs, so it is idled repeatedly
        // for up to a minute.
        while (!button.isEnabled && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        // One last idle delivers anything posted just as the button came back.
        ShadowLooper.idleMainLooper()
        return activity
    }

    private fun logLines(activity: WebViewSignatureActivity): List<String> =
        activity.binding.logText.text.toString().lines()

    @Test
    fun startDownloadsInstallsAsRootAndChecksTheSignature() {
        val cert = byteArrayOf(1, 2, 3, 4, 5, 6, 7, 8)
        val activity = runFlow(cert, sha1Hex(cert).uppercase())
        val log = logLines(activity)

        assertEquals("Starting process...", log.first())
        assertTrue(log.toString(), log.contains(WebViewSignatureActivity.GPS_JOYSTICK_APK + ": 100"))
        assertTrue(log.toString(), log.contains("$fileName: 100"))
        assertArrayEquals(gpsBody, File(activity.cacheDir, WebViewSignatureActivity.GPS_JOYSTICK_APK).readBytes())
        assertArrayEquals(webviewBody, File(activity.cacheDir, fileName).readBytes())
        // pm does not exist on this machine: the shell's own error line and the failure are logged.
        assertTrue(log.toString(), log.any { it.contains("pm") && it.contains("not found") })
        assertTrue(log.toString(), log.any { it.startsWith("Install of $fileName failed with code ") })
        assertTrue(log.toString(), log.contains("Signature of $packageName matches ${sha1Hex(cert).uppercase()}"))
        assertTrue(log.toString(), log.contains("Done."))
        assertTrue(activity.binding.btnStart.isEnabled)
        assertEquals(View.GONE, activity.binding.progressPanel.visibility)
    }

    @Test
    fun aDifferentSignerIsReportedAsAMismatch() {
        val cert = byteArrayOf(9, 9, 9)
        // The expected hash is of different bytes, so the found hash cannot equal it.
        val expected = sha1Hex(byteArrayOf(1, 2, 3))
        val activity = runFlow(cert, expected)
        val log = logLines(activity)

        assertTrue(log.toString(), log.contains("Signature mismatch for $packageName: expected $expected, found ${sha1Hex(cert)}"))
        assertTrue(log.toString(), log.contains("Finished without a verified signature."))
        // A mismatch ends without Done. but still re-enables Start.
        assertFalse(log.toString(), log.contains("Done."))
        assertTrue(activity.binding.btnStart.isEnabled)
    }
}
