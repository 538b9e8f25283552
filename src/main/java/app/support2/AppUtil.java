package app.support2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

import app.download.Translation;

import locale.LocaleHelper;
import logging.Logger2;

/**
 * Push messages to the user.
 */
public final class AppUtil {
    private static final String CHANNEL_ID = "net.brirenex.auto.v2.push";
    /** Each pushed message gets its own notification, so earlier ones stay visible. */
    private static final AtomicInteger nextId = new AtomicInteger(2000);

    private AppUtil() {
    }

    /**
     * Pushes message to the user as a notification titled with PUSH_NOTIFICATION_TITLE (the app
     * name when unset). Does nothing while PUSH_NOTIFICATION is off.
     */
    public static void sendMessage(String message) {
        // Checked first, so while pushes are off no channel is created and nothing is logged.
        if (!LocaleHelper.pushNotificationEnabled) {
            return;
        }
        Context context = pushContext();
        if (context == null) {
            Logger2.log("[sendMessage] no context, message not pushed: " + message, "AppUtil");
            return;
        }
        String title = LocaleHelper.pushNotificationTitle;
        // An empty title is treated as unset and falls back to the app's label.
        if (title == null || title.isEmpty()) {
            title = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // Creating an existing channel again only updates its name; its importance stays as first
        // set.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_HIGH));
        // icon is 0 when the app declares none; notify rejects a notification without a valid
        // small icon.
        int icon = context.getApplicationInfo().icon;
        Notification notification = new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new Notification.BigTextStyle().bigText(message))
                .setAutoCancel(true)
                .build();
        try {
            manager.notify(nextId.getAndIncrement(), notification);
        } catch (SecurityException e) {
            // Without POST_NOTIFICATIONS granted the push is dropped.
            Logger2.log("[sendMessage] notification not allowed: " + e.getMessage(), "AppUtil");
        }
        // Logged even when the notification was refused above.
        Logger2.log("[sendMessage] " + message, "AppUtil");
    }

    /** The application context pushes are posted with (Translation.appContext, set at app start). */
    private static Context pushContext() {
        return Translation.appContext;
    }
}
