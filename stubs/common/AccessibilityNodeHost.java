package common;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import analytics.filter.EventForwarder;

import bridge.ResponseClient;

/**
 * Stub: the Firebase analytics connector's "clx" bridge: on creation it registers an
 * EventForwarder (kind 1) with the measurement SDK, which forwards measurement events to
 * receiver.
 */
public class AccessibilityNodeHost {

    public final AppMeasurementSdk sdk;
    public final ResponseClient receiver;

    public AccessibilityNodeHost(AppMeasurementSdk sdk, ResponseClient receiver) {
        this.sdk = sdk;
        this.receiver = receiver;
        sdk.registerOnMeasurementEventListener(new EventForwarder(1, this));
    }
}
