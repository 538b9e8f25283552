package net.brirenex.auto

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.AudioManager
import android.os.IBinder
import android.os.PowerManager
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log

import androidx.media.VolumeProviderCompat

import app.automation.ClickHandler
import app.automation.MediaSessionHolder
import app.automation.MessageRunnable
import app.automation.NotificationState
import app.automation.ProximitySensorManager
import app.automation.PushActionHandler
import app.automation.ScriptManager
import app.automation.TeleportManager

import crash.Twine

import app.download.ClickInfo
import app.download.HttpForwarder
import app.download.NotificationHelper
import app.download.Point
import app.download.Translation
import app.download.AppHelper.isBuiltInLocation
import app.download.AppHelper.getCoordinatesForNow as loadHomeCoordinates
import app.download.AppHelper.scheduleScreenOff

import intents.ServiceChecker

import logging.Logger2

import org.json.JSONException
import org.json.JSONObject

import app.socketserver.TcpSocketServer2 as TcpSocketServer
import socketserver.TcpSocketServerManager

import app.support2.AppUtil

import kotlin.random.Random

/**
 * Zweck: Kernservice der App
 * Aufgabe:
 * - Koordiniert Lifecycle und Hauptfunktionen
 * - Delegiert an spezialisierte Komponenten (Scheduler, Teleport, etc.)
 * - Zentrale Schnittstelle für Service-Kommunikation
 */

