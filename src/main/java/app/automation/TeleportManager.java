/*
 * Moves the device location through an external service reached by the teleport intent action.
 * teleportNext picks the next entry of the current coordinate list and keeps its position in
 * preferences. teleportTo parses "lat,lng" and starts the service with those values as extras. The
 * service lookup and the built-in-location flag are both lazy, so each is computed once per
 * instance and later changes are not seen.
 */
package app.automation;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;

import app.download.AppHelper;
import kotlin.text.StringsKt;
import logging.Logger2;


import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.List;

import net.brirenex.auto.AutoService;

import org.json.JSONArray;
import org.json.JSONException;

import app.gmtdate.LazyValueFactory;

public final class TeleportManager {
    public final SharedPreferences preferences;
    public final AutoService service;
    public final Lazy<Handler> handlerLazy;
    public final Lazy joystickDisabledLazy;
    public final Lazy joystickServicesLazy;

    public TeleportManager(AutoService service, SharedPreferences preferences) {
        this.service = service;
        this.preferences = preferences;
        this.joystickServicesLazy = LazyKt.lazy(new JoystickServiceLookup(this, 0));
        this.joystickDisabledLazy = LazyKt.lazy(new JoystickServiceLookup(this, 1));
        this.handlerLazy = LazyKt.lazy(new LazyValueFactory(22));
    }

    public final void teleportNext(boolean fromStart) throws JSONException {
        SharedPreferences prefs = this.preferences;
        JSONArray coordinates = AppHelper.getCoordinatesForNow(prefs);
        // An empty list returns before the stored index is read or written.
        if (coordinates.length() == 0) {
            return;
        }
        int index;
        if (fromStart) {
            index = 0;
        } else {
            // Example: with three entries and a stored index of 2, this gives 3, which wraps to 0
            // below. fromStart always uses 0.
            index = prefs.getInt("CURRENT_COORDINATE_INDEX", 0) + 1;
        }
        if (index >= coordinates.length()) {
            index = 0;
        }
        // When built-in location is on, no intent is sent, but the index still advances so the
        // cycle keeps its place.
        if (!((Boolean) this.joystickDisabledLazy.getValue()).booleanValue()) {
            this.teleportTo(coordinates.get(index).toString());
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("CURRENT_COORDINATE_INDEX", index);
        editor.apply();
    }

    /**
     * Data must split into exactly two comma parts, and anything else returns silently. A part
     * that is not a number makes parseFloat throw NumberFormatException.
     */
    public final void teleportTo(String data) {
        if (((List) this.joystickServicesLazy.getValue()).isEmpty()) {
            Logger2.log("[teleport] Not found GPS Joystick", "TeleportManager");
            return;
        }
        List parts = StringsKt.split(data, new String[]{","}, false, 0);
        if (parts.size() != 2) {
            return;
        }
        Intent intent = new Intent("theappninjas.gpsjoystick.TELEPORT");
        // Each part is trimmed and then sent as a float. For example, " 40.5, -3.25" gives lat
        // 40.5f and lng -3.25f.
        intent.putExtra("lat", Float.parseFloat(StringsKt.trim((String) parts.get(0)).toString()));
        intent.putExtra("lng", Float.parseFloat(StringsKt.trim((String) parts.get(1)).toString()));
        // The lookup returns either an empty list, which returned above, or two items, so the
        // component is always set when this line is reached.
        if (((List) this.joystickServicesLazy.getValue()).size() >= 2) {
            List component = (List) this.joystickServicesLazy.getValue();
            intent.setComponent(new ComponentName((String) component.get(0), (String) component.get(1)));
        }
        this.service.startForegroundService(intent);
        Object lat = parts.get(0);
        Object lng = parts.get(1);
        // The log shows the raw, untrimmed parts.
        Logger2.log("[teleport] Teleport to " + lat + "," + lng, "TeleportManager");
    }
}
