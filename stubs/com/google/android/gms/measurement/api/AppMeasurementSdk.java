package com.google.android.gms.measurement.api;

import android.os.Bundle;

import java.util.concurrent.CopyOnWriteArrayList;

import measurement.EventListener;

/**
 * Stub: a small stand-in for Play services' AppMeasurementSdk (no Play services measurement on
 * this device): listeners registered for measurement events hear every event logged through
 * logEvent, with the time it was logged.
 */
public class AppMeasurementSdk {

    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();

    public void registerOnMeasurementEventListener(EventListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void logEvent(String origin, String name, Bundle params) {
        long timestampInMillis = System.currentTimeMillis();
        for (EventListener listener : listeners) {
            listener.onEvent(origin, name, params, timestampInMillis);
        }
    }
}
