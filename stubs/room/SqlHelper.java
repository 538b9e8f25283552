package room;

import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

/**
 * Stub: androidx.sqlite.SQLite (execSQL) under the name DatabaseCallback uses.
 */
public final class SqlHelper {
    private SqlHelper() {
    }

    public static void execSQL(SQLiteConnection connection, String sql) {
        SQLite.execSQL(connection, sql);
    }
}
