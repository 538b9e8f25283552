package sqlite;

import androidx.sqlite.SQLiteConnection;

/**
 * Stub: androidx.sqlite.SQLiteConnection under the name DatabaseCallback uses; its statements are
 * DbStatements. Room's connections get this face through sqlite.ConnectionAdapter.
 */
public interface DbConnection extends SQLiteConnection {
    @Override
    DbStatement prepare(String sql);
}
