package app.savedstate;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.util.DisplayMetrics;
import android.view.Display;

import app.automation.ClickHandler;
import app.automation.NotificationState;
import app.download.ApkmInstaller;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

/**
 * Initializers of lazy values that read their owner, chosen by kind: 3 the installer's
 * PackageInstaller, 9 the swipe duration in ms (preference swipeDuration), 10 the screen size in
 * pixels as (width, height) (owner: the service context), 11 the foreground notification as
 * (id, notification).
 */
public final class ActionTask implements Function0 {
    public final int kind;
    public final Object owner;

    public ActionTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 3:
                // The PackageInstaller comes from the installer's own context.
                return ((ApkmInstaller) this.owner).context.getPackageManager().getPackageInstaller();
            case 9:
                // 300 ms when the swipeDuration preference is unset.
                return Integer.valueOf(((ClickHandler) this.owner).preferences.getInt("swipeDuration", 300));
            case 10: {
                Context context = (Context) this.owner;
                DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
                // Only the default display is measured; other displays are ignored.
                Display display = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
                DisplayMetrics metrics = new DisplayMetrics();
                // The full panel size, system bars included, since "input" coordinates are
                // absolute.
                display.getRealMetrics(metrics);
                // getRealMetrics follows the current rotation, e.g. a 1080 x 2400 panel held in
                // landscape gives (2400, 1080).
                return new Pair<>(metrics.widthPixels, metrics.heightPixels);
            }
            default:
                // Kind 11 and any unknown kind land here, so owner must be a NotificationState.
                return ((NotificationState) this.owner).createForegroundNotification();
        }
    }
}
