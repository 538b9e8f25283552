/*
 * Drives each script-facing action end to end inside Robolectric and checks what it visibly
 * changes: started service intents, shared preferences, Room rows, notification texts, a log file
 * or JSON replies on the socket. Broadcast tests send the intent and drain the main looper so the
 * receiver has run before asserting. Socket tests first call startServer, which picks a free port,
 * stores it as socketPort and creates AutoService, then exchange one newline-terminated JSON line
 * per connection. After each test the database singleton is closed and cleared and any created
 * service destroyed, so the next test starts from a new database.
 */
package net.brirenex.auto

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import app.download.Translation
import net.brirenex.auto.database.BrireNexDatabase
import net.brirenex.auto.v2.R
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import stats.StatsEntry
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.Date

/**
 * What the scripts send the app: broadcasts to BrireNexBroadcastReceiver (delivered by the system
 * through the manifest's intent filter) and one-line JSON requests on AutoService's TCP socket
 * (TcpSocketServer2 on 127.0.0.1 at the socketPort setting, started by AutoService.onCreate).
 */
@RunWith(RobolectricTestRunner::class)
class ScriptChannelsTest {
    /**
     * A getter rather than a stored value, so each access returns the application Robolectric
     * created for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as BrireNexApplication
    /**
     * The app's own settings file; tests seed it before the action they trigger and read it back
     * afterwards.
     */
    private val prefs get() = app.getSharedPreferences(Const.APP_PREFS_NAME, Context.MODE_PRIVATE)
    /**
     * Set only by startServer, so it stays null in broadcast-only tests and tearDown skips it.
     */
    private var service: ServiceController<AutoService>? = null

    @After
    fun tearDown() {
        // Runs only in socket tests; broadcast tests never create the service through a
        // controller.
        service?.destroy()
        BrireNexDatabase.instance?.close()
        // Without clearing the field, the next test would be handed the instance just closed.
        BrireNexDatabase.instance = null
    }

    private fun broadcast(actionKey: String, vararg extras: Pair<String, String>) {
        // setPackage makes the broadcast explicit to this app so the manifest receiver gets it;
        // the action name is also copied into the actionKey extra.
        val intent = Intent(actionKey).setPackage(app.packageName).putExtra("actionKey", actionKey)
        for ((key, value) in extras) intent.putExtra(key, value)
        app.sendBroadcast(intent)
        // Broadcasts are delivered on the main looper; idling it runs the receiver and whatever it
        // posts before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun notificationText(id: Int): String? {
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Returns null when no notification with that id is posted, which the blank-text checks
        // rely on.
        val notification = shadowOf(manager).getNotification(id) ?: return null
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString()
    }

    // Every broadcast also starts AutoService once without an action: skip to the start that carries one.
    private fun nextStartWith(action: String): Intent {
        while (true) {
            // Pops started-service intents in the order they were started; running out before a
            // match fails the test.
            val intent = shadowOf(app).nextStartedService ?: throw AssertionError("no start with $action")
            if (intent.getStringExtra("ACTION") == action) return intent
        }
    }

    /** Starts AutoService as the system does; its onCreate starts the TCP server on a free port, returned. */
    private fun startServer(): Int {
        // Binding port 0 lets the OS choose a free port; the socket is closed at once so the
        // service can bind that number.
        val port = ServerSocket(0).use { it.localPort }
        // commit writes synchronously, so the port is stored before create runs onCreate.
        prefs.edit().putInt("socketPort", port).commit()
        // create runs onCreate, which starts the TCP server; the controller is kept so tearDown
        // can destroy it.
        service = Robolectric.buildService(AutoService::class.java).create()
        return port
    }

