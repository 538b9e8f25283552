/*
 * Builds and posts one ongoing, service-category notification on a single low-importance channel.
 * showNotification reads a JSON script config from shared preferences, picks the text and posts
 * the result under the fixed ID. buildNotification creates the builder once, with a cancel action
 * aimed at AutoService and a tap intent through SplashActivity. Later calls only refresh the
 * cached builder's text, title and style.
 */
package app.download

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import java.util.LinkedHashMap
import net.brirenex.auto.AutoService
import net.brirenex.auto.SplashActivity
import net.brirenex.auto.v2.R
import org.json.JSONObject

object NotificationHelper {

    private const val CHANNEL_ID = "net.brirenex.auto.v2";
    /**
     * Because the ID is fixed, each notify call replaces the posted notification instead of adding
     * another.
     */
    private const val NOTIFICATION_ID = 1337

    // The builder is cached under key 0 and reused for later updates
    @JvmField
    val notificationsById = LinkedHashMap<Int, NotificationCompat.Builder>()

    @JvmStatic
    fun getNotificationManager(context: Context): NotificationManager {
        return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /** Creates (or keeps) the channel the notifications are posted to; the app does this at start. */
    @JvmStatic
    fun createNotificationChannel(context: Context) {
        getNotificationManager(context).createNotificationChannel(
            NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
        )
    }

    @JvmStatic
    fun buildNotification(context: Context, message: String?): Notification {
        // A null message falls back to the app name.
        val finalMessage = message ?: context.getString(R.string.app_name)

        val style = NotificationCompat.BigTextStyle().bigText(finalMessage)

        // Once a builder is cached, its intents, icon and flags are never rebuilt until the map
        // entry is removed or the process restarts.
        if (notificationsById.containsKey(0)) {
            return notificationsById[0]!!.apply {
                setContentText(finalMessage)
                setContentTitle(context.getString(R.string.app_name))
                setStyle(style)
            }.build()
        }

        val stopIntent = Intent(context, AutoService::class.java).apply {
            putExtra("ACTION", "STOP")
        }
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0 for this
        // intent, so the cancel action always targets a fresh one.
        val stopPendingIntent = PendingIntent.getService(
            context,
            0,
            stopIntent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // The channel must exist before the first notification is posted on it. Recreating an
        // existing channel leaves its importance as it already is.
        createNotificationChannel(context)
        val builder = NotificationCompat.Builder(context, CHANNEL_ID).apply {
            setColor(context.resources.getColor(R.color.purple_500, null))
            setSmallIcon(R.drawable.auto_awesome)
            setOngoing(true)
            setLocalOnly(true)
            setOnlyAlertOnce(true)
            setCategory(Notification.CATEGORY_SERVICE)
            // On Android 8 and later, the channel's low importance governs how the notification is
            // shown, not this priority.
            setPriority(NotificationCompat.PRIORITY_HIGH)
            setContentText(finalMessage)
            setContentTitle(context.getString(R.string.app_name))
            setSilent(true)
            setStyle(style)
            addAction(
                android.R.drawable.ic_menu_close_clear_cancel,
                context.getString(android.R.string.cancel),
                stopPendingIntent
            )
        }

        val mainIntent = Intent(context, SplashActivity::class.java)
        val stackBuilder = TaskStackBuilder.create(context).apply {
            addNextIntentWithParentStack(mainIntent)
        }

        // API levels above R (30), meaning 31 and later, get FLAG_IMMUTABLE added to the update
        // flag.
        builder.setContentIntent(if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        } else {
            stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
        })

        notificationsById[0] = builder
        return builder.build()
    }

    @JvmStatic
    fun showNotification(context: Context, message: String?) {
        val prefs = context.getSharedPreferences(
            "net.brirenex.auto.v2",
            Context.MODE_PRIVATE
        )
        // A missing key yields "{}", so enableStats defaults to false. Stored text that is not
        // valid JSON makes the JSONObject constructor throw.
        val scriptConfig = prefs.getString(AppHelper.getScriptConfigKey(prefs), "{}")
        val enableStats = JSONObject(scriptConfig).optBoolean("enableStats", false)
        // For example, with enableStats true the message "3 runs" is shown as is; with false the
        // app name is shown. A null message also ends up as the app name.
        val finalMessage = if (!enableStats) context.getString(R.string.app_name) else message

        val notification = buildNotification(context, finalMessage)
        val notificationManager = getNotificationManager(context)
        notificationManager.notify(NOTIFICATION_ID, notification)
    }


}
