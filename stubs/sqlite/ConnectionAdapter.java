package sqlite;

import androidx.sqlite.SQLiteConnection;

import c2.a_2;
import c2.c_2;

/**
 * Glue: gives a real androidx.sqlite.SQLiteConnection (the one Room hands out) the faces the app's
 * code names it by (DbConnection, c2.a_2); statements come back as StatementAdapters.
 */
public final class ConnectionAdapter implements DbConnection, a_2 {
    public final SQLiteConnection connection;

    public ConnectionAdapter(SQLiteConnection connection) {
        this.connection = connection;
    }

    public static ConnectionAdapter of(SQLiteConnection connection) {
        return connection instanceof ConnectionAdapter ? (ConnectionAdapter) connection : new ConnectionAdapter(connection);
    }

    @Override
    public StatementAdapter prepare(String sql) {
        return StatementAdapter.of(connection.prepare(sql));
    }

    @Override
    public c_2 W(String sql) {
        return prepare(sql);
    }

    @Override
    public void close() {
        connection.close();
    }
}
