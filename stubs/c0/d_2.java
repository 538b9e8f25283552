package c0;

import android.app.PendingIntent;

import androidx.core.app.NotificationCompat;

/**
 * Stand-in for androidx.core's NotificationCompat.Action under its obfuscated name: the real
 * action (icon, title, intent).
 */
public class d_2 extends NotificationCompat.Action {
    public d_2(int icon, CharSequence title, PendingIntent intent) {
        super(icon, title, intent);
    }
}
