/*
 * A one-argument callback whose action depends on a kind code: it runs a single delete on an
 * SQLite connection or writes a value into a preference editor. The long given at construction is
 * the bound or stored value in each case. The argument must have the type its kind expects,
 * otherwise the cast throws ClassCastException.
 */
package app.pokedex;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import prefs.StoreEditor;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import support.PreferenceKeys;

public final class MessagePruner implements Function1 {
    public final int _kind;
    /**
     * Serves as the cutoff time for kind 0, the rowid to delete for kind 1, and the stored value
     * for any other kind.
     */
    public final long _createdAt;

    public MessagePruner(final int kind, final long j) {
        this._kind = kind;
        this._createdAt = j;
    }

    // 0 deletes old messages, 1 deletes one stats row, anything else stores the value under the timestamp key
    @Override
    public final Object invoke(final Object o) {
        switch (this._kind) {
            case 0: {
                SQLiteConnection _connection = (SQLiteConnection) o;
                SQLiteStatement _stmt = _connection.prepare("DELETE FROM messages WHERE created_at <= ?");
                try {
                    _stmt.bindLong(1, this._createdAt);
                    // A single step() executes the delete; the finally block closes the statement
                    // even when binding or stepping throws.
                    _stmt.step();
                    return Unit.INSTANCE;
                } finally {
                    _stmt.close();
                }
            }
            case 1: {
                SQLiteConnection _connection = (SQLiteConnection) o;
                SQLiteStatement _stmt = _connection.prepare("DELETE FROM stats WHERE rowid = ?");
                try {
                    _stmt.bindLong(1, this._createdAt);
                    _stmt.step();
                    return Unit.INSTANCE;
                } finally {
                    _stmt.close();
                }
            }
            default:
                ((StoreEditor) o).set(PreferenceKeys.timestampKey, this._createdAt);
                // The editor path returns null, while both connection paths return Unit.
                return null;
        }
    }
}
