package sql;

import androidx.sqlite.SQLiteStatement;

/**
 * Stub: androidx.sqlite.SQLiteStatement under the name the stats update binder uses; bindString is
 * bindText.
 */
public interface SqlStatement extends SQLiteStatement {
    default void bindString(int index, String value) {
        bindText(index, value);
    }
}
