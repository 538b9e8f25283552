package storage;

import androidx.sqlite.SQLiteStatement;

/**
 * Stub: Room's EntityInsertAdapter as the app's adapters use it: bind(statement, entity) writes an
 * entity's fields to the statement's parameters; r0 is the same call under its obfuscated name.
 */
public abstract class FileUtils {
    public abstract void bind(SQLiteStatement statement, Object entity);

    public final void r0(SQLiteStatement statement, Object entity) {
        bind(statement, entity);
    }
}
