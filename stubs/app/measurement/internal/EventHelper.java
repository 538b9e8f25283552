package app.measurement.internal;

import android.os.Bundle;

/**
 * Stub: the Play services screen tracker as far as events use it: the current screen's
 * parameters ("_sn" name, "_sc" class, "_si" id) and whether the app set that screen itself.
 * buildParams(manualOnly) gives the screen, or null when there is none or when only a screen the
 * app set is asked for and this one was tracked automatically.
 */
public final class EventHelper {

    public Bundle screen;
    public boolean manualScreen;

    public Bundle buildParams(boolean manualOnly) {
        if (manualOnly && !manualScreen) {
            return null;
        }
        return screen;
    }
}
