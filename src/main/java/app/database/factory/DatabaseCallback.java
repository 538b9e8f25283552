/*
 * Supplies Room's open delegate for schema version 5, which defines two FTS4 virtual tables,
 * messages and stats. Room calls createAllTables and dropAllTables to build or clear the schema,
 * and onValidateSchema to compare each live FTS table with its expected definition. It calls
 * onPreMigrate to drop FTS content-sync triggers before a migration, and onOpen to rebuild the
 * temporary modification log behind the database's change tracker. The database is kept only so
 * onOpen can reach that tracker.
 */
package app.database.factory;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.FtsTableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jdk7.AutoCloseableKt;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import net.brirenex.auto.database.BrireNexDatabase_Impl;

import room.ChangeTracker;
import room.ObserverState;
import room.TriggerTracker;

public final class DatabaseCallback extends RoomOpenDelegate {
    /**
     * Read only in onOpen, to reach the change tracker's trigger settings, observer state and
     * lock.
     */
    public final BrireNexDatabase_Impl database;

    public DatabaseCallback(BrireNexDatabase_Impl brireNexDatabase_Impl) {
        // The first hash is the same string that createAllTables() writes into room_master_table,
        // so change both together.
        super(5, "eaefc2644e59a629a5b567deb17d349b", "7ee60941228065248e035183d05d825a");
        this.database = brireNexDatabase_Impl;
    }