    private fun request(port: Int, line: String): JSONObject {
        Socket(InetAddress.getByName("127.0.0.1"), port).use { socket ->
            socket.soTimeout = 20_000
            // Requests are one JSON object per line, so the trailing newline ends the message.
            socket.getOutputStream().write((line + "\n").toByteArray(Charsets.UTF_8))
            socket.getOutputStream().flush()
            // Only one reply line is read; if the server closes without answering, readLine gives
            // null and parsing fails.
            val reply = BufferedReader(InputStreamReader(socket.getInputStream(), Charsets.UTF_8)).readLine()
            return JSONObject(reply)
        }
    }

    @Test
    fun doActionAndStillAliveReachAutoServiceWithTheirData() {
        // The action JSON is passed as an opaque string; the test checks it arrives unchanged in
        // the started service's data extra.
        val action = "{\"action\":\"TOUCH\",\"x\":10,\"y\":20}"
        broadcast("DoAction", "data" to action)
        val doAction = shadowOf(app).nextStartedService
        assertEquals(AutoService::class.java.name, doAction.component!!.className)
        assertEquals("DoAction", doAction.getStringExtra("ACTION"))
        assertEquals(action, doAction.getStringExtra("data"))

        // Sent without extras; the check is only that it reaches AutoService under its own ACTION.
        broadcast("ScriptStillAlive")
        val alive = shadowOf(app).nextStartedService
        assertEquals(AutoService::class.java.name, alive.component!!.className)
        assertEquals("ScriptStillAlive", alive.getStringExtra("ACTION"))
    }

    @Test
    fun patchAutoConfigMergesKeysIntoActiveAndPatchedConfig() {
        // Seeds the active type PAS, its full and patched configs, and an unrelated PAC config to
        // show the patch touches only the active type.
        prefs.edit()
            .putString("SCRIPT_TYPE", "PAS")
            .putString("APP_CONFIG_PAS", "{\"speed\":1,\"keep\":\"yes\"}")
            .putString("PATCHED_APP_CONFIG_PAS", "{\"old\":true}")
            .putString("APP_CONFIG_PAC", "{\"speed\":9}")
            .commit()
        // Worked example: merging {speed:2, added:[1,2]} into {speed:1, keep:yes} gives {speed:2,
        // keep:yes, added:[1,2]}, and into the patched config {old:true} gives {old:true, speed:2,
        // added:[1,2]}.
        broadcast("PatchAutoConfig", "data" to "{\"speed\":2,\"added\":[1,2]}")

        val config = JSONObject(prefs.getString("APP_CONFIG_PAS", null)!!)
        assertEquals(2, config.getInt("speed"))
        assertEquals("yes", config.getString("keep"))
        assertEquals(JSONArray("[1,2]").toString(), config.getJSONArray("added").toString())
        val patched = JSONObject(prefs.getString("PATCHED_APP_CONFIG_PAS", null)!!)
        assertEquals(2, patched.getInt("speed"))
        assertTrue(patched.getBoolean("old"))
        assertEquals(2, patched.getJSONArray("added").length())
        // The patched config collects only patched keys, so keep from the full config never
        // reaches it.
        assertFalse(patched.has("keep"))
        // PAC's config is still the exact seeded string.
        assertEquals("{\"speed\":9}", prefs.getString("APP_CONFIG_PAC", null))

        // Data that is not JSON changes nothing.
        broadcast("PatchAutoConfig", "data" to "not json")
        // Compared with the merged config read earlier, so the bad payload neither resets nor
        // alters it.
        assertEquals(config.toString(), prefs.getString("APP_CONFIG_PAS", null))
    }

