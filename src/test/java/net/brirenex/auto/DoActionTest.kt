/*
 * Sends DoAction commands with a JSON payload to a created AutoService and checks what they
 * visibly do: toasts, notifications on the push channel, events stored in the message database,
 * log lines, started services and saved preferences. Each test creates the service on its own
 * socket port. doAction then delivers one command through startCommand and idles the main looper
 * so that posted work runs. Work that ends on another thread, such as shell commands, stopSelf or
 * database writes, is checked through waitFor, which keeps idling the looper until the condition
 * holds or ten seconds pass. pushOn switches on push notifications and logging before each test.
 * tearDown switches push off again and closes and clears the static database instance, so the next
 * test opens a new one.
 */
package net.brirenex.auto

import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.room.util.performBlocking
import app.automation.NotificationState
import app.download.NotificationHelper
import app.pokedex.MessageQuery
import app.pokedex.MessageRepository
import app.pokedex.MessageType
import app.pokedex.StoredMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import locale.LocaleHelper
import net.brirenex.auto.database.BrireNexDatabase
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/**
 * Commands a script sends to AutoService as ACTION=DoAction, data = a JSON object naming
 * the command in "action", through the service as the system starts it.
 */
@RunWith(RobolectricTestRunner::class)
class DoActionTest {
    private val app get() = RuntimeEnvironment.getApplication() as BrireNexApplication
    private val prefs get() = app.getSharedPreferences(Const.APP_PREFS_NAME, Context.MODE_PRIVATE)
    private var controller: ServiceController<AutoService>? = null
    private val service get() = controller!!.get()
    /**
     * Passed with "PAC" to MessageQuery as the time bound for events(); it is set one millisecond
     * before the test object is built, so events written during the test are later than it.
     */
    private val start = System.currentTimeMillis() - 1

    @Before
    fun pushOn() {
        // Static switches: pushes() finds nothing with push off, and the log assertions need
        // Logger2 enabled.
        LocaleHelper.pushNotificationEnabled = true
        logging.Logger2.setEnabled(true)
    }

    @After
    fun tearDown() {
        controller?.destroy()
        LocaleHelper.pushNotificationEnabled = false
        // The database instance is static; closing and clearing it makes the next test build a
        // fresh instance for its own application.
        BrireNexDatabase.instance?.close()
        BrireNexDatabase.instance = null
    }

    // onCreate starts the TCP socket server, so each test gets its own port.
    private fun create(port: Int) {
        // commit, not apply, so the port is written before onCreate reads it.
        prefs.edit().putInt("socketPort", port).commit()
        // Built without a START intent: only onCreate runs, and commands arrive later through
        // doAction.
        controller = Robolectric.buildService(AutoService::class.java).create()
        idle()
    }

    private fun doAction(json: JSONObject) {
        // Every command reuses startId 1; no test depends on the id.
        controller!!.withIntent(Intent().putExtra("ACTION", "DoAction").putExtra("data", json.toString()))
            .startCommand(0, 1)
        idle()
    }

    private fun action(name: String) = JSONObject().put("action", name)

    /**
     * Runs the tasks that are due on the main looper without moving its clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // Runs the main looper until cond holds (shell commands answer from a background thread).
    private fun waitFor(cond: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            idle()
            if (cond()) return true
            Thread.sleep(20)
        }
        // A final check after the deadline, so a condition met during the last sleep still counts.
        return cond()
    }

    private fun stopped() = shadowOf(service).isStoppedBySelf

    private fun latestToast() = ShadowToast.getTextOfLatestToast()?.toString() ?: ""

    /**
     * Only notifications on the push channel count; the foreground notification and the others are
     * filtered out.
     */
    private fun pushes(): List<String> =
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
            .filter { it.channelId == "net.brirenex.auto.v2.push" }.map { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() }

    private fun events(): List<StoredMessage> = runBlocking(Dispatchers.IO) {
        // The cast assumes the container's current state is a MessageRepository; it fails on any
        // other state.
        val dao = (app.container.state.value as MessageRepository).messageDao
        @Suppress("UNCHECKED_CAST")
        performBlocking(dao.database, true, false, MessageQuery("PAC", start, dao)) as List<StoredMessage>
    }

    private fun event(key: String): StoredMessage? {
        // Events are stored asynchronously, so this waits for the key first and returns null if it
        // never shows up.
        waitFor { events().any { it.key == key } }
        return events().firstOrNull { it.key == key }
    }

