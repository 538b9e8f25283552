package services;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Tells whether the app's AutoService is running.
 */
public final class ServiceChecker {
    private static final String SERVICE_CLASS = "net.brirenex.auto.AutoService";

    private ServiceChecker() {
    }

    @SuppressWarnings("deprecation")
    public static boolean isRunning(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        // Since API 26 this lists the caller's own services, which is all that is needed here.
        List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            if (SERVICE_CLASS.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
