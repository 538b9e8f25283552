package support;

import prefs.StoreKey;
import prefs.StoreKeys;

/**
 * Keys of the heartbeat preference store: timestampKey holds the time of the last global
 * heartbeat (epoch milliseconds).
 */
public final class PreferenceKeys {
    /**
     * "fire-global" is the stored name; changing it loses the saved timestamp.
     */
    public static final StoreKey timestampKey = StoreKeys.longKey("fire-global");

    private PreferenceKeys() {
    }
}
