package app.pokedex;

import cache.StatementCache;

import database.SqliteDatabase;

public final class MessageDao {
    public final StatementCache statementCache = new StatementCache(11);
    public final SqliteDatabase database;
    public final MessageInsertAdapter insertAdapter;

    public MessageDao(final SqliteDatabase database) {
        this.database = database;
        // Kind 0 makes this adapter bind StoredMessage rows.
        this.insertAdapter = new MessageInsertAdapter(0, this);
    }
}
