package app.automation;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Handler;

import app.download.NotificationHelper;
import app.download.Translation;
import app.gmtdate.LazyValueFactory;
import app.savedstate.ActionTask;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.Pair;

import net.brirenex.auto.AutoService;
import net.brirenex.auto.v2.R;

/**
 * Notification state shared with PushActionHandler, which sets activeMessageType while waiting and
 * clears it on a catch or flee message.
 */
public final class NotificationState {

    public final AutoService service;
    public final Lazy<Handler> handlerLazy;
    public final Lazy<Pair<Integer, Notification>> managerLazy;
    public String activeMessageType;
    public String activeMessageText;

    public NotificationState(AutoService service) {
        this.service = service;
        this.handlerLazy = LazyKt.lazy(new LazyValueFactory(21));
        this.managerLazy = LazyKt.lazy(new ActionTask(11, this));
    }

    /** Id of the foreground notification (NotificationHelper's). */
    public static final int NOTIFICATION_ID = 1337;
    /** The channel NotificationHelper posts the foreground notification on. */
    public static final String CHANNEL_ID = "net.brirenex.auto.v2";
    /** Id of the second, message notification. */
    public static final int MESSAGE_NOTIFICATION_ID = 1338;

    /**
     * The foreground notification, as (id, notification). The channel NotificationHelper posts on
     * is created first.
     */
    public final Pair<Integer, Notification> createForegroundNotification() {
        createChannel();
        return new Pair<>(NOTIFICATION_ID, NotificationHelper.buildNotification(this.service, null));
    }

    /** Text of the main notification, as last sent by a script (SetNotificationContent). */
    public final String getNotificationContent() {
        return this.activeMessageText;
    }

    /** A value shows on the foreground notification 1337; null shows the app name again. */
    public final void setNotificationContent(String content) {
        this.activeMessageText = content;
        NotificationHelper.getNotificationManager(this.service).notify(NOTIFICATION_ID,
                NotificationHelper.buildNotification(this.service,
                        content == null ? null : Translation.translateEmbedded(content)));
    }

    /**
     * Text of the second notification (SetSecondNotificationContent): a value shows it as
     * notification 1338, null removes it.
     */
    public final String getSecondNotificationContent() {
        return this.activeMessageType;
    }

    public final void setSecondNotificationContent(String content) {
        this.activeMessageType = content;
        if (content == null) {
            NotificationHelper.getNotificationManager(this.service).cancel(MESSAGE_NOTIFICATION_ID);
            return;
        }
        createChannel();
        String text = Translation.translateEmbedded(content);
        Notification notification = new Notification.Builder(this.service, CHANNEL_ID)
                .setSmallIcon(R.drawable.auto_awesome)
                .setContentTitle(this.service.getString(R.string.app_name))
                .setContentText(text)
                .setStyle(new Notification.BigTextStyle().bigText(text))
                .setOnlyAlertOnce(true)
                .build();
        NotificationHelper.getNotificationManager(this.service).notify(MESSAGE_NOTIFICATION_ID, notification);
    }

    /** Removes the message notification a previous run may have left. */
    public final void deleteMessageNotification() {
        NotificationHelper.getNotificationManager(this.service).cancel(MESSAGE_NOTIFICATION_ID);
    }

    private void createChannel() {
        NotificationManager manager = NotificationHelper.getNotificationManager(this.service);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                this.service.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
    }
}
