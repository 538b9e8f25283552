package app.support

import android.view.View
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
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {
    @Test
    fun normalizeJsonNamesTheSpeciesAndPutsTheElapsedTimer() {
        val obj = JSONObject()
            .put("name", "25")
            .put("shiny", "1")
            .put("startTime", "1000")
            .put("updatedAt", "126000")
        AppUtils.normalizeJson(obj)
        assertEquals("Pikachu", obj.getString("name"))
        assertEquals(1, obj.getInt("shiny"))
        assertEquals(2, obj.getInt("minutes"))
        assertEquals(5, obj.getInt("seconds"))
    }

    @Test
    fun normalizeJsonKeepsOtherNamesAndDropsAPastEndTime() {
        val obj = JSONObject().put("name", "Ditto").put("endTime", "0")
        AppUtils.normalizeJson(obj)
        assertEquals("Ditto", obj.getString("name"))
        assertFalse(obj.has("endTime"))
    }

    @Test
    fun normalizeJsonTranslatesNonNumericShinyAndShadow() {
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

        AppUtils.updateProgress(holder, 42)
        assertEquals("42%", holder.percentText.text.toString())
        assertEquals(42, holder.bar.progress)

        dialog.controller.negativeButton.performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isShowing)
        assertEquals("Download canceled", cancelMessage)
    }

    @Test
    fun progressDialogOkDownloadsToTheCacheAndHandsTheFileOn() {
        val body = ByteArray(300_000) { (it % 251).toByte() }
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/app.apk") { exchange ->
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val activity = Robolectric.buildActivity(h.g_2::class.java).setup().get()
            Translation.appContext = activity.application
            var done: Pair<String, String>? = null
            val (dialog, holder) = AppUtils.showProgressDialog(
                activity, "app.apk", "http://127.0.0.1:${server.address.port}/app.apk", null, null,
                { name, path -> done = name to path }
            )
            val ok = dialog.controller.positiveButton
            ok.performClick()
            assertFalse(ok.isEnabled)
            val deadline = System.currentTimeMillis() + 30_000
            while (done == null && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(20)
            }
            ShadowLooper.idleMainLooper()
            assertEquals("app.apk", done!!.first)
            assertEquals(File(activity.cacheDir, "app.apk").absolutePath, done!!.second)
            assertArrayEquals(body, File(done!!.second).readBytes())
            assertEquals("100%", holder.percentText.text.toString())
            assertEquals(100, holder.bar.progress)
            assertFalse(dialog.isShowing)
            assertTrue(ok.isEnabled)
        } finally {
            server.stop(0)
        }
    }
}
