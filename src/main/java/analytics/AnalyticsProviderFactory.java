/*
 * Keeps one bridge object per origin string in a concurrent map, each built over the shared
 * measurement SDK. registerListener returns null for origins in the excluded set. Only the origins
 * "fiam" and "clx" produce a bridge; it is stored and a new RegistrationHandle is returned. Every
 * other path returns null.
 */
package analytics;

import android.support.v4.media.session.o_2;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import analytics.filter.AnalyticsEventFilter;

import common.AccessibilityNodeHost;
import common.Checks;
import common.RegistrationHandle;

import bridge.ResponseClient;

import java.util.concurrent.ConcurrentHashMap;

public final class AnalyticsProviderFactory implements AnalyticsProvider {

    public static volatile AnalyticsProviderFactory instance;
    public final AppMeasurementSdk sdk;
    public final ConcurrentHashMap listeners;

    public AnalyticsProviderFactory(AppMeasurementSdk appMeasurementSdk) {
        Checks.checkNotNull(appMeasurementSdk);
        this.sdk = appMeasurementSdk;
        this.listeners = new ConcurrentHashMap();
    }

    public final RegistrationHandle registerListener(String str, ResponseClient listener) {

        if(AnalyticsEventFilter.EXCLUDED_ORIGINS.contains(str)) {
            return null;
        }

        // A bridge is built only when no bridge is stored for the origin, so registering an origin
        // that is already present returns null and keeps the old entry. An empty origin passes
        // this test but matches neither name, so it also ends with null.
        if(str.isEmpty() || !this.listeners.containsKey(str) || this.listeners.get(str) == null) {

            Object analyticsEventBridge;
            if("fiam".equals(str)) {
                analyticsEventBridge = new o_2(this.sdk, listener);
            }
            else if("clx".equals(str)) {
                analyticsEventBridge = new AccessibilityNodeHost(this.sdk, listener);
            }
            else {
                analyticsEventBridge = null;
            }

            if(analyticsEventBridge != null) {
                this.listeners.put(str, analyticsEventBridge);
                return new RegistrationHandle(15);
            }

            return null;
        }

        return null;
    }
}
