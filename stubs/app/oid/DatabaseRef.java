package app.oid;

import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

/**
 * Stub: androidx.sqlite's FrameworkSQLiteDatabase as the framework open helper keeps it for one
 * platform database: database is the platform database, wrapper the real FrameworkSQLiteDatabase
 * over it.
 */
public final class DatabaseRef {
    public final SQLiteDatabase database;
    public final FrameworkSQLiteDatabase wrapper;

    public DatabaseRef(SQLiteDatabase database) {
        this.database = database;
        this.wrapper = new FrameworkSQLiteDatabase(database);
    }
}
