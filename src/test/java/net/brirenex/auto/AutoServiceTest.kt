/*
 * Drives AutoService through a Robolectric ServiceController, with one test per command or
 * behaviour. create() commits socketPort and other settings to the app preferences before onCreate
 * reads them. Each test then sends START, STOP or another ACTION intent through startCommand and
 * checks shadows of the service, the notification, sensor and power managers, or the callbacks on
 * the service's scheduler handler. Every test uses its own port because onCreate opens a TCP
 * server. tearDown destroys the service and clears the static AppHelper.pendingTask, so a screen
 * task scheduled in one test does not carry into the next.
 */
package net.brirenex.auto

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.VolumeProvider
import android.media.session.MediaSession
import android.os.Looper
import androidx.core.content.edit
import app.download.AppHelper
import net.brirenex.auto.v2.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowPowerManager
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder
import java.io.File
import java.net.ConnectException
import java.net.ServerSocket
import java.net.Socket
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AutoServiceTest {
    /**
     * A getter rather than a stored value, so each use reads the application of the current test;
     * Robolectric replaces it for every test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences(Const.APP_PREFS_NAME, Context.MODE_PRIVATE)
    /**
     * Kept so tearDown can destroy the service; a test that destroys it itself sets this to null
     * to avoid a second destroy.
     */
    private var controller: ServiceController<AutoService>? = null

    @After
    fun tearDown() {
        controller?.destroy()
        // pendingTask is static, so without this a screen task queued by one test would still be
        // visible in the next.
        AppHelper.pendingTask = null
    }

    /**
     * data is added only when given; START and STOP carry just the ACTION extra.
     */
    private fun actionIntent(action: String, data: String? = null) =
        Intent(app, AutoService::class.java).putExtra("ACTION", action).apply { if (data != null) putExtra("data", data) }

    /**
     * The settings are written with edit before create(), because onCreate reads them; Long values
     * are stored as longs and anything else as its string form.
     */
    private fun create(port: Int, vararg extra: Pair<String, Any>): ServiceController<AutoService> {
        prefs.edit {
            putInt("socketPort", port)
            for ((k, v) in extra) when (v) {
                is Long -> putLong(k, v)
                else -> putString(k, v.toString())
            }
        }
        // Only onCreate runs here; the caller chooses whether startCommand follows, and a plain
        // startCommand then delivers this START intent.
        return Robolectric.buildService(AutoService::class.java, actionIntent("START")).create().also { controller = it }
    }

    @Test
    fun start_showsForegroundNotificationAndSchedulesTheScript() {
        // autoStopAfter 30 causes an auto-stop task to be scheduled, and CUSTOM_COMMAND causes the
        // screen-off task to be queued.
        val c = create(25701, "autoStopAfter" to 30L, "turnOffScreen" to "CUSTOM_COMMAND").startCommand(0, 1)
        val service = c.get()

        val shadow = shadowOf(service)
        assertEquals(1337, shadow.lastForegroundNotificationId)
        assertEquals(
            service.getString(R.string.app_name),
            shadow.lastForegroundNotification.extras.getCharSequence(Notification.EXTRA_TEXT).toString()
        )
        val scheduler = service.getScheduler()
        // Right after START, three callbacks wait on the scheduler's handler: the pending check,
        // the auto stop and the watchdog.
        assertTrue(scheduler.handler.hasCallbacks(scheduler.pendingCheck!!))
        assertTrue(scheduler.handler.hasCallbacks(scheduler.autoStopTask!!))
        assertTrue(scheduler.handler.hasCallbacks(scheduler.watchdogTask!!))
        // The screen goes off 5 s after the start.
        assertEquals("off", AppHelper.pendingTask!!.mode)
        assertTrue(AppHelper.mainHandler.hasCallbacks(AppHelper.pendingTask!!))
    }

    @Test
    fun start_waitsForAutoStartAfter_butStickyRestartRunsAtOnce() {
        // With autoStartAfter set, START only schedules the pending check; the watchdog stays
        // unset until the delay has passed.
        val c = create(25702, "autoStartAfter" to 1L).startCommand(0, 1)
        val scheduler = c.get().getScheduler()
        assertNotNull(scheduler.pendingCheck)
        assertNull(scheduler.watchdogTask)

        // A sticky restart (null intent) ignores autoStartAfter.
        c.get().onStartCommand(null, 0, 2)
        assertTrue(scheduler.handler.hasCallbacks(scheduler.watchdogTask!!))
    }

    @Test
    fun stop_opensSplashAndStopsTheService() {
        val c = create(25703).startCommand(0, 1)
        // withIntent swaps the intent for this delivery only; startId 2 marks it as the second
        // one.
        c.withIntent(actionIntent("STOP")).startCommand(0, 2)
        val service = c.get()

        val started = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, started.component!!.className)
        // STOP leaves the foreground and calls stopSelf, after opening SplashActivity.
        assertTrue(shadowOf(service).isForegroundStopped)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun scriptStillAlive_replacesThePendingRestartCheck() {
        val c = create(25704).startCommand(0, 1)
        val scheduler = c.get().getScheduler()
        val first = scheduler.pendingCheck!!

        // ScriptStillAlive removes the scheduled check and posts a new Runnable, so the check is
        // pushed back rather than queued twice.
        c.withIntent(actionIntent("ScriptStillAlive")).startCommand(0, 2)
        val second = scheduler.pendingCheck!!
        assertNotSame(first, second)
        assertFalse(scheduler.handler.hasCallbacks(first))
        assertTrue(scheduler.handler.hasCallbacks(second))
    }

    @Test
    fun notificationContent_showsAndClearsTheSecondNotification() {
        val c = create(25705).startCommand(0, 1)
        val service = c.get()
        val nm = shadowOf(app.getSystemService(NotificationManager::class.java))

        // The text becomes the content of the first notification and can be read back from the
        // notification helper.
        c.withIntent(actionIntent("SetNotificationContent", "Caught 3")).startCommand(0, 2)
        assertEquals("Caught 3", service.getNotificationHelper().notificationContent)

        c.withIntent(actionIntent("SetSecondNotificationContent", "Waiting for raid")).startCommand(0, 3)
        // The second notification has its own id, apart from the foreground one.
        val second = nm.getNotification(1338)
        assertEquals("Waiting for raid", second.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // Text that is only whitespace cancels the second notification instead of showing it
        // empty.
        c.withIntent(actionIntent("SetSecondNotificationContent", " ")).startCommand(0, 4)
        assertNull(nm.getNotification(1338))
    }

    @Test
    fun proximity_nearAcquiresAndFarReleasesTheWakeLock() {
        val sm = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // The shadow sensor manager starts without a proximity sensor; it must be added before
        // create() so the service can register a listener.
        shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY))
        create(25706, "turnOffScreen" to "PROXIMITY")

        val sensor = sm.getDefaultSensor(Sensor.TYPE_PROXIMITY)
        assertTrue(shadowOf(sm).getListeners().isNotEmpty())
        // A distance of 0 counts as near and acquires a wake lock; 5 counts as far and releases
        // that same lock.
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, floatArrayOf(0f)).build())
        val lock = ShadowPowerManager.getLatestWakeLock()
        assertTrue(lock.isHeld)

        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, floatArrayOf(5f)).build())
        assertFalse(lock.isHeld)
    }

    @Test
    fun customCommand_volumeUpDownDownUpTurnsTheScreenOn() {
        // Creating and then deleting the file yields an unused path, so the wait below can tell
        // when the script has written to it.
        val marker = File.createTempFile("screen", ".txt").apply { delete() }
        val script = File.createTempFile("screen", ".sh")
        // The script writes its first argument into the marker, which shows which screen command
        // the service ran.
        script.writeText("#!/bin/sh\necho \"\$1\" > '${marker.absolutePath}'\n")
        val c = create(25707, "turnOffScreen" to "CUSTOM_COMMAND", "offScreenPath" to script.absolutePath)

        // The holder is a lazy property, so its backing field carries the $delegate suffix;
        // reading value creates it if it does not exist yet.
        val holderField = AutoService::class.java.getDeclaredField("mediaSessionHolder\$delegate").apply { isAccessible = true }
        val holder = (holderField.get(c.get()) as Lazy<*>).value as app.automation.MediaSessionHolder
        val session = holder.mediaToken.mediaSession as MediaSession
        // The volume provider is reachable only through MediaSession's private field; calling
        // onAdjustVolume stands in for volume key presses.
        val providerField = MediaSession::class.java.getDeclaredField("mVolumeProvider").apply { isAccessible = true }
        val provider = providerField.get(session) as VolumeProvider
        // Up, down, down, up is the key sequence that switches the screen on.
        for (direction in intArrayOf(1, -1, -1, 1)) provider.onAdjustVolume(direction)
        shadowOf(Looper.getMainLooper()).idle()

        val deadline = System.currentTimeMillis() + 10_000
        // The command runs off the main looper, so the test polls the marker for up to 10 s.
        while (!(marker.exists() && marker.readText().isNotEmpty()) && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertEquals("on", marker.readText().trim())
        script.delete(); marker.delete()
    }

    @Test
    fun tcpServer_listensWhileCreatedAndStopsOnDestroy() {
        // Binding to port 0 and closing again picks a port that was free at that moment.
        val port = ServerSocket(0).use { it.localPort }
        val c = create(port)
        // A connection that succeeds proves the server already listens after create(), before any
        // startCommand.
        Socket("127.0.0.1", port).close()

        c.destroy()
        // Cleared so tearDown does not destroy the service a second time.
        controller = null
        // The accept thread holds the listening socket until close() wakes it, so the port is
        // refused a moment after onDestroy, not at once.
        val deadline = System.currentTimeMillis() + 5_000
        while (true) {
            try {
                Socket("127.0.0.1", port).close()
            } catch (e: ConnectException) {
                return
            }
            if (System.currentTimeMillis() > deadline) fail("server still listening after onDestroy")
            Thread.sleep(20)
        }
    }
}
