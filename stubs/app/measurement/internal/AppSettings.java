package app.measurement.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Stub: the Play services measurement settings. Flags have no per-app configuration on this
 * device, so isFlagEnabled reads the flag itself. The switches come from the app manifest's
 * meta-data: isLoggingEnabled is "google_analytics_automatic_screen_reporting_enabled",
 * isMeasurementEnabled is "firebase_analytics_collection_enabled" unless
 * "firebase_analytics_collection_deactivated" (each on when absent, deactivation off).
 */
public final class AppSettings {

    public final Context context;

    public AppSettings(Context context) {
        this.context = context;
    }

    public boolean isFlagEnabled(String appId, MeasurementFlag flag) {
        return Boolean.TRUE.equals(flag.getValue(null));
    }

    public boolean isLoggingEnabled() {
        return readSwitch("google_analytics_automatic_screen_reporting_enabled", true);
    }

    public boolean isMeasurementEnabled() {
        return !readSwitch("firebase_analytics_collection_deactivated", false)
                && readSwitch("firebase_analytics_collection_enabled", true);
    }

    private boolean readSwitch(String name, boolean defaultValue) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData == null || !metaData.containsKey(name)) {
                return defaultValue;
            }
            return metaData.getBoolean(name, defaultValue);
        } catch (PackageManager.NameNotFoundException e) {
            return defaultValue;
        }
    }
}
