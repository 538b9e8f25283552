package analytics;

import bridge.ResponseClient;

import common.RegistrationHandle;

/**
 * Stub: Firebase's AnalyticsConnector under the name the app uses: a listener registers for an
 * origin and gets a handle, or null when it may not.
 */
public interface AnalyticsProvider {

    RegistrationHandle registerListener(String origin, ResponseClient listener);
}
