/*
 * Holds the Room database, a statement cache created with size 11, and an insert adapter of kind 0
 * that binds StoredMessage rows.
 */
package app.pokedex;

import cache.StatementCache;

import androidx.room.RoomDatabase;

public final class MessageDao {
    public final StatementCache statementCache = new StatementCache(11);
    public final RoomDatabase database;
    public final MessageInsertAdapter insertAdapter;

    public MessageDao(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new MessageInsertAdapter(0, this);
    }
}
