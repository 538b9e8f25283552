/*
 * Drives WebBridge's export, unzip and message-clearing calls on a MainActivity built under
 * Robolectric, and checks what they leave behind: files written, zip contents, database rows and
 * the event last sent to the page. Each job finishes off the main thread, so the tests poll with
 * waitFor, which idles the main looper so that posted page events run. Results are read through
 * lastEvent, which parses the JSON detail out of the last script evaluated in the WebView.
 */
package app.download

import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.room.util.performBlocking
import app.pokedex.MessageRepository
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream
import net.brirenex.auto.BrireNexApplication
import net.brirenex.auto.MainActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The page's export, unzip and message-clearing jobs, started through WebBridge as the page calls them. */
@RunWith(RobolectricTestRunner::class)
class ExportsTest {
    /**
     * JUnit makes a new instance per test, so each test gets a freshly set-up activity and its own
     * bridge.
     */
    private val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val bridge = WebBridge(activity)

    /** Runs the main looper until cond holds (the jobs run on IO threads and post back). */
    private fun waitFor(what: String, cond: () -> Boolean) {
        // The deadline is 15 seconds; the 20 ms sleep gives the IO threads time to progress
        // between idles.
        val end = System.currentTimeMillis() + 15000
        while (!cond()) {
            shadowOf(Looper.getMainLooper()).idle()
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** The detail of the last event sent to the page, when it is eventName. */
    private fun lastEvent(eventName: String): JSONObject? {
        // Only the last evaluated script is seen, so an event that is followed by any other script
        // reads as null.
        val script = shadowOf(activity.agentWeb!!.webView).lastEvaluatedJavascript ?: return null
        if (!script.contains("new CustomEvent('$eventName'")) return null
        val start = script.indexOf("{detail: ") + "{detail: ".length
        // The JSON runs from just after '{detail: ' up to the last '}))})()', the text that closes
        // the event options and the wrapping call, so nested braces inside the detail stay intact.
        return JSONObject(script.substring(start, script.lastIndexOf("}))})()")))
    }

    @Test
    fun exportLogsZipsTheLogsToDownloadsReportsAndDeletesThem() {
        val logFile = File(AppHelper.getLogFilePath(activity.cacheDir, "app-log.txt"))
        val scriptLog = File(AppHelper.getLogFilePath(activity.cacheDir, "script-log.txt"))
        logFile.writeText("app line\n")
        scriptLog.writeText("script line\n")
        val copied = ByteArrayOutputStream()
        // Robolectric's resolver answers the first insert with <uri>/1.
        shadowOf(activity.contentResolver).registerOutputStream(
            Uri.parse(MediaStore.Downloads.EXTERNAL_CONTENT_URI.toString() + "/1"), copied
        )

        bridge.exportLogs()

        // Also waiting for the log file to disappear makes sure the job has deleted the source
        // logs and not just reported.
        waitFor("zipStatus") { lastEvent("zipStatus") != null && !logFile.exists() }
        val detail = lastEvent("zipStatus")!!
        val filename = detail.getString("filename")
        assertEquals("success", detail.getString("status"))
        // The page is told the archive's path under the public Download folder, named by the
        // filename carried in the same event.
        assertEquals("Download/$filename", detail.getString("destinationPath"))
        val entries = HashMap<String, String>()
        ZipInputStream(copied.toByteArray().inputStream()).use { zip ->
            var entry = zip.nextEntry
            while (entry != null) {
                entries[entry.name] = zip.readBytes().decodeToString()
                entry = zip.nextEntry
            }
        }
        assertEquals(mapOf("app-log.txt" to "app line\n", "script-log.txt" to "script line\n"), entries)
        // The archive is first built in the cache as tmp-log-<filename> and is deleted once it has
        // been copied out.
        waitFor("the temporary archive to go") { !File(activity.cacheDir, "tmp-log-$filename").exists() }
        // Restarting logcat capture makes the script log anew, empty.
        waitFor("the script log to be made anew") { scriptLog.exists() }
        assertEquals(0L, scriptLog.length())
    }

    @Test
    fun exportSettingsWritesThePreferencesAndToastsThePath() {
        AppHelper.getAppPreferences(activity).edit()
            .putString("CURRENT_LANGUAGE", "de").putBoolean("DISABLE_TOAST", true).commit()

        bridge.exportSettings()
        // The test expects the export and its toast to be finished after one idle of the main
        // looper.
        shadowOf(Looper.getMainLooper()).idle()

        val dir = activity.getExternalFilesDir(null) ?: activity.filesDir
        // single() also asserts that exactly one settings-*.json file was written; the directory
        // falls back to filesDir when there is no external files directory.
        val file = dir.listFiles { f -> f.name.startsWith("settings-") && f.name.endsWith(".json") }!!.single()
        val settings = JSONObject(file.readText())
        assertEquals("de", settings.getString("CURRENT_LANGUAGE"))
        assertTrue(settings.getBoolean("DISABLE_TOAST"))
        val toast = ShadowToast.getTextOfLatestToast()
        assertNotNull(toast)
        // endsWith is used because the toast may carry text before the path.
        assertTrue(toast, toast.endsWith("Settings exported to " + file.absolutePath))
    }

    @Test
    fun unzipExtractsIntoTheTargetAndReportsIt() {
        val dir = File(activity.cacheDir, "in").apply { mkdirs() }
        ZipOutputStream(FileOutputStream(File(dir, "pack.zip"))).use { zip ->
            zip.putNextEntry(ZipEntry("a.txt")); zip.write("A".toByteArray()); zip.closeEntry()
            // The nested entry checks that unzip creates sub before it writes b.txt.
            zip.putNextEntry(ZipEntry("sub/b.txt")); zip.write("B".toByteArray()); zip.closeEntry()
        }
        val target = File(activity.filesDir, "out")

        bridge.unzip(dir.absolutePath, "pack.zip", target.absolutePath)

        waitFor("unzip") { lastEvent("unzip") != null }
        val detail = lastEvent("unzip")!!
        assertEquals(dir.absolutePath, detail.getString("directory"))
        assertEquals("pack.zip", detail.getString("filename"))
        assertEquals(target.absolutePath, detail.getString("targetDirectory"))
        assertEquals("success", detail.getString("status"))
        assertEquals("A", File(target, "a.txt").readText())
        assertEquals("B", File(target, "sub/b.txt").readText())
    }

    @Test
    fun unzipOfAMissingOrNonZipFileReportsFailed() {
        val target = File(activity.filesDir, "out")

        bridge.unzip(activity.cacheDir.absolutePath, "missing.zip", target.absolutePath)

        waitFor("unzip") { lastEvent("unzip") != null }
        assertEquals("failed", lastEvent("unzip")!!.getString("status"))

        // A file that isn't a zip archive yields no entry.
        File(activity.cacheDir, "notes.zip").writeText("Caught 12 today")
        bridge.unzip(activity.cacheDir.absolutePath, "notes.zip", target.absolutePath)

        // The missing.zip event is still the last one, so the wait keys on the filename; waiting
        // on any unzip event would return at once.
        waitFor("unzip of notes.zip") { lastEvent("unzip")?.getString("filename") == "notes.zip" }
        assertEquals("failed", lastEvent("unzip")!!.getString("status"))
        // Neither failed unzip may leave the target directory behind.
        assertFalse(target.exists())
    }

    @Test
    fun clearMessagesDropsThoseOlderThanADayThenAll() {
        val container = (activity.application as BrireNexApplication).container
        val database = (container.state.value as MessageRepository).messageDao.database
        // The old row is 2 * 86,400,000 = 172,800,000 ms before now, well past a one-day cutoff;
        // the new row is stamped at now.
        val now = System.currentTimeMillis()
        // Room refuses the main thread, so the test reads and writes from another one.
        val executor = Executors.newSingleThreadExecutor()
        // Blocks on the Future, so each database step has finished, and any exception it threw
        // surfaces here, before the test goes on.
        fun <T> offMain(block: () -> T): T = executor.submit(Callable { block() }).get()
        offMain { performBlocking(database, false, true, { connection: androidx.sqlite.SQLiteConnection ->
            for ((key, createdAt) in listOf("old" to now - 2 * 24 * 60 * 60 * 1000L, "new" to now)) {
                val statement = connection.prepare(
                    "INSERT INTO messages (key, type, params, script_type, created_at) VALUES (?, ?, ?, ?, ?)"
                )
                statement.bindText(1, key)
                statement.bindText(2, "info")
                statement.bindNull(3)
                statement.bindText(4, "AUTO_GRUNT")
                statement.bindLong(5, createdAt)
                statement.step()
                statement.close()
            }
        }) }
        // ORDER BY key gives a fixed order, so the result can be compared with a plain list.
        fun keys(): List<String> = offMain { performBlocking(database, true, false, { connection: androidx.sqlite.SQLiteConnection ->
            val statement = connection.prepare("SELECT key FROM messages ORDER BY key")
            val keys = ArrayList<String>()
            while (statement.step()) keys.add(statement.getText(0))
            statement.close()
            keys
        }) as List<String> }

        // An argument of 1 drops rows older than one day and keeps new; an argument of 0 then
        // drops every row.
        bridge.clearMessages(1)
        waitFor("the old message to go") { keys() == listOf("new") }

        bridge.clearMessages(0)
        waitFor("all messages to go") { keys().isEmpty() }
        executor.shutdown()
    }
}
