/*
 * Child threads inherit a HashMap copy of the parent's map, so later edits stay per thread; null
 * passes through.
 */
package app.logging;

import java.util.HashMap;
import java.util.Map;

public final class MdcThreadLocal extends InheritableThreadLocal {
    @Override
    public final Object childValue(Object obj) {
        Map map = (Map) obj;
        if (map == null) {
            return null;
        }
        return new HashMap(map);
    }
}
