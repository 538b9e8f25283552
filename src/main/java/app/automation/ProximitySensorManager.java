/*
 * Holds the sensor manager, proximity sensor and wake lock that ProximityListener reads, and tears
 * them down in cleanup. The listener is created once with this object as its owner, so it sees any
 * later assignment to wakeLock. cleanup can run even when sensorManager or wakeLock are still
 * null.
 */
package app.automation;

import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.PowerManager;
import android.util.Log;

import logging.Logger2;

import net.brirenex.auto.AutoService;

public final class ProximitySensorManager {
    public final AutoService service;
    public final SharedPreferences preferences;
    public final ProximityListener listener;
    /**
     * Stays null until assigned outside this class, and both cleanup and the listener check it for
     * null before use.
     */
    public SensorManager sensorManager;
    public PowerManager.WakeLock wakeLock;
    public Sensor proximitySensor;

    public ProximitySensorManager(AutoService service, SharedPreferences preferences) {
        this.service = service;
        this.preferences = preferences;
        this.listener = new ProximityListener(this);
    }

    public final void cleanup() {
        Logger2.log("Cleaning up ProximitySensorManager", "ProximitySensorManager");
        try {
            // Unregistering comes before the release, so no later near reading can acquire the
            // lock again after cleanup.
            SensorManager sm = this.sensorManager;
            if (sm != null) {
                ProximityListener p = this.listener;
                sm.unregisterListener(p);
            }
            PowerManager.WakeLock wakeLock = this.wakeLock;
            // Releasing only a held lock avoids the exception that release throws on an unheld
            // lock.
            if (wakeLock != null && wakeLock.isHeld()) {
                PowerManager.WakeLock wakeLock2 = this.wakeLock;
                if (wakeLock2 != null) {
                    wakeLock2.release();
                }
                Logger2.log("Wake lock released during cleanup", "ProximitySensorManager");
            }
        } catch (Exception e) {
            Log.e("ProximitySensorManager", "Error during cleanup: " + e.getMessage(), e);
        }
    }
}
