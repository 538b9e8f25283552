package prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stub: DataStore's MutablePreferences (what an edit block gets) under the name the app uses; set,
 * put and putSet are its set, get and remove hand on too, and asMap gives the entries keyed by
 * StoreKeys.
 */
public final class StoreEditor {
    public final MutablePreferences preferences;

    public StoreEditor(MutablePreferences preferences) {
        this.preferences = preferences;
    }

    @SuppressWarnings("unchecked")
    public void set(StoreKey key, Object value) {
        preferences.set(key.key, value);
    }

    public void put(StoreKey key, long value) {
        set(key, value);
    }

    public void put(StoreKey key, String value) {
        set(key, value);
    }

    public void putSet(StoreKey key, Set<String> value) {
        set(key, value);
    }

    @SuppressWarnings("unchecked")
    public Object get(StoreKey key) {
        return preferences.get(key.key);
    }

    @SuppressWarnings("unchecked")
    public Object remove(StoreKey key) {
        return preferences.remove(key.key);
    }

    public Map<StoreKey, Object> asMap() {
        Map<StoreKey, Object> map = new LinkedHashMap<>();
        for (Map.Entry<Preferences.Key<?>, Object> entry : preferences.asMap().entrySet()) {
            map.put(new StoreKey(entry.getKey()), entry.getValue());
        }
        return map;
    }
}