    private fun log(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    @Test
    fun forceStopEndsTheScriptAndTheService() {
        create(25801)
        doAction(action("FORCE_STOP"))
        // The log line names the game package that FORCE_STOP kills before the service stops.
        assertTrue(log("MainActivity").any { it.contains("killing app com.nianticlabs.pokemongo from FORCE_STOP") })
        assertTrue(waitFor { stopped() })
    }

    @Test
    fun stopWhenReachedLimitTellsTheUserAndStops() {
        create(25802)
        doAction(action("STOP_WHEN_REACHED_LIMIT"))
        val text = "The limit is reached. The script is stopped."
        // The same text goes to a push and to a toast; the toast may carry a prefix, so only its
        // ending is compared.
        assertTrue(pushes().contains(text))
        assertTrue(latestToast().endsWith(text))
        assertEquals(MessageType.WARNING, event("reached_limit")!!.messageType)
        assertTrue(waitFor { stopped() })
    }

    @Test
    fun restartPogoRestartsTheGame() {
        create(25803)
        doAction(action("RESTART_POGO"))
        assertTrue(latestToast().endsWith("Restarting Pokémon GO"))
        assertEquals(MessageType.WARNING, event("force_restart_pogo")!!.messageType)
        // Killed, then opened again (no launcher activity for it here).
        assertTrue(waitFor { log("ScriptManager").any { it == "[openApp] no launcher activity for com.nianticlabs.pokemongo" } })
        // Unlike the limit commands, a restart leaves the service running.
        assertFalse(stopped())
    }

    @Test
    fun fifthRestartWithinTheWindowStopsAndOlderOnesNoLongerCount() {
        create(25804)
        // A restart six minutes ago lies outside the default five-minute window.
        service.getPogoRestarter().pendingList.add(System.currentTimeMillis() - 6 * 60 * 1000L)
        repeat(4) { doAction(action("RESTART_POGO")) }
        val text = "Pokémon GO was restarted too many times in a short time. The script is stopped."
        assertFalse(pushes().contains(text))
        assertFalse(stopped())

        // This is the fifth restart inside the window, which goes over the limit, so the service
        // pushes a warning and stops.
        doAction(action("RESTART_POGO"))
        assertTrue(pushes().contains(text))
        assertTrue(latestToast().endsWith(text))
        assertNotNull(event("pogo_restart_limit_exceeded"))
        assertTrue(waitFor { stopped() })
    }

    private fun registerJoystick(): ComponentName {
        val component = ComponentName("com.theappninjas.gpsjoystick", "com.theappninjas.gpsjoystick.TeleportService")
        val pm = shadowOf(app.packageManager)
        pm.addServiceIfNotPresent(component)
        // Registers the joystick app's teleport service with the package manager so the TELEPORT
        // intent resolves; without it the command only warns.
        pm.addIntentFilterForService(component, IntentFilter("theappninjas.gpsjoystick.TELEPORT"))
        return component
    }

    private fun assertTeleport(component: ComponentName, lat: Float, lng: Float) {
        val intent = shadowOf(app).nextStartedService
        assertNotNull(intent)
        assertEquals("theappninjas.gpsjoystick.TELEPORT", intent.action)
        assertEquals(component, intent.component)
        // NaN defaults make a missing extra fail the comparison.
        assertEquals(lat, intent.getFloatExtra("lat", Float.NaN))
        assertEquals(lng, intent.getFloatExtra("lng", Float.NaN))
    }

    @Test
    fun teleportStartsTheJoystickService() {
        val component = registerJoystick()
        create(25805)
        // data is "lat,lng"; each half is parsed to a float and sent as the lat and lng extras.
        doAction(action("TELEPORT").put("data", "48.8584,2.2945"))
        assertTeleport(component, 48.8584f, 2.2945f)
    }

    @Test
    fun teleportWithoutJoystickWarnsAndSendsNothing() {
        create(25806)
        doAction(action("TELEPORT").put("data", "48.8584,2.2945"))
        assertTrue(latestToast().endsWith("GPS Joystick not found. Install it to teleport."))
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun teleportNextStepsThroughTheCurrentCoordinates() {
        val component = registerJoystick()
        // One default set with two points. The first TELEPORT_NEXT moves to index 1 (3.5, 4.5),
        // and the second wraps around to index 0 (1.5, 2.5).
        val base = JSONArray().put(JSONObject().put("isDefault", true)
            .put("coordinates", JSONArray().put("1.5,2.5").put("3.5,4.5")))
        prefs.edit().putString("baseCoordinates", base.toString()).commit()
        create(25807)
        doAction(action("TELEPORT_NEXT"))
        assertTeleport(component, 3.5f, 4.5f)
        // The default of -1 would show that the index was never written.
        assertEquals(1, prefs.getInt("CURRENT_COORDINATE_INDEX", -1))
        doAction(action("TELEPORT_NEXT"))
        assertTeleport(component, 1.5f, 2.5f)
        assertEquals(0, prefs.getInt("CURRENT_COORDINATE_INDEX", -1))
    }

    @Test
    fun touchAndSwipeRunInputThroughTheShell() {
        create(25808)
        doAction(action("TOUCH").put("x", 100).put("y", 200.5))
        doAction(action("SWIPE").put("x1", 10).put("y1", 20).put("x2", 30).put("y2", 40))
        val commands = log("ClickHandler")
        // Coordinates are written as floats, so 100 shows as 100.0; a swipe adds a duration of 300
        // after the four coordinates.
        assertEquals("Executing command: /system/bin/input tap 100.0 200.5", commands[0])
        assertEquals("Executing command: /system/bin/input swipe 10.0 20.0 30.0 40.0 300", commands[1])
    }

    @Test
    fun swipeWithoutPointsSwipesUpTheDisplay() {
        create(25809)
        doAction(action("SWIPE"))
        // The real metrics of the default display are the base the service's swipe points are
        // compared with.
        val metrics = android.util.DisplayMetrics()
        (app.getSystemService(Context.DISPLAY_SERVICE) as android.hardware.display.DisplayManager)
            .getDisplay(android.view.Display.DEFAULT_DISPLAY).getRealMetrics(metrics)
        val parts = log("ClickHandler").single().removePrefix("Executing command: /system/bin/input swipe ").split(" ")
        val (x1, y1, x2, y2) = parts.take(4).map { it.toFloat() }
        // The swipe starts near the middle of the width, with an offset from -4 to 5 px that is
        // also added to both y values. With a height of 800 and an offset of 2, y1 is 602 and y2
        // is 362.
        val offset = x1 - metrics.widthPixels * 0.5f
        assertTrue(offset >= -4f && offset <= 5f)
        assertEquals(x1, x2)
        assertEquals(metrics.heightPixels * 0.75f + offset, y1, 0.01f)
        assertEquals(metrics.heightPixels * 0.45f + offset, y2, 0.01f)
        assertEquals("300", parts[4])
    }

    @Test
    fun toastFillsNamedParametersAndRecordsTheEventWithoutPush() {
        create(25810)
        // data has the form "key|name:value": a message key, then a named parameter filled into
        // its text; extraData type "s" marks the event as a success.
        doAction(action("TOAST").put("data", "download_and_install|name:GPS Joystick")
            .put("extraData", JSONObject().put("type", "s")))
        assertTrue(latestToast().endsWith("Download and install GPS Joystick"))
        val event = event("download_and_install")!!
        assertEquals(MessageType.SUCCESS, event.messageType)
        assertEquals("GPS Joystick", event.params.getString("name"))
        // A plain TOAST stores the event but sends no push.
        assertTrue(pushes().isEmpty())
    }

    @Test
    fun pushMessageShowsAnErrorAndPushes() {
        create(25811)
        // PUSH_MESSAGE1 shows the toast marked as an error and also pushes it, but unlike
        // STOP_WHEN_REACHED_LIMIT it does not stop the service.
        doAction(action("PUSH_MESSAGE1").put("data", "reached_limit"))
        val text = "The limit is reached. The script is stopped."
        assertTrue(latestToast().contains("Error") && latestToast().endsWith(text))
        assertTrue(pushes().contains(text))
        assertEquals(MessageType.ERROR, event("reached_limit")!!.messageType)
        assertFalse(stopped())
    }

    @Test
    fun farmModesToastAndRecordTheSwitch() {
        create(25812)
        doAction(action("FARM_MODE_POKEMON"))
        assertTrue(latestToast().endsWith(app.getString(net.brirenex.auto.v2.R.string.switch_to_pokemon_only_mode)))
        assertNotNull(event("switch_to_pokemon_only_mode"))
        doAction(action("FARM_MODE_POKE_BALL"))
        assertTrue(latestToast().endsWith(app.getString(net.brirenex.auto.v2.R.string.switch_to_poke_ball_only_mode)))
        assertNotNull(event("switch_to_poke_ball_only_mode"))
    }

    @Test
    fun playerHashIdIsSaved() {
        create(25813)
        doAction(action("PLAYER_HASH_ID").put("data", "abc123"))
        assertEquals("abc123", prefs.getString("PLAYER_ID", null))
    }

    @Test
    fun waitingStateIsSetAndCaughtOrFledClearsIt() {
        create(25814)
        // Read through NotificationState to see the content of the second notification.
        val state: NotificationState = service.getNotificationHelper()
        val manager = NotificationHelper.getNotificationManager(service)
        for (end in listOf("caught_message", "fled_message")) {
            doAction(action("TOAST_PUSH").put("data", "toast_pas_waiting")
                .put("extraData", JSONObject().put("type", "n")))
            assertEquals("toast_pas_waiting", state.secondNotificationContent)
            assertTrue(pushes().contains("Waiting…"))
            // Posts a notification under the message id so the test can check that the closing
            // message cancels it.
            manager.notify(NotificationState.MESSAGE_NOTIFICATION_ID,
                Notification.Builder(service, NotificationState.CHANNEL_ID).setSmallIcon(android.R.drawable.ic_dialog_info).build())
            // Both the caught and the fled message end the waiting state: they clear the second
            // notification's content and cancel the message notification.
            doAction(action("TOAST").put("data", end).put("extraData", JSONObject().put("type", "s")))
            assertNull(state.secondNotificationContent)
            assertNull(shadowOf(manager).getNotification(NotificationState.MESSAGE_NOTIFICATION_ID))
        }
    }

    @Test
    fun unknownActionIsIgnored() {
        create(25815)
        doAction(action("NO_SUCH_ACTION"))
        // An unknown action shows no toast, pushes nothing and leaves the service running.
        assertEquals(0, ShadowToast.shownToastCount())
        assertTrue(pushes().isEmpty())
        assertFalse(stopped())
    }
}
