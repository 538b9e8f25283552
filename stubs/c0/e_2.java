package c0;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;

/**
 * Stand-in for androidx.core's NotificationCompat.Builder under its obfuscated name, with the
 * fields the app sets: e title, f text, g content intent, h priority, k local-only, l category,
 * n color, q the notification (its icon is the small icon, its flags come from c(flag)),
 * r silent, b the actions. d(style) sets the style (an o_2 of kind 9 is a BigTextStyle with
 * s_3 as text); a() builds the notification through the real builder.
 */
public class e_2 {
    public final Context context;
    public final String channelId;
    public final ArrayList<d_2> b = new ArrayList<>();
    public CharSequence e;
    public CharSequence f;
    public PendingIntent g;
    public int h;
    public boolean k;
    public String l;
    public int n;
    public final Notification q = new Notification();
    public boolean r;
    private Object style;

    public e_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** limitCharSequenceLength: texts longer than 5120 characters are cut. */
    public static CharSequence b(CharSequence text) {
        if (text != null && text.length() > 5120) {
            return text.subSequence(0, 5120);
        }
        return text;
    }

    /** setFlag(flag, true) on the notification. */
    public final void c(int flag) {
        q.flags |= flag;
    }

    public final void d(Object style) {
        this.style = style;
    }

    public final Notification a() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(q.icon)
                .setContentTitle(e)
                .setContentText(f)
                .setContentIntent(g)
                .setPriority(h)
                .setLocalOnly(k)
                .setCategory(l)
                .setColor(n)
                .setSilent(r)
                .setOngoing((q.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((q.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0);
        if (style instanceof android.support.v4.media.session.o_2) {
            android.support.v4.media.session.o_2 holder = (android.support.v4.media.session.o_2) style;
            if (holder.kind == 9) {
                builder.setStyle(new NotificationCompat.BigTextStyle().bigText((CharSequence) holder.s_3));
            }
        } else if (style instanceof NotificationCompat.Style) {
            builder.setStyle((NotificationCompat.Style) style);
        }
        for (d_2 action : b) {
            builder.addAction(action);
        }
        return builder.build();
    }
}
