/*
 * Reacts to proximity readings by toggling the owner's wake lock. A near reading acquires it and a
 * far reading releases it. All state lives in ProximitySensorManager, which creates this listener
 * and unregisters it in cleanup.
 */
package app.automation;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.PowerManager;
import android.util.Log;

import logging.Logger2;

public final class ProximityListener implements SensorEventListener {
    public final ProximitySensorManager owner;

    public ProximityListener(ProximitySensorManager proximitySensorManager) {
        this.owner = proximitySensorManager;
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        // Type 8 is Sensor.TYPE_PROXIMITY, and readings from any other sensor are ignored.
        if (sensorEvent.sensor.getType() == 8) {
            Logger2.log("Proximity sensor changed: " + sensorEvent.values[0], "ProximitySensorManager");
            float distance = sensorEvent.values[0];
            ProximitySensorManager proximitySensorManager = this.owner;
            // Far means above zero and at least the sensor's maximum range. For example, with a
            // range of 5.0, a reading of 5.0 releases the lock, while 0.0 or 3.0 acquires it.
            if (!(distance <= 0.0f) && !(distance < sensorEvent.sensor.getMaximumRange())) {
                try {
                    PowerManager.WakeLock wakeLock = proximitySensorManager.wakeLock;
                    // The null and isHeld checks skip the call when wakeLock is unset or the lock
                    // is already released, so repeated far readings do nothing.
                    if (wakeLock != null && wakeLock.isHeld()) {
                        wakeLock.release();
                        Logger2.log("Wake lock released", "ProximitySensorManager");
                    }
                } catch (Exception e) {
                    // Failures are only logged, so a bad reading never propagates out of the
                    // sensor callback.
                    Log.e("ProximitySensorManager", "Error releasing wake lock: " + e.getMessage(), e);
                }
            } else {
                try {
                    PowerManager.WakeLock wakeLock2 = proximitySensorManager.wakeLock;
                    // Acquiring only when the lock is not held prevents repeated near readings
                    // from stacking acquisitions.
                    if (wakeLock2 != null && !wakeLock2.isHeld()) {
                        // 259200000 ms is 72 hours, so the lock times out on its own even if no
                        // far reading ever arrives.
                        wakeLock2.acquire(259200000L);
                        Logger2.log("Wake lock acquired", "ProximitySensorManager");
                    }
                } catch (Exception e) {
                    Log.e("ProximitySensorManager", "Error acquiring wake lock: " + e.getMessage(), e);
                }
            }
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        Logger2.log("Sensor accuracy changed: " + accuracy, "ProximitySensorManager");
    }
}