    @Test
    fun setStatsSavesTheStatsAndShowsTheStatsText() {
        // Turns on enableStats in the PAC config, the same scriptType the broadcast names.
        prefs.edit().putString("APP_CONFIG_PAC", "{\"enableStats\":true}").commit()
        broadcast(
            "ActionSetStats",
            "data" to "{\"caught\":4}",
            "playerId" to "player-7",
            "scriptType" to "PAC",
            "statsString" to "Caught 4",
        )
        var stats: StatsEntry? = null
        // The stats row appears after the broadcast returns, so the read is polled every 50 ms for
        // up to ten seconds on Dispatchers.IO.
        val deadline = System.currentTimeMillis() + 10_000
        while (stats == null && System.currentTimeMillis() < deadline) {
            stats = runBlocking(Dispatchers.IO) { app.container.statsDao().getStats("player-7", "PAC") }
            if (stats == null) Thread.sleep(50)
        }
        assertNotNull(stats)
        assertEquals("{\"caught\":4}", stats!!.data)
        // The stats text is shown on notification 1337 and also forwarded to AutoService as
        // SetNotificationContent.
        assertEquals("Caught 4", notificationText(1337))
        val forwarded = shadowOf(app).nextStartedService
        assertEquals("SetNotificationContent", forwarded.getStringExtra("ACTION"))
        assertEquals("Caught 4", forwarded.getStringExtra("data"))
    }

    @Test
    fun notificationTextActionsSetTheNotificationTexts() {
        prefs.edit().putString("APP_CONFIG_PAC", "{\"enableStats\":true}").commit()
        // No service start is driven by hand here; the broadcast alone changes notification 1337.
        broadcast("ActionUpdateNotificationText", "data" to "Running round 3")
        assertEquals("Running round 3", notificationText(1337))

        // get() builds the service without running onCreate, so no socket server starts;
        // onStartCommand is then called by hand with each forwarded intent.
        val autoService = Robolectric.buildService(AutoService::class.java).get()
        broadcast("SetNotificationContent", "data" to "Main text")
        autoService.onStartCommand(nextStartWith("SetNotificationContent"), 0, 1)
        assertEquals("Main text", notificationText(1337))
        // A %d count is printed with grouping; translateWithMap follows the same rule.
        broadcast("SetNotificationContent", "data" to "Caught %1\$d|count:1234")
        autoService.onStartCommand(nextStartWith("SetNotificationContent"), 0, 5)
        assertEquals("Caught 1,234", notificationText(1337))
        // Map values fill positional arguments in insertion order: caught 5 is %1$d and total 1234
        // is %2$d, giving 5 of 1,234.
        assertEquals("5 of 1,234", Translation.translateWithMap("%1\$d of %2\$d", linkedMapOf("caught" to "5", "total" to "1234")))

        broadcast("SetSecondNotificationContent", "data" to "Second text")
        autoService.onStartCommand(nextStartWith("SetSecondNotificationContent"), 0, 2)
        // The helper keeps the text it last applied as well as posting notification 1338.
        assertEquals("Second text", autoService.getNotificationHelper().secondNotificationContent)
        assertEquals("Second text", notificationText(1338))

        // A blank text removes the second notification.
        broadcast("SetSecondNotificationContent", "data" to " ")
        autoService.onStartCommand(nextStartWith("SetSecondNotificationContent"), 0, 3)
        // A single space counts as blank: the stored text becomes null rather than the space, and
        // notification 1338 is gone.
        assertEquals(null, autoService.getNotificationHelper().secondNotificationContent)
        assertEquals(null, notificationText(1338))

        // A blank main text shows the app name again.
        broadcast("SetNotificationContent", "data" to " ")
        autoService.onStartCommand(nextStartWith("SetNotificationContent"), 0, 4)
        // Falls back to the app_name resource that ResourcesTest checks.
        assertEquals(app.getString(R.string.app_name), notificationText(1337))
    }

    @Test
    fun setSharedPreferencesWritesEachKeyWithItsJsonType() {
        // Each JSON value is written with the matching typed call: 5 fits an int, 12345678901
        // exceeds the int range and is stored as a long, true as a boolean and abc as a string; a
        // wrong type would make the typed getters below throw.
        broadcast(
            "ActionSetSharedPreferences",
            "data" to "{\"count\":5,\"big\":12345678901,\"flag\":true,\"name\":\"abc\"}",
        )
        assertEquals(5, prefs.getInt("count", 0))
        assertEquals(12345678901L, prefs.getLong("big", 0L))
        assertTrue(prefs.getBoolean("flag", false))
        assertEquals("abc", prefs.getString("name", null))
    }

