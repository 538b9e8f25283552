package prefs;

import androidx.datastore.preferences.core.Preferences;

/**
 * Stub: DataStore's Preferences.Key under the name the app uses; name is the key's name, key the real
 * key it hands on.
 */
public final class StoreKey {
    public final Preferences.Key key;
    public final String name;

    public StoreKey(Preferences.Key key) {
        this.key = key;
        this.name = key.getName();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StoreKey && key.equals(((StoreKey) other).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return key.toString();
    }
}