    @Override
    public final void createAllTables(SQLiteConnection connection) {
        // These CREATE statements must stay identical to the ones parsed in onValidateSchema(), or
        // validation reports a mismatch.
        SQLite.execSQL(connection, "CREATE VIRTUAL TABLE IF NOT EXISTS `messages` USING FTS4(`key` TEXT NOT NULL, `type` TEXT NOT NULL, `params` TEXT, `script_type` TEXT NOT NULL, `created_at` INTEGER NOT NULL)");
        // Unlike messages, every stats column is nullable and script_type defaults to
        // 'AUTO_GRUNT'; this text must match the copy checked in onValidateSchema().
        SQLite.execSQL(connection, "CREATE VIRTUAL TABLE IF NOT EXISTS `stats` USING FTS4(`script_type` TEXT DEFAULT 'AUTO_GRUNT', `key` TEXT, `message` TEXT, `data` TEXT, `created_at` INTEGER, `updated_at` INTEGER)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash that Room compares on open; INSERT OR REPLACE keeps one
        // row for that id even when the tables are created again.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'eaefc2644e59a629a5b567deb17d349b')");
    }

    @Override
    public final void dropAllTables(SQLiteConnection connection) {
        // Only the two data tables are dropped; room_master_table is left in place.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `messages`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `stats`");
    }

    @Override
    public final void onCreate(SQLiteConnection connection) {
    }

    @Override
    public final void onOpen(SQLiteConnection connection) {
        ChangeTracker changeTracker = this.database.getChangeTracker();
        TriggerTracker triggerTracker = changeTracker.triggerTracker;
        SQLiteStatement statement = connection.prepare("PRAGMA query_only");
        boolean queryOnly;
        try {
            statement.step();
            queryOnly = statement.getBoolean(0);
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                AutoCloseableKt.closeFinally(statement, th);
            }
        }
        AutoCloseableKt.closeFinally(statement, null);
        // The modification log is only set up on writable connections.
        if (!queryOnly) {
            SQLite.execSQL(connection, "PRAGMA temp_store = MEMORY");
            SQLite.execSQL(connection, "PRAGMA recursive_triggers = 1");
            // Dropping the log first means the CREATE below always builds a new table on each
            // writable open.
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS room_table_modification_log");
            // When useTempTable is false, a case-sensitive replace removes the TEMP keyword, so
            // the log is created as a regular table in the main database.
            if (triggerTracker.useTempTable) {
                SQLite.execSQL(connection, "CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
            } else {
                SQLite.execSQL(connection, StringsKt.replace("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)", "TEMP", "", false));
            }
            ObserverState observerState = triggerTracker.observerState;
            ReentrantLock reentrantLock = observerState.lock;
            // The flag is written while holding observerState.lock, so code that reads it under
            // the same lock sees the update.
            reentrantLock.lock();
            try {
                observerState.needsSync = true;
            } finally {
                reentrantLock.unlock();
            }
        }
        // Briefly takes the tracker lock without doing any work under it.
        synchronized (changeTracker.lock) {
        }
    }

    @Override
    public final void onPostMigrate(SQLiteConnection connection) {
    }

    @Override
    public final void onPreMigrate(SQLiteConnection connection) {
        // All trigger names are collected and the query closed before any DROP TRIGGER runs on the
        // same connection.
        List triggerNames = CollectionsKt.createListBuilder(10);
        SQLiteStatement statement = connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
            while (statement.step()) {
                triggerNames.add(statement.getText(0));
            }
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                AutoCloseableKt.closeFinally(statement, th);
            }
        }
        AutoCloseableKt.closeFinally(statement, null);
        // Only triggers whose names start with room_fts_content_sync_, matched case-sensitively,
        // are dropped; any other trigger stays.
        ListIterator iterator = CollectionsKt.build(triggerNames).listIterator(0);
        while (iterator.hasNext()) {
            String str = (String) iterator.next();
            if (StringsKt.startsWith(str, "room_fts_content_sync_", false)) {
                SQLite.execSQL(connection, "DROP TRIGGER IF EXISTS ".concat(str));
            }
        }
    }

    @Override
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        // Column names must mirror the messages CREATE statement in createAllTables(), in the same
        // order.
        LinkedHashSet messageColumns = new LinkedHashSet();
        messageColumns.add("key");
        messageColumns.add("type");
        messageColumns.add("params");
        messageColumns.add("script_type");
        messageColumns.add("created_at");
        FtsTableInfo expectedMessages = new FtsTableInfo("messages", messageColumns, "CREATE VIRTUAL TABLE IF NOT EXISTS `messages` USING FTS4(`key` TEXT NOT NULL, `type` TEXT NOT NULL, `params` TEXT, `script_type` TEXT NOT NULL, `created_at` INTEGER NOT NULL)");
        FtsTableInfo foundMessages = FtsTableInfo.read(connection, "messages");
        // read() loads the live table's columns and definition from the connection. The method
        // returns at the first mismatch, so a faulty messages table hides any stats problem; the
        // message names the table and its entity and prints both definitions.
        if (!expectedMessages.equals(foundMessages)) {
            return new RoomOpenDelegate.ValidationResult(false, "messages(net.brirenex.auto.database.message.Message).\n Expected:\n" + expectedMessages + "\n Found:\n" + foundMessages);
        }

        LinkedHashSet statsColumns = new LinkedHashSet();
        statsColumns.add("script_type");
        statsColumns.add("key");
        statsColumns.add("message");
        statsColumns.add("data");
        statsColumns.add("created_at");
        statsColumns.add("updated_at");
        // The six stats names must likewise match the stats statement in createAllTables().
        FtsTableInfo expectedStats = new FtsTableInfo("stats", statsColumns, "CREATE VIRTUAL TABLE IF NOT EXISTS `stats` USING FTS4(`script_type` TEXT DEFAULT 'AUTO_GRUNT', `key` TEXT, `message` TEXT, `data` TEXT, `created_at` INTEGER, `updated_at` INTEGER)");
        FtsTableInfo foundStats = FtsTableInfo.read(connection, "stats");
        if (!expectedStats.equals(foundStats)) {
            return new RoomOpenDelegate.ValidationResult(false, "stats(net.brirenex.auto.database.stats.Stats).\n Expected:\n" + expectedStats + "\n Found:\n" + foundStats);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
    }
}
