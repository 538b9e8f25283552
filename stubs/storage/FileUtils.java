package storage;

import androidx.sqlite.SQLiteStatement;

/**
 * Stub: Room's EntityInsertAdapter as the app's adapters use it: bind(statement, entity) writes an
 * entity's fields to the statement's parameters.
 */
public abstract class FileUtils {
    public abstract void bind(SQLiteStatement statement, Object entity);
}
