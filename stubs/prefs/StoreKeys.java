package prefs;

import androidx.datastore.preferences.core.PreferencesKeys;

/**
 * Stub: DataStore's PreferencesKeys under the name the app uses: of = stringSetKey, with longKey and
 * stringKey beside it.
 */
public final class StoreKeys {
    private StoreKeys() {
    }

    public static StoreKey of(String name) {
        return new StoreKey(PreferencesKeys.stringSetKey(name));
    }

    public static StoreKey longKey(String name) {
        return new StoreKey(PreferencesKeys.longKey(name));
    }

    public static StoreKey stringKey(String name) {
        return new StoreKey(PreferencesKeys.stringKey(name));
    }
}
