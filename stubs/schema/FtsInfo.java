package schema;

import androidx.room.util.FtsTableInfo;

import java.util.Set;

/**
 * Stub: Room's FtsTableInfo (name, columns, options) under the name DatabaseCallback uses; equals
 * and toString hand on to the real one.
 */
public final class FtsInfo {
    public final FtsTableInfo info;

    public FtsInfo(FtsTableInfo info) {
        this.info = info;
    }

    public FtsInfo(String name, Set<String> columns, Set<String> options) {
        this(new FtsTableInfo(name, columns, options));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FtsInfo && info.equals(((FtsInfo) other).info);
    }

    @Override
    public int hashCode() {
        return info.hashCode();
    }

    @Override
    public String toString() {
        return info.toString();
    }
}
