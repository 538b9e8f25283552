// Stand-in for DataStore's read with a default (prefs[key] ?: defaultValue) under this name.
package helpers;

import prefs.StoreEditor;
import prefs.StoreKey;

public final class LocaleHelper {
    private LocaleHelper() {
    }

    public static Object read(StoreEditor editor, StoreKey key, Object defaultValue) {
        Object value = editor.get(key);
        return value != null ? value : defaultValue;
    }
}