class AutoService : Service() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    // Core Components (bleiben im Service)

    @get:JvmName("prefsLazy")
    private val prefs by lazy { this.getSharedPreferences(Const.APP_PREFS_NAME, Context.MODE_PRIVATE) }
    private val proximitySensor by lazy { ProximitySensorManager(this, prefs) }
    private val mediaSessionHolder by lazy { MediaSessionHolder(this, prefs) }
    @get:JvmName("notificationHelperLazy")
    private val notificationHelper by lazy { NotificationState(this) }

    // Extracted Components
    @get:JvmName("pogoRestarterLazy")
    private val pogoRestarter by lazy { PushActionHandler(this, prefs, notificationHelper) }
    private val tcpServer by lazy { TcpSocketServerManager(this, prefs) }
    fun getNotificationHelper(): NotificationState = notificationHelper
    fun getPogoRestarter(): PushActionHandler = pogoRestarter
    fun getPrefs(): SharedPreferences = prefs
    @get:JvmName("schedulerLazy")
    private val scheduler by lazy { ScriptManager(this, prefs) }
    fun getScheduler(): ScriptManager {
        return scheduler
    }

    /**
     * This returns true only when both prefs match. The defaults PAC and MANUAL give false.
     */
    fun isAutoGruntNearby(): Boolean {
        var type = getPrefs().getString("SCRIPT_TYPE", "PAC")

        var mode = getPrefs().getString("autoGruntMode", "MANUAL")
        var needsTeleport = type == "AUTO_GRUNT" && mode == "SCAN_NEARBY"
        return needsTeleport
    }

    private val teleportHandler by lazy { TeleportManager(this, prefs) }
    private val touchSimulator by lazy { ClickHandler(this, prefs) }
    override fun onBind(intent: Intent): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // The token is read from the app prefs file, the same file the prefs property uses.
        HttpForwarder.authToken = getSharedPreferences("net.brirenex.auto.v2", Context.MODE_PRIVATE).getString("SPONSOR_TOKEN", "")

        // Näherungssensor (nur bei turnOffScreen = PROXIMITY)
        val proximity = proximitySensor
        // The sensor and wake lock are set up only in PROXIMITY mode. The wake lock is created
        // here but is not acquired.
        if (proximity.preferences.getString("turnOffScreen", "NO") == "PROXIMITY") {
            val sensorManager = proximity.service.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            proximity.sensorManager = sensorManager
            proximity.proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY)
            proximity.wakeLock = (proximity.service.getSystemService(Context.POWER_SERVICE) as PowerManager)
                .newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "BrireNex:ProximityWakeLock")
            if (proximity.proximitySensor != null) {
                // The listener is registered only when the device reports a proximity sensor.
                proximity.sensorManager!!.registerListener(
                    proximity.listener,
                    proximity.proximitySensor,
                    SensorManager.SENSOR_DELAY_UI
                )
            } else {
                Log.e("ProximitySensorManager", "Proximity sensor not available", null)
            }
        }

        // Media Session für Lautstärketasten (nur bei turnOffScreen = CUSTOM_COMMAND)
        val holder = mediaSessionHolder
        if (holder.preferences.getString("turnOffScreen", "NO") == "CUSTOM_COMMAND") {
            val session = MediaSessionCompat(holder.service, MediaSessionHolder::class.java.name)
            holder.mediaToken = session
            // The session reports itself as playing so that it is the one chosen to receive the
            // volume keys.
            session.setPlaybackState(
                PlaybackStateCompat.Builder()
                    .setState(PlaybackStateCompat.STATE_PLAYING, 0L, 0f)
                    .build()
            )
            val audioManager = holder.service.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
            // Tastenfolge: lauter, leiser, leiser, lauter
            val sequence = arrayOf(1, -1, -1, 1)
            var sequenceIndex = 0
            val maxVolume = audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC) ?: 100
            val currentVolume = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 50
            // With remote playback and relative control, volume key presses reach onAdjustVolume
            // instead of changing the stream volume while the session is active. If AudioManager
            // is null, the fallbacks 100 and 50 are used only as the provider's reported range.
            val volumeProvider = object : VolumeProviderCompat(VOLUME_CONTROL_RELATIVE, maxVolume, currentVolume) {
                override fun onAdjustVolume(direction: Int) {
                    // A zero direction is ignored and leaves the progress unchanged.
                    if (direction == 0) return
                    // Any press that does not match the expected step resets progress to 0, and
                    // that press is not counted as a new start. For example, up, up, down, down,
                    // up does not fire: the second up resets the index, so the user must press up
                    // again to begin.
                    sequenceIndex = if (direction == sequence[sequenceIndex]) sequenceIndex + 1 else 0
                    // The command runs only after all four steps match in a row, and the index is
                    // cleared so the sequence can be entered again.
                    if (sequenceIndex == sequence.size) {
                        sequenceIndex = 0
                        holder.runCustomCommand()
                    }
                }
            }
            session.setPlaybackToRemote(volumeProvider)
            session.isActive = true
        }

        // TCP Server
        val tcp = tcpServer
        // The lock makes sure only one server instance is created. start() is still called on
        // every onCreate, even when the server already exists.
        synchronized(tcp.lock) {
            if (tcp.server == null) {
                tcp.server = TcpSocketServer(tcp.context, tcp.prefs)
            }
            tcp.server?.start()
        }

        Logger2.log("TCP socket server started", "TcpSocketManager")
        val (notifId, notification) = getNotificationHelper().managerLazy.value
        // A foreground service must call startForeground soon after it is started, so this is done
        // in onCreate before any command arrives.
        startForeground(notifId, notification)
        notificationHelper.handlerLazy.value.postDelayed({ notificationHelper.deleteMessageNotification() }, 1000L)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent, which the system delivers when it restarts a sticky service, and the
        // START action both fall through to the startup path below. Every other action returns
        // early.
        if (intent != null && !ServiceChecker.hasAction(intent, "START")) {
            if (ServiceChecker.hasAction(intent, "STOP")) {
                try {
                    val splashIntent = Intent(this, SplashActivity::class.java)
                    splashIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(splashIntent)
                } catch (e: Exception) {
                    Twine.getInstance().recordException(e)
                    Log.e("AutoService", "Error starting SplashActivity", e)
                }
                try {
                    stopForeground(STOP_FOREGROUND_REMOVE)
                } catch (e: Exception) {
                    Twine.getInstance().recordException(e)
                    Log.e("AutoService", "Error stopping foreground service", e)
                }
                stopSelf()
                return START_STICKY
            }
            if (ServiceChecker.hasAction(intent, "ScriptStillAlive")) {
                getScheduler().scheduleRestartService("handleScriptStillAlive", 1L, null)
                if (isAutoGruntNearby()) {
                    val teleport = teleportHandler
                    val teleportPrefs = teleport.preferences
                    val homeCoordinates = teleportPrefs.getString("homeCoordinates", "[]")
                    // A teleport happens only when the loaded coordinates do not serialize back to
                    // the exact stored string.
                    if (loadHomeCoordinates(teleportPrefs).toString() != homeCoordinates) {
                        teleport.teleportNext(true)
                        return START_STICKY
                    }
                }
            } else if (ServiceChecker.hasAction(intent, "SetNotificationContent")) {
                val data = intent.getStringExtra("data")
                // A blank payload is stored as null.
                getNotificationHelper().notificationContent = if (data.isNullOrBlank()) null else data
                return START_STICKY
            } else if (ServiceChecker.hasAction(intent, "SetSecondNotificationContent")) {
                var data = intent.getStringExtra("data")
                val state = getNotificationHelper()
                if (data.isNullOrBlank()) {
                    data = null
                }
                // Zweite Benachrichtigung entfernen, wenn kein Inhalt mehr gesetzt ist
                if (data == null && state.secondNotificationContent != null) {
                    NotificationHelper.getNotificationManager(state.service).cancel(NotificationState.MESSAGE_NOTIFICATION_ID)
                    state.secondNotificationContent = null
                }
                state.secondNotificationContent = data
                return START_STICKY
            } else if (ServiceChecker.hasAction(intent, "DoAction")) {
                handleShellAction(intent)
            }
            return START_STICKY
        }

        // ═══════════════════════════════════════════════════════════════════════
        // START Command - Grundlegende Initialisierung
        // ═══════════════════════════════════════════════════════════════════════

        // Notification sofort anzeigen (zuerst sichtbar machen)
        val (notifId, notification) = getNotificationHelper().managerLazy.value
        startForeground(notifId, notification)

        // Erster Teleport (wenn nicht manuell gesetzte Koordinaten)
        if (!isBuiltInLocation(getPrefs()) && isAutoGruntNearby()) {
            teleportHandler.teleportNext(true)
            Logger2.log("[onStartCommand] first teleport", "AutoService")
        }

        // ═══════════════════════════════════════════════════════════════════════
        // Scheduler-Start (optional mit Verzögerung)
        // ═══════════════════════════════════════════════════════════════════════

        if (intent != null) {
            val autoStartAfter = getPrefs().getLong("autoStartAfter", 0L)
            if (autoStartAfter > 0L) {
                getScheduler().scheduleRestartService("onStartCommand", autoStartAfter) {
                    getScheduler().scheduleAutoStop()
                    getScheduler().startWatchdog()
                    scheduleScreenOff(getScheduler().context, "off")
                }

                return START_STICKY
            }

        } else {
            // After a sticky restart there is no start intent, so startup runs at once and ignores
            // autoStartAfter.
            getScheduler().scheduleAutoStop()
            getScheduler().scheduleRestartService("checkPokemonAndInject", 1L, null)
            getScheduler().startWatchdog()
            scheduleScreenOff(getScheduler().context, "off")
            return START_STICKY
        }


        getScheduler().scheduleAutoStop()
        getScheduler().scheduleRestartService("checkPokemonAndInject", 1L, null)
        getScheduler().startWatchdog()
        scheduleScreenOff(getScheduler().context, "off")
        return START_STICKY
    }

    override fun onDestroy() {
        // ═══════════════════════════════════════════════════════════════════════
        // Graceful Cleanup - Alle Komponenten aufräumen
        // ═══════════════════════════════════════════════════════════════════════

        try {
            Logger2.log("[onDestroy] starting cleanup", "AutoService")

            // Script Manager
            getScheduler().cleanup()

            // Sensor und Media Session
            proximitySensor.cleanup()
            mediaSessionHolder.mediaToken?.release()

            // Notification
            val state = getNotificationHelper()
            state.handlerLazy.value.removeCallbacksAndMessages(null)
            NotificationHelper.getNotificationManager(state.service).cancelAll()
            NotificationHelper.getNotificationManager(state.service).cancel(NotificationState.MESSAGE_NOTIFICATION_ID)
            NotificationHelper.notificationsById.clear()

            // TCP Server
            tcpServer.stop()
            val restarter = getPogoRestarter()
            restarter.handler.removeCallbacksAndMessages(null)
            restarter.job.cancel(null)
            // Teleport Handler
            teleportHandler.handlerLazy.value.removeCallbacksAndMessages(null)

        } catch (e: Exception) {
            Twine.getInstance().recordException(e)
            Log.e("AutoService", "Error during cleanup", e)
        }

        Logger2.log("[onDestroy] cleanup completed", "AutoService")
        super.onDestroy()
    }


    private fun handleShellAction(intent: Intent) {
        val data = intent.getStringExtra("data")
        if (data.isNullOrBlank()) return
        // Malformed JSON and data without an "action" key are ignored.
        val o = try { JSONObject(data as String) } catch (e: JSONException) { return }
        if (!o.has("action")) return
        val action = o.getString("action")
        Logger2.log("[handleShellAction] action $action", "AutoService")

        when (action) {

            "FORCE_STOP" -> {
                getScheduler().forceStop("FORCE_STOP")
                return
            }

            "STOP_WHEN_REACHED_LIMIT" -> {
                // The handler sees the action before the script is stopped.
                getPogoRestarter().handleAction(o)
                getScheduler().forceStop("The limit is reached pokemon/pokestop")
                return
            }

            "RESTART_POGO" -> {
                val restarter = getPogoRestarter()
                val timestamps = restarter.pendingList
                val restarterPrefs = restarter.preferences
                val minutes = restarterPrefs.getInt("restartPogoCountMinute", 5)
                val limit = restarterPrefs.getInt("restartPogoCountLimit", 5)
                // The limit applies only when both prefs are positive. Otherwise no timestamps are
                // recorded and every restart goes through.
                if (minutes > 0 && limit > 0) {
                    val now = System.currentTimeMillis()
                    timestamps.add(now)
                    // The defaults 5 and 5 give a window of 300000 ms. Because the current restart
                    // is counted before the check, the fifth restart within five minutes stops the
                    // script.
                    val timeWindow = minutes * 60 * 1000L
                    // Neustarts außerhalb des Zeitfensters verwerfen
                    while (timestamps.isNotEmpty() && now - timestamps.first() > timeWindow) {
                        timestamps.removeAt(0)
                    }
                    if (timestamps.size >= limit) {
                        val message = Translation.translate("pogo_restart_limit_exceeded")
                        AppUtil.sendMessage(message)
                        restarter.handler.post(MessageRunnable(restarter, message, 0))
                        restarter.sendEvent("pogo_restart_limit_exceeded", "e", JSONObject())
                        // The timestamp that caused the stop stays in the list, so later restarts
                        // inside the window still count it.
                        getScheduler().forceStop("restart many times")
                        return
                    }
                }
                getPogoRestarter().handleAction(o)
                getScheduler().restartPoGo("RESTART_POGO")
                return
            }

            // Teleport Actions
            "TELEPORT" -> {
                teleportHandler.teleportTo(o.getString("data"))
                return
            }

            "TELEPORT_NEXT" -> {
                teleportHandler.teleportNext(false)
                return
            }


            // Touch Simulation
            "TOUCH" -> {
                val x = o.getDouble("x").toFloat()
                val y = o.getDouble("y").toFloat()
                touchSimulator.execute(ClickInfo("SINGLE", Point(x = x, y = y), null))
                return
            }

            "SWIPE" -> {
                var ci: ClickInfo
                // Only x1 is checked. The coordinates x2, y1 and y2 must also be present, or
                // getDouble throws.
                if (o.has("x1")) {
                    var s = Point(
                        x = o.getDouble("x1").toFloat(),
                        y = o.getDouble("y1").toFloat()
                    )
                    var e = Point(
                        x = o.getDouble("x2").toFloat(),
                        y = o.getDouble("y2").toFloat()
                    )
                    ci = ClickInfo("SWIPE", s, e)
                } else {
                    var (width, height) = touchSimulator.screenSizeLazy.value
                    // nextLong excludes its upper bound, so the offset lies between -4 and 5. The
                    // same offset is added to x and to both y values, so the swipe length stays
                    // fixed. For example, a height of 2000 swipes up from about 1500 to about 900.
                    var smallSwipe = Random.nextLong(-5L, 5L).toFloat() * -1
                    var x = (width * 0.5).toFloat() + smallSwipe
                    var y1 = (height * 0.75).toFloat() + smallSwipe
                    val y2 = (height * 0.45).toFloat() + smallSwipe
                    var s = Point(x = x, y = y1)
                    var e = Point(x = x, y = y2)
                    ci = ClickInfo("SWIPE", s, e)
                }
                touchSimulator.execute(ci)
                return
            }
        }

        // Alle übrigen Aktionen übernimmt der PushActionHandler
        getPogoRestarter().handleAction(o)
    }
}
