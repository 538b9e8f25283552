package app.measurement.internal;

import android.os.Bundle;

/**
 * Stub: the Play services helper that puts the screen parameters ("_sn", "_sc", "_si") into an
 * event's parameters: when the event has no screen class yet or overwrite is set; with no screen
 * and overwrite set, the screen parameters are removed.
 */
public final class ServiceUtils {

    private ServiceUtils() {
    }

    public static void logEvent(Bundle screen, Bundle params, boolean overwrite) {
        if (params == null) {
            return;
        }
        if (screen != null) {
            if (!params.containsKey("_sc") || overwrite) {
                String name = screen.getString("_sn");
                if (name != null) {
                    params.putString("_sn", name);
                } else {
                    params.remove("_sn");
                }
                String screenClass = screen.getString("_sc");
                if (screenClass != null) {
                    params.putString("_sc", screenClass);
                } else {
                    params.remove("_sc");
                }
                params.putLong("_si", screen.getLong("_si"));
            }
        } else if (overwrite) {
            params.remove("_sn");
            params.remove("_sc");
            params.remove("_si");
        }
    }
}
