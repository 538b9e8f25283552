/*
 * Checks in Robolectric what the app does on start and how its first screens behave. The first
 * test reads the state the manifest-driven start already left behind. It then edits files and
 * preferences and calls onCreate again, to show when the bundled page in filesDir/dist is
 * extracted anew and when it is kept. The other tests build SplashActivity and MainActivity
 * through Robolectric controllers and observe them through shadows: the next started activity, the
 * WebView's loaded URL and last evaluated JavaScript, and the window flags.
 */
package net.brirenex.auto

import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import app.download.AppHelper
import app.download.MainActivityTask
import app.download.Translation
import app.download.WebBridge
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.Locale
import net.brirenex.auto.v2.R

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * Captured when the test instance is built, before any test changes it, so restoreLocale can
     * put it back.
     */
    private val defaultLocale = Locale.getDefault()

    /**
     * Runs after every test, so a language applied by one test does not stay in the JVM default
     * locale for tests that run later.
     */
    @After
    fun restoreLocale() {
        Locale.setDefault(defaultLocale)
    }

    /**
     * Casts to the app's own Application class, which holds container and the start logic; the
     * cast fails if the manifest names another class.
     */
    private fun app() = RuntimeEnvironment.getApplication() as BrireNexApplication

    /**
     * Path where the page lies after extraction; tests compare its contents and build the expected
     * file URL from it.
     */
    private fun indexHtml(context: Context) = File(context.filesDir, "dist/index.html")

    @Test
    fun appStartExtractsThePageOnceAndSetsUp() {
        val app = app()
        val prefs = AppHelper.getAppPreferences(app)
        // The start Robolectric ran from the manifest.
        assertSame(app, Translation.appContext)
        assertNotNull(app.container)
        assertNotNull(app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel("net.brirenex.auto.v2"))
        val bundled = File(RuntimeEnvironment.getApplication().filesDir, "dist/index.html")
        assertTrue(bundled.readText().contains("<html", ignoreCase = true))
        assertTrue(File(app.filesDir, "dist/force_version_1.txt").exists())
        assertEquals("private", prefs.getString("DEPLOY_ENV", null))

        // A later start finds the marker and DEPLOY_ENV: nothing is extracted again.
        val original = bundled.readText()
        // Overwriting the page makes a re-extraction visible: had the next onCreate copied again,
        // the content would be back to the original.
        bundled.writeText("changed")
        prefs.edit().putBoolean("enableLog", true).putString("CURRENT_LANGUAGE", "de").commit()
        // Cleared so the initLogCat check below only sees log entries from this onCreate.
        ShadowLog.clear()
        app.onCreate()
        assertEquals("changed", indexHtml(app).readText())
        // The saved CURRENT_LANGUAGE is applied to the app's resource configuration during
        // onCreate.
        assertEquals("de", app.resources.configuration.locales[0].language)
        // enableLog starts logcat capture into cacheDir/logs/app-log.txt; there is no logcat here, so it is logged.
        assertTrue(File(AppHelper.getLogFilePath(app.cacheDir, "app-log.txt")).exists())
        // The attached throwable shows the failed capture was caught and logged, so onCreate still
        // completed.
        assertTrue(ShadowLog.getLogsForTag("BrireNexApplication").any { it.msg == "initLogCat" && it.throwable != null })

        // Another DEPLOY_ENV: the dist folder is cleared and extracted again.
        File(app.filesDir, "dist/stale.txt").writeText("old")
        // A DEPLOY_ENV that differs from the one the start writes forces a full re-extraction,
        // after which "private" is stored again.
        prefs.edit().putString("DEPLOY_ENV", "public").commit()
        app.onCreate()
        assertEquals(original, indexHtml(app).readText())
        assertFalse(File(app.filesDir, "dist/stale.txt").exists())
        assertEquals("private", prefs.getString("DEPLOY_ENV", null))

        // An extraction that fails leaves no marker and no DEPLOY_ENV, so the next start extracts again.
        File(app.filesDir, "dist").deleteRecursively()
        // A directory at index.html's own path makes writing that file fail, which simulates a
        // broken extraction.
        indexHtml(app).mkdirs()
        prefs.edit().remove("DEPLOY_ENV").commit()
        app.onCreate()
        assertFalse(File(app.filesDir, "dist/force_version_1.txt").exists())
        assertEquals(null, prefs.getString("DEPLOY_ENV", null))
        // With the blocking directory gone, and no marker or DEPLOY_ENV written by the failed run,
        // the next onCreate extracts successfully.
        indexHtml(app).delete()
        app.onCreate()
        assertEquals(original, indexHtml(app).readText())
    }

    @Test
    fun splashOpensMainActivityShowingThePage() {
        // setup() runs create, start and resume; during these the splash starts MainActivity and
        // finishes itself.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        // Builds MainActivity with the very intent the splash sent, so any extras from the splash
        // reach it.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val webView = main.findViewById<WebView>(R.id.webView)
        assertSame(webView, main.agentWeb!!.webView)
        // The page is loaded from the extracted copy in filesDir through a file URL, not from the
        // assets.
        assertEquals("file://" + indexHtml(main).absolutePath, shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun eventsReachThePageUntilTheActivityFinishes() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        val webView = main.findViewById<WebView>(R.id.webView)
        // The event becomes a window CustomEvent whose detail is the JSON object; the call is
        // posted, so the main looper must be idled before the check.
        main.sendEventToWebView("installStatus", JSONObject().put("status", "done"))
        ShadowLooper.idleMainLooper()
        assertEquals(
            "(function(){window.dispatchEvent(new CustomEvent('installStatus', {detail: {\"status\":\"done\"}}))})()",
            shadowOf(webView).lastEvaluatedJavascript
        )
        // A null payload is sent as an empty detail object.
        main.sendEventToWebView("ping", null)
        ShadowLooper.idleMainLooper()
        assertTrue(shadowOf(webView).lastEvaluatedJavascript.contains("new CustomEvent('ping', {detail: {}})"))

        // Once the activity is finishing, events are dropped: the last evaluated script stays the
        // ping event.
        main.finish()
        main.sendEventToWebView("late", JSONObject())
        ShadowLooper.idleMainLooper()
        assertFalse(shadowOf(webView).lastEvaluatedJavascript.contains("late"))
    }

    @Test
    fun screenTasksRunOnMainActivity() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        // Lets the kind 1 task posted during start run before its result is checked.
        ShadowLooper.idleMainLooper()
        // Kind 1, posted at start: the off-screen asset copied to filesDir/off-screen, its path saved.
        val offScreen = File(main.filesDir, "off-screen")
        val asset = main.assets.open("off-screen").use { it.readBytes() }
        assertArrayEquals(asset, offScreen.readBytes())
        assertEquals(offScreen.absolutePath, main.prefs.getString("offScreenPath", null))
        // A file with another MD5 is replaced.
        offScreen.writeText("other")
        // Running kind 1 directly compares the file's MD5 with the asset's and copies the asset
        // again on a mismatch.
        MainActivityTask(main, 1).run()
        assertArrayEquals(asset, offScreen.readBytes())

        // Kinds 0 and 3, from the page: keep-screen-on set and cleared.
        val bridge = shadowOf(main.findViewById<WebView>(R.id.webView)).getJavascriptInterface("Android") as WebBridge
        val keepOn = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        bridge.addScreenOnFlag()
        assertEquals(keepOn, main.window.attributes.flags and keepOn)
        bridge.clearScreenOnFlag()
        assertEquals(0, main.window.attributes.flags and keepOn)

        // Other kinds: the retry overlay blocks touches while retries are pending.
        val notTouchable = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        // With retries pending, kind 4 shows the overlay and adds FLAG_NOT_TOUCHABLE to the
        // window.
        main.retryCount = 2
        MainActivityTask(main, 4).run()
        assertEquals(View.VISIBLE, main.binding.retryOverlay.visibility)
        assertEquals(notTouchable, main.window.attributes.flags and notTouchable)

        // Kind 2, on resume: AutoService is not running, so retrying stops and the overlay hides.
        controller.pause().resume()
        ShadowLooper.idleMainLooper()
        assertEquals(0, main.retryCount)
        assertEquals(View.GONE, main.binding.retryOverlay.visibility)
        assertEquals(0, main.window.attributes.flags and notTouchable)
    }
}