    @Test
    fun logIsAppendedToTheScriptLogWhileLoggingIsOn() {
        val log = File(app.cacheDir, "logs/script-log.txt")
        prefs.edit().putBoolean("enableLog", false).commit()
        broadcast("ActionLog", "data" to "not written", "logType" to "INFO")
        // Logging off may mean no file at all, so either no file or a file without the text
        // passes.
        assertFalse(log.exists() && log.readText().contains("not written"))

        prefs.edit().putBoolean("enableLog", true).commit()
        broadcast("ActionLog", "data" to "first line", "logType" to "INFO")
        broadcast("ActionLog", "data" to "second line", "logType" to "ERROR")
        // Each entry is one line of TYPE: text in arrival order; endsWith tolerates earlier
        // entries already in the file.
        assertTrue(log.readText().endsWith("INFO: first line\nERROR: second line\n"))
    }

    @Test
    fun getConfigsAnswersTheActiveConfigWithWhatTheServerAdds() {
        // Seeds the AUTO_GRUNT config plus separate keys that the reply adds: sponsor token,
        // giveaway data, push flag, home coordinates and coordinate index.
        prefs.edit()
            .putString("SCRIPT_TYPE", "AUTO_GRUNT")
            .putString("APP_CONFIG_AUTO_GRUNT", "{\"speed\":3,\"baseCoordinates\":[1]}")
            .putString("baseCoordinates", "[{\"isDefault\":true,\"coordinates\":[[1,2],[3,4]]}]")
            .putString("homeCoordinates", "[[1,2],[3,4]]")
            .putInt("CURRENT_COORDINATE_INDEX", 1)
            .putString("SPONSOR_TOKEN", "tok-1")
            .putString("GIVE_AWAY_DATA", "gift")
            .putBoolean("PUSH_NOTIFICATION", true)
            .commit()
        val port = startServer()
        val reply = request(port, "{\"actionKey\":\"ActionGetConfigs\",\"requestId\":\"r1\"}")
        // The reply echoes the requestId of its request; DATA marks a reply carrying a result.
        assertEquals("r1", reply.getString("requestId"))
        assertEquals("DATA", reply.getString("status"))
        val data = reply.getJSONObject("data")
        assertEquals(3, data.getInt("speed"))
        assertEquals(app.packageName, data.getString("packageName"))
        // isSponsor is true with a SPONSOR_TOKEN stored, and that same token comes back as
        // authToken.
        assertTrue(data.getBoolean("isSponsor"))
        assertEquals("tok-1", data.getString("authToken"))
        assertEquals("gift", data.getString("giveAwayData"))
        assertTrue(data.getBoolean("pushNotification"))
        // homeCoordinates is stored as a string but returned as a JSON array.
        assertEquals("[[1,2],[3,4]]", data.getJSONArray("homeCoordinates").toString())
        assertEquals(1, data.getInt("coordinateIndex"))
        // baseCoordinates is absent from the reply even though the active config holds it.
        assertFalse(data.has("baseCoordinates"))
    }

