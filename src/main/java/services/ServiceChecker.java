package services;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

import net.brirenex.auto.AutoService;

/**
 * Tells whether the app's AutoService is running.
 */
public final class ServiceChecker {
    private ServiceChecker() {
    }

    @SuppressWarnings("deprecation")
    public static boolean isRunning(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Since API 26 this lists the caller's own services, which is all that is needed here.
        List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo info : services) {
            // Fully qualified names are compared, so a service class with the same simple name in
            // another package does not match.
            if (AutoService.class.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        // Also reached when the list is empty.
        return false;
    }
}
