package sqlite;

import androidx.sqlite.SQLiteStatement;

/**
 * Stub: androidx.sqlite.SQLiteStatement under the name DatabaseCallback uses; readBoolean() is
 * getBoolean(0), the single column of a PRAGMA result.
 */
public interface DbStatement extends SQLiteStatement {
    default boolean readBoolean() {
        return getBoolean(0);
    }
}