    @Test
    fun getStatsAnswersSavedStatsNoneWhenTooOldAndErrorWithoutParameter() {
        // With clearStatsAfter24H on, stats older than a day are answered as absent.
        prefs.edit().putBoolean("clearStatsAfter24H", true).commit()
        runBlocking(Dispatchers.IO) {
            app.container.scriptExecutionCoordinator.setStats("{\"caught\":8}", "p1", "PAR")
            // 25 hours back, one hour past the 24-hour limit.
            val old = Date(System.currentTimeMillis() - 25L * 60 * 60 * 1000)
            // Inserted through the DAO directly so both dates can be set in the past.
            app.container.statsDao().insert(StatsEntry(0, "PAS", "p1", null, "{\"caught\":1}", old, old))
        }
        val port = startServer()
        val saved = request(port, "{\"actionKey\":\"ActionGetStats\",\"requestId\":\"s1\",\"customData\":{\"playerId\":\"p1\",\"scriptType\":\"PAR\"}}")
        assertEquals("DATA", saved.getString("status"))
        assertEquals(8, saved.getJSONObject("data").getInt("caught"))

        val old = request(port, "{\"actionKey\":\"ActionGetStats\",\"requestId\":\"s2\",\"customData\":{\"playerId\":\"p1\",\"scriptType\":\"PAS\"}}")
        assertEquals("DATA", old.getString("status"))
        // A too-old row gets DATA without a data field, the same shape as a player with no row at
        // all.
        assertFalse(old.has("data"))

        val none = request(port, "{\"actionKey\":\"ActionGetStats\",\"requestId\":\"s3\",\"customData\":{\"playerId\":\"p2\",\"scriptType\":\"PAR\"}}")
        assertEquals("DATA", none.getString("status"))
        assertFalse(none.has("data"))

        // Without scriptType the request is answered with ERROR rather than as empty, still
        // echoing its requestId.
        val missing = request(port, "{\"actionKey\":\"ActionGetStats\",\"requestId\":\"s4\",\"customData\":{\"playerId\":\"p1\"}}")
        assertEquals("s4", missing.getString("requestId"))
        assertEquals("ERROR", missing.getString("status"))
    }

    @Test
    fun forwardRequestIsSentWithTheSponsorTokenAndTheResponseReturned() {
        // Records what the local HTTP server received so the forwarded request can be checked
        // after the reply.
        val seen = mutableMapOf<String, String?>()
        // Port 0 lets the OS choose; the chosen port is put into the forwarded URL.
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        http.createContext("/api") { exchange ->
            seen["method"] = exchange.requestMethod
            seen["auth"] = exchange.requestHeaders.getFirst("Authorization")
            seen["type"] = exchange.requestHeaders.getFirst("Content-Type")
            seen["body"] = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val answer = "{\"ok\":true}".toByteArray(Charsets.UTF_8)
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        http.start()
        try {
            // The stored sponsor token is expected as a Bearer Authorization header on the
            // forwarded request.
            prefs.edit().putString("SPONSOR_TOKEN", "sponsor-9").commit()
            val port = startServer()
            val url = "http://127.0.0.1:${http.address.port}/api"
            // Lowercase post must go out as POST; the body string is sent as is with the given
            // content type.
            val line = JSONObject()
                .put("actionKey", "ForwardRequest")
                .put("requestId", "f1")
                .put("customData", JSONObject().put("url", url).put("method", "post").put("contentType", "application/json"))
                .put("data", JSONObject().put("body", "{\"q\":1}"))
            val reply = request(port, line.toString())
            // Forwarding answers SUCCESS rather than DATA, with the remote response body as a
            // string under data.body.
            assertEquals("SUCCESS", reply.getString("status"))
            assertEquals("{\"ok\":true}", reply.getJSONObject("data").getString("body"))
            assertEquals("POST", seen["method"])
            assertEquals("{\"q\":1}", seen["body"])
            assertEquals("application/json", seen["type"])
            assertEquals("Bearer sponsor-9", seen["auth"])
        } finally {
            // Stopped in finally so a failed assertion does not leave the HTTP server running.
            http.stop(0)
        }
    }

    @Test
    fun malformedLineAndUnknownActionAreAnsweredWithErrors() {
        val port = startServer()
        // A line that is not JSON has no requestId to echo, so only status and errorMessage are
        // checked.
        val invalid = request(port, "not json")
        assertEquals("ERROR", invalid.getString("status"))
        assertEquals("Invalid message format", invalid.getString("errorMessage"))

        // An unknown actionKey is named in the error message and still gets its requestId back.
        val unknown = request(port, "{\"actionKey\":\"Nope\",\"requestId\":\"u1\"}")
        assertEquals("u1", unknown.getString("requestId"))
        assertEquals("ERROR", unknown.getString("status"))
        assertEquals("Unknown action: Nope", unknown.getString("errorMessage"))
    }
}
