package c2;

import androidx.sqlite.SQLiteConnection;

/**
 * Stub: androidx.sqlite.SQLiteConnection under its obfuscated name: W = prepare. Room's
 * connections get this face through sqlite.ConnectionAdapter.
 */
public interface a_2 extends SQLiteConnection {
    c_2 W(String sql);
}
