package q;

import java.util.HashMap;
import java.util.Map;

/**
 * Stub: androidx.collection's ArrayMap with R8's name for its size field (s), kept equal to
 * size() by every put, remove and clear.
 */
public class e_2 extends HashMap {

    public int s;

    public e_2(int capacity) {
        super(capacity);
    }

    @Override
    public Object put(Object key, Object value) {
        Object old = super.put(key, value);
        s = size();
        return old;
    }

    @Override
    public void putAll(Map map) {
        super.putAll(map);
        s = size();
    }

    @Override
    public Object remove(Object key) {
        Object old = super.remove(key);
        s = size();
        return old;
    }

    @Override
    public void clear() {
        super.clear();
        s = 0;
    }
}
