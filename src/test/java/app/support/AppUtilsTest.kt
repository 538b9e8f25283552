/*
 * Tests helpers of AppUtils and CountingOutputStream under Robolectric. It covers byte counting,
 * and normalizeJson's rewriting of a record's name, flags, timer and end time. It also covers the
 * progress dialog's texts and cancel button, and the page's upgrade dialog downloading from an
 * in-process HTTP server. Tests that need translated text first set Translation.appContext from a
 * built activity.
 */
package app.support

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import app.download.WebBridge
import compat.ButtonDialog
import net.brirenex.auto.MainActivity
import net.brirenex.auto.v2.R
import app.download.Translation
import org.json.JSONObject
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import util.io.CountingOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {
    @Test
    fun countingOutputStreamCountsEachWrittenByteOnce() {
        val out = ByteArrayOutputStream()
        val counting = CountingOutputStream(out)
        // 3 bytes come from the array and 1 from a single write, for 4 in all; each is counted
        // once and each reaches the wrapped stream.
        counting.write(byteArrayOf(1, 2, 3), 0, 3)
        counting.write(4)
        assertEquals(4, counting.count)
        assertEquals(4, out.size())
    }

    @Test
    fun normalizeJsonNamesTheSpeciesAndPutsTheElapsedTimer() {
        val obj = JSONObject()
            .put("name", "25")
            .put("shiny", "1")
            .put("startTime", "1000")
            .put("updatedAt", "126000")
        // Elapsed time is updatedAt - startTime = 126000 - 1000 = 125000 ms = 125 s, split as 2
        // minutes and 5 seconds; shiny "1" becomes the integer 1, and the numeric name is replaced
        // by a species name.
        AppUtils.normalizeJson(obj)
        assertEquals("Pikachu", obj.getString("name"))
        assertEquals(1, obj.getInt("shiny"))
        assertEquals(2, obj.getInt("minutes"))
        assertEquals(5, obj.getInt("seconds"))
    }

    @Test
    fun normalizeJsonKeepsOtherNamesAndDropsAPastEndTime() {
        // A name that is not a number stays as given; endTime 0 lies in the past, so the key is
        // removed.
        val obj = JSONObject().put("name", "Ditto").put("endTime", "0")
        AppUtils.normalizeJson(obj)
        assertEquals("Ditto", obj.getString("name"))
        assertFalse(obj.has("endTime"))
    }

    @Test
    fun normalizeJsonTranslatesNonNumericShinyAndShadow() {
        // Non-numeric shiny and shadow values are replaced by translated labels, which need
        // Translation.appContext.
        Translation.appContext = Robolectric.buildActivity(h.g_2::class.java).setup().get().application
        val obj = JSONObject().put("shiny", "yes").put("shadow", "yes")
        AppUtils.normalizeJson(obj)
        assertEquals("Shiny", obj.getString("shiny"))
        assertEquals("Shadow", obj.getString("shadow"))
    }

    @Test
    fun progressDialogShowsTheAppAndCancelStopsAndCloses() {
        val activity = Robolectric.buildActivity(h.g_2::class.java).setup().get()
        Translation.appContext = activity.application
        var cancelMessage: String? = null
        val (dialog, holder) = AppUtils.showProgressDialog(
            activity, "app.apk", "http://127.0.0.1:9/app.apk", "extra text", { cancelMessage = it }, null
        )
        assertTrue(dialog.isShowing)
        assertEquals("Download and install app.apk", holder.title.text.toString())
        assertEquals("0%", holder.percentText.text.toString())
        assertEquals("extra text", holder.extraMessage.text.toString())
        assertEquals(View.VISIBLE, holder.extraMessage.visibility)

        // The value 42 sets both the bar and the percent text.
        AppUtils.updateProgress(holder, 42)
        assertEquals("42%", holder.percentText.text.toString())
        assertEquals(42, holder.bar.progress)

        dialog.controller.negativeButton.performClick()
        // Idles the main looper so that anything the click posted runs before the checks.
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isShowing)
        assertEquals("Download canceled", cancelMessage)
    }

    @Test
    fun upgradeDialogFromThePageDownloadsThenShowsTheInstallError() {
        // The body is i mod 251 per byte, so a shifted or missing chunk shows up in the byte
        // comparison.
        val body = ByteArray(300_000) { (it % 251).toByte() }
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/app.apk") { exchange ->
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // Uses the bridge registered on the activity's WebView, the one the page itself would
            // call.
            val bridge = shadowOf(main.findViewById<WebView>(R.id.webView)).getJavascriptInterface("Android") as WebBridge
            bridge.showUpgradeDialog("http://127.0.0.1:${server.address.port}/app.apk", "app.apk", "")
            val dialog = ShadowDialog.getLatestDialog() as ButtonDialog
            val ok = dialog.controller.positiveButton
            ok.performClick()
            // OK is disabled while the download runs; the wait below polls for up to 30 seconds
            // until it is enabled again.
            assertFalse(ok.isEnabled)
            val deadline = System.currentTimeMillis() + 30_000
            while (!ok.isEnabled && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(20)
            }
            // One more idle, so that anything posted when OK came back is applied before the
            // checks.
            ShadowLooper.idleMainLooper()
            // The full 300,000-byte body lands in the cache under the file name that was passed.
            assertArrayEquals(body, File(main.cacheDir, "app.apk").readBytes())
            assertEquals("100%", dialog.findViewById<TextView>(R.id.textProgressPercent)!!.text.toString())
            // This package installs through the root shell's `pm install`; there is no pm here,
            // so the shell's error stays on screen in the dialog.
            val error = dialog.findViewById<TextView>(R.id.extraMessage)!!
            assertEquals(View.VISIBLE, error.visibility)
            assertTrue(error.text.toString(), error.text.startsWith("Error installing APK: ") && error.text.contains("not found"))
            assertTrue(dialog.isShowing)
        } finally {
            server.stop(0)
        }
    }
}
